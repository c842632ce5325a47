// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): the loader interface and its listeners.
package io.dcloud.ads.core.api;

import android.app.Activity;
import android.content.Context;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.entry.SplashConfig;

public interface AdLoader {

    boolean getPersonalAd(Context context);

    void setPersonalAd(Context context, boolean personal);

    void loadDrawAd(Activity activity, DCloudAdSlot adSlot, DrawAdLoadListener listener);

    void loadFeedAd(Activity activity, DCloudAdSlot adSlot, FeedAdLoadListener listener);

    void loadFullScreenAd(Activity activity, DCloudAdSlot adSlot, FullScreenVideoAdLoadListener listener);

    void loadInterstitialAd(Activity activity, DCloudAdSlot adSlot, InterstitialAdLoadListener listener);

    void loadRewardVideoAd(Activity activity, DCloudAdSlot adSlot, RewardVideoAdLoadListener listener);

    void loadSplashAd(Activity activity, SplashConfig splashConfig, SplashAdLoadListener listener);

    interface DrawAdLoadListener {
        void onError(int code, String message);
    }

    interface FeedAdLoadListener {
        void onError(int code, String message);
    }

    interface FullScreenVideoAdLoadListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(FullScreenVideoAd ad);
    }

    interface InterstitialAdLoadListener {
        void onError(int code, String message);

        void onInterstitialAdLoad(InterstitialAd ad);
    }

    interface RewardVideoAdLoadListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(RewardVideoAd ad);
    }

    interface SplashAdLoadListener {
        void onError(int code, String message);

        void onSplashAdLoad(SplashAd ad);
    }

    interface AdInteractionListener {
        void onClick();

        void onClose();

        void onShow();

        void onShowError(int code, String message);

        void onSkip();

        void onVideoPlayEnd();
    }

    interface FullScreenVideoAdInteractionListener extends AdInteractionListener {
    }

    interface InterstitialAdListener extends AdInteractionListener {
    }

    interface SplashAdInteractionListener extends AdInteractionListener {
    }

    interface RewardVideoAdInteractionListener extends AdInteractionListener {
        void onReward();
    }
}
