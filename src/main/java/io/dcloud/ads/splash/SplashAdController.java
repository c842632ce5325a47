/*
 * Loads splash ads on top of AdLoaderManager, adds the dcloud adapter to the platforms, and
 * reports a single outcome to the caller's listener. Ad configs arrive through startLoad, which
 * marks the data as ready and passes it to any DCloudAdLoader already present. Loaders that become
 * ready later receive the configs in onLoaderReady, so they get them whichever event comes first.
 */
package io.dcloud.ads.splash;

import android.app.Activity;

import io.dcloud.ads.sdk.impl.dcloud.DCloudAdAdapter;
import io.dcloud.ads.sdk.impl.dcloud.DCloudAdLoader;
import io.dcloud.ads.core.adapter.IAdAdapter;
import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.SplashAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.module.BaseAdLoader;
import io.dcloud.ads.core.util.AdType;
import io.dcloud.ads.manager.AdLoaderManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

/**
 * 描述：splash ad initialize controller
 */
public class SplashAdController extends AdLoaderManager {
    private JSONArray adConfigs;
    private boolean isPreload;
    /**
     * Guards the listener so that only the first onSuccess or onError is delivered, and any later
     * results are dropped.
     */
    private AtomicBoolean callbackSent = new AtomicBoolean(false);
    private AdLoader.SplashAdLoadListener listener;
    private boolean dataReady=false;

    public SplashAdController(DCloudAdSlot adSlot, Activity activity, AdLoader.SplashAdLoadListener listener) {
        super(adSlot, activity);
        this.listener = listener;
        // 广告类型
        this.adType = AdType.AD_SPLASH;
    }

    /**
     * Supplies a new DCloudAdAdapter under the key dcloud on each call.
     */
    @Override
    public Map<String, IAdAdapter> getExtraAdapters() {
        Map<String, IAdAdapter> otherAdapters = new HashMap<>();
        otherAdapters.put("dcloud", new DCloudAdAdapter());
        return otherAdapters;
    }


    @Override
    public synchronized void onSuccess(Object data) {
        if (!callbackSent.get()) {
            callbackSent.set(true);
            listener.onSplashAdLoad((SplashAd)data);
        }
    }

    @Override
    public synchronized void onError(int code, String message) {
        if (!callbackSent.get()) {
            callbackSent.set(true);
            listener.onError(code, message);
        }
    }

    @Override
    public void onLoaderReady(BaseAdLoader adLoader) {
        // Until startLoad has run, adConfigs is unset, so a loader that becomes ready is skipped
        // here and gets the configs from startLoad's loop instead.
        if (dataReady && adLoader instanceof DCloudAdLoader) {
            ((DCloudAdLoader) adLoader).updateAdConfigs(adConfigs, isPreload);
        }
    }

    public void startLoad(JSONArray adConfigs, boolean isPreload) {
        this.adConfigs = adConfigs;
        this.isPreload = isPreload;
        // Set before the loop, so a loader that reports ready from this point on receives the
        // configs through onLoaderReady.
        dataReady = true;
        List<BaseAdLoader> loaders = getLoaders();
        if (loaders != null && loaders.size() > 0) {
            for (BaseAdLoader loader : loaders) {
                if (loader instanceof DCloudAdLoader) {
                    ((DCloudAdLoader) loader).updateAdConfigs(adConfigs, isPreload);
                }
            }
        }
    }
}
