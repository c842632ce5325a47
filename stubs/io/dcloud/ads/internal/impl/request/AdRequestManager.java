// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): the ad config request.
// No ad server is reachable: every request answers "no ad" (-5001) on the main thread after the call returns.
package io.dcloud.ads.internal.impl.request;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

import io.dcloud.ads.core.util.AdErrorUtil;
import io.dcloud.ads.core.util.MainHandlerUtil;

public class AdRequestManager {
    private static final AdRequestManager INSTANCE = new AdRequestManager();

    public static AdRequestManager getInstance() {
        return INSTANCE;
    }

    // kind: 1 splash, 2 other ads
    public void requestAd(Activity activity, int kind, final AdRequestCallback callback) {
        MainHandlerUtil.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(-5001, AdErrorUtil.getErrorMsg(-5001), false);
            }
        });
    }

    public abstract static class AdRequestCallback {
        private final String adpid;

        public AdRequestCallback(String adpid) {
            this.adpid = adpid;
        }

        public abstract void onSuccess(JSONObject adObject);

        public abstract void onError(int code, String msg, boolean cache);
    }

    public static class SplashRequestCallback extends AdRequestCallback {

        public SplashRequestCallback(String adpid) {
            super(adpid);
        }

        @Override
        public void onSuccess(JSONObject adObject) {
        }

        @Override
        public void onError(int code, String msg, boolean cache) {
        }

        public void onAdList(JSONArray adArray, boolean isCache) {
        }
    }
}
