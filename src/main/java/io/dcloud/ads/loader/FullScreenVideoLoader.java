/*
 * Loads a single full-screen video ad through the base loader's ad manager and shows it on
 * request. load runs the base checks, drops the previous ad, and its callback clears the loading
 * flag, stores the ad on success, and then tells the caller. show wires the ad's events to
 * whatever DCFullScreenAdListener is set when each event fires and posts the display to the main
 * thread. getAdType and isAdValid describe the stored ad and fall back to an empty string or false
 * when none is held.
 */
package io.dcloud.ads.loader;

import android.app.Activity;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.FullScreenVideoAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.util.MainHandlerUtil;
import io.dcloud.ads.core.v2.fullscreen.DCFullScreenAdListener;
import io.dcloud.ads.core.v2.fullscreen.DCFullScreenAdLoadListener;

public class FullScreenVideoLoader extends BaseLoader {

    /**
     * Null before the first success and from the start of each load until its callback delivers an
     * ad, so a failed load leaves nothing to show.
     */
    private FullScreenVideoAd fullScreenVideoAd;
    private DCFullScreenAdListener fullScreenListener;


    public FullScreenVideoLoader(Activity activity) {
        super(activity);
    }

    private void showAd(FullScreenVideoAd ad, Activity activity) {
        ad.show(activity);
    }



    public void show(final Activity activity) {
        if (fullScreenVideoAd != null) {
            // Each forwarder reads fullScreenListener when the event arrives, so a listener set
            // after show still gets later events and a null one drops them.
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new AdLoader.FullScreenVideoAdInteractionListener() {
                @Override
                public void onClick() {
                    if(fullScreenListener!=null)
                        fullScreenListener.onClick();
                }

                @Override
                public void onClose() {
                    if(fullScreenListener!=null)
                        fullScreenListener.onClose();
                }

                @Override
                public void onShow() {
                    if(fullScreenListener!=null)
                        fullScreenListener.onShow();
                }

                @Override
                public void onShowError(int code, String message) {
                    if(fullScreenListener!=null)
                        fullScreenListener.onShowError(code,message);
                }

                @Override
                public void onSkip() {
                    if(fullScreenListener!=null)
                        fullScreenListener.onSkip();
                }

                @Override
                public void onVideoPlayEnd() {
                    if(fullScreenListener!=null)
                        fullScreenListener.onVideoPlayEnd();
                }
            });
            // The ad is shown later on the main thread, so show returns before it appears. With no
            // loaded ad, show does nothing and reports nothing.
            // The ad loaded now is the one shown, even if a later load clears the field first.
            final FullScreenVideoAd ad = fullScreenVideoAd;
            MainHandlerUtil.getMainHandler().post(() -> showAd(ad, activity));
        }


    }

    public String getAdType() {
        String adType = "";
        if (fullScreenVideoAd != null) {
            adType = fullScreenVideoAd.getType();
        }
        return adType;
    }



    public void load(DCloudAdSlot adSlot, DCFullScreenAdLoadListener loadListener) {
        if (!super.beginLoad(adSlot, loadListener)) return;
        // With the old ad gone, isAdValid is false and show does nothing while this request is
        // pending.
        fullScreenVideoAd = null;
        getAdManager().loadFullScreenAd(getActivity(), adSlot, new AdLoader.FullScreenVideoAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                setLoading(false);
                if (loadListener != null) loadListener.onError(code, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(FullScreenVideoAd fullScreenVideoAd) {
                // The flag is cleared before the caller hears of the result, so a new load may be
                // started from inside onFullScreenAdLoad.
                setLoading(false);
                assignFullScreenVideoAd(FullScreenVideoLoader.this, fullScreenVideoAd);
                if (loadListener != null) loadListener.onFullScreenAdLoad();
            }
        });
    }

    /**
     * Static setter used by the load callback above; it returns the ad it was given.
     */
    public static FullScreenVideoAd assignFullScreenVideoAd(FullScreenVideoLoader fullScreenVideoLoader, FullScreenVideoAd fullScreenVideoAd) {
        fullScreenVideoLoader.fullScreenVideoAd= fullScreenVideoAd;
        return fullScreenVideoAd;
    }

    public static DCFullScreenAdListener getFullScreenListener(FullScreenVideoLoader fullScreenVideoLoader) {
        return fullScreenVideoLoader.fullScreenListener;
    }

    public void setFullScreenAdListener(DCFullScreenAdListener listener) {
        this.fullScreenListener= listener;
    }

    /**
     * show tests only that an ad is stored, not this result; with an ad stored, the ad's own
     * isValid answers.
     */
    public boolean isAdValid(){
        boolean result = false;
        if (fullScreenVideoAd != null) {
            result = fullScreenVideoAd.isValid();
        }
        return result;
    }
}
