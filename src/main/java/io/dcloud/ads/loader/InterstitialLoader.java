/*
 * Loads one interstitial ad through the base loader's ad manager, keeps it, and shows it on
 * request. load passes through beginLoad, clears the previous ad and asks for a new one; on
 * success the callback stores the ad, then clears the loading flag, then calls the caller's
 * listener, while an error only clears the flag and forwards code and message. show routes every
 * event of the stored ad to the DCInterstitialAdListener current at that moment and posts the
 * display to the main thread.
 */
package io.dcloud.ads.loader;

import android.app.Activity;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.InterstitialAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.util.MainHandlerUtil;
import io.dcloud.ads.core.v2.interstitial.DCInterstitialAdListener;
import io.dcloud.ads.core.v2.interstitial.DCInterstitialAdLoadListener;

public class InterstitialLoader extends BaseLoader {
    /**
     * Holds the last successfully loaded ad; it is reset to null when a new load starts, so a
     * failed reload leaves none.
     */
    private InterstitialAd interstitialAd;
    private DCInterstitialAdListener interstitialListener;


    public InterstitialLoader(Activity activity) {
        super(activity);
    }


    private void showAd(InterstitialAd ad, Activity context) {
        ad.show(context);
    }

    public void show(final Activity context) {
        if (interstitialAd != null) {
            // The forwarders look up interstitialListener on each event, so
            // setInterstitialAdListener can be called before or after show.
            interstitialAd.setInterstitialAdListener(new AdLoader.InterstitialAdListener() {
                @Override
                public void onClick() {
                    if(interstitialListener!=null)
                        interstitialListener.onClick();
                }

                @Override
                public void onClose() {
                    if(interstitialListener!=null)
                        interstitialListener.onClose();
                }

                @Override
                public void onShow() {
                    if(interstitialListener!=null)
                        interstitialListener.onShow();
                }

                @Override
                public void onShowError(int code, String message) {
                    if(interstitialListener!=null)
                        interstitialListener.onShowError(code,message);
                }

                @Override
                public void onSkip() {
                    if(interstitialListener!=null)
                        interstitialListener.onSkip();
                }

                @Override
                public void onVideoPlayEnd() {
                    if(interstitialListener!=null)
                        interstitialListener.onVideoPlayEnd();
                }
            });
            // The ad is shown later on the main thread, so show returns before it appears. With no
            // loaded ad, show does nothing.
            // The ad loaded now is the one shown, even if a later load clears the field first.
            final InterstitialAd ad = interstitialAd;
            MainHandlerUtil.getMainHandler().post(() -> showAd(ad, context));
        }
    }

    public String getAdType() {
        // Empty when no ad is stored; otherwise whatever the ad reports as its type.
        String adType = "";
        if (interstitialAd != null) {
            adType = interstitialAd.getType();
        }
        return adType;
    }


    public void load(DCloudAdSlot adSlot, DCInterstitialAdLoadListener loadListener) {
        // When beginLoad returns false it has already sent -5017 or -5014 to a non-null listener,
        // so nothing more is done.
        if (!super.beginLoad(adSlot, loadListener)) return;
        interstitialAd = null;
        getAdManager().loadInterstitialAd(getActivity(), adSlot, new AdLoader.InterstitialAdLoadListener() {
            @Override
            public void onError(int code, String message) {
                setLoading(false);
                if (loadListener != null) loadListener.onError(code, message);
            }

            @Override
            public void onInterstitialAdLoad(InterstitialAd interstitialAd) {
                // Storing the ad before clearing the flag and notifying means the ad is ready for
                // show when onInterstitialAdLoad runs.
                assignInterstitialAd(InterstitialLoader.this, interstitialAd);
                setLoading(false);
                if (loadListener != null) loadListener.onInterstitialAdLoad();
            }
        });
    }

    public static InterstitialAd assignInterstitialAd(InterstitialLoader interstitialLoader, InterstitialAd interstitialAd) {
        interstitialLoader.interstitialAd = interstitialAd;
        return interstitialAd;
    }

    public void setInterstitialAdListener(DCInterstitialAdListener interstitialListener) {
        this.interstitialListener = interstitialListener;

    }

    /**
     * False while no ad is stored, including during a pending load; otherwise the stored ad's
     * isValid decides.
     */
    public boolean isAdValid(){
        boolean result = false;
        if (interstitialAd != null) {
            result = interstitialAd.isValid();
        }
        return result;
    }

    public static DCInterstitialAdListener getInterstitialListener(InterstitialLoader interstitialLoader) {
        return interstitialLoader.interstitialListener;
    }
}
