// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): the ad config JSON.
package io.dcloud.ads.internal.common.config;

import org.json.JSONObject;

public class AdConfigWrapper extends JSONObject {

    public String readString(String key) {
        return optString(key);
    }
}
