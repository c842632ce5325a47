/*
 * Loads a splash ad from a SplashConfig and later places it into a caller-supplied ViewGroup. load
 * reuses the base checks with a throwaway slot, drops the previous ad and asks the ad manager for
 * a new one; its callback stores the ad on success, clears the loading flag either way and then
 * informs the caller. show attaches forwarders that pass each splash event to the
 * DCSplashAdListener current when the event fires, and posts the placement to the main thread.
 * isAdValid reports on the stored ad and is false when none is held.
 */
package io.dcloud.ads.loader;

import android.app.Activity;
import android.view.ViewGroup;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.SplashAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.entry.SplashConfig;
import io.dcloud.ads.core.util.MainHandlerUtil;
import io.dcloud.ads.core.v2.splash.DCSplashAdListener;
import io.dcloud.ads.core.v2.splash.DCSplashAdLoadListener;

public class SplashLoader extends BaseLoader {

    /**
     * Null until a load succeeds and again once a new load begins, so show is a no-op in between.
     */
    private SplashAd splashAd;
    private DCSplashAdListener splashListener;

    public SplashLoader(Activity activity) {
        super(activity);
    }

    private void showAd(SplashAd ad, ViewGroup container) {
        ad.showIn(container);
    }

    public void show(final ViewGroup container) {
        if (splashAd != null) {
            // Each forwarder reads splashListener at event time; with no listener set, the event
            // is dropped.
            splashAd.setSplashAdInteractionListener(new AdLoader.SplashAdInteractionListener() {
                @Override
                public void onClick() {
                    if (splashListener != null) {
                        splashListener.onClick();
                    }
                }
                @Override
                public void onClose() {
                    if (splashListener != null) {
                        splashListener.onClose();
                    }
                }
                @Override
                public void onShow() {
                    if (splashListener != null) {
                        splashListener.onShow();
                    }
                }
                @Override
                public void onShowError(int code, String message) {
                    if (splashListener != null) {
                        splashListener.onShowError(code, message);
                    }
                }

                @Override
                public void onSkip() {
                    if (splashListener != null) {
                        splashListener.onSkip();
                    }
                }
                @Override
                public void onVideoPlayEnd() {
                    if (splashListener != null) {
                        splashListener.onVideoPlayEnd();
                    }
                }
            });
            // Android views may be touched only on the main thread, so the ad is placed into the
            // container there, after show returns. With no loaded ad, show does nothing.
            // The ad loaded now is the one shown, even if a later load clears the field first.
            final SplashAd ad = splashAd;
            MainHandlerUtil.getMainHandler().post(() -> showAd(ad, container));
        }
    }

    public void load(SplashConfig config, DCSplashAdLoadListener loadListener) {
        // Splash ads are configured by SplashConfig; an empty slot only satisfies the base check.
        if (!super.beginLoad(new DCloudAdSlot.Builder().build(), loadListener)) return;
        // Clearing first keeps show and isAdValid from using the previous ad while this request
        // runs.
        splashAd = null;
        getAdManager().loadSplashAd(getActivity(), config, new AdLoader.SplashAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                setLoading(false);
                if (loadListener != null) {
                    loadListener.onError(code, message);
                }
            }
            @Override
            public void onSplashAdLoad(SplashAd splashAd) {
                // The ad is stored and the flag cleared before onSplashAdLoad, so the caller can
                // show right away or begin another load from that callback.
                assignSplashAd(SplashLoader.this, splashAd);
                setLoading(false);
                if (loadListener != null) {
                    loadListener.onSplashAdLoad();
                }
            }
        });


    }

    /**
     * Static setter called by the load callback; it returns the same ad it stored.
     */
    public static SplashAd assignSplashAd(SplashLoader splashLoader,SplashAd splashAd) {
        splashLoader.splashAd=splashAd;
        return splashAd;

    }

    public void setSplashAdListener(DCSplashAdListener splashListener) {
        this.splashListener=splashListener;
    }

    public boolean isAdValid(){
        boolean result=false;
        if (splashAd != null) {
            result = splashAd.isValid();
        }
        return result;
    }

    /**
     * Returns the listener last passed to setSplashAdListener, or null if none was set.
     */
    public static DCSplashAdListener getSplashListener(SplashLoader splashLoader) {
        return splashLoader.splashListener;
    }
}
