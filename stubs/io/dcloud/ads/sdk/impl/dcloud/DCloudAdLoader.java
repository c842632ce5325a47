// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): the SDK's own channel loader.
package io.dcloud.ads.sdk.impl.dcloud;

import org.json.JSONArray;

import io.dcloud.ads.core.module.BaseAdLoader;

public class DCloudAdLoader extends BaseAdLoader {
    private JSONArray adConfigs;

    public void updateAdConfigs(JSONArray adConfigs, boolean isPreload) {
        this.adConfigs = adConfigs;
    }
}
