// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): init keeps the config; no network.
package io.dcloud.ads.core;

import android.content.Context;

import io.dcloud.ads.loader.DCloudAdLoader;

public class DCloudAdManager {

    public static void init(Context context, InitConfig config) {
        DCloudAdLoader.getInstance().setInitConfig(config);
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static class InitConfig {
        private String appId;
        private String adId;

        public InitConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public InitConfig setAdId(String adId) {
            this.adId = adId;
            return this;
        }
    }
}
