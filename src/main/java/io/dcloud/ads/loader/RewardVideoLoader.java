/*
 * Loads and shows a reward video ad, with the loader itself acting as both the load callback and
 * the interaction listener. load saves the caller's load listener, clears any previous ad and
 * hands this object to the ad manager, so onRewardVideoAdLoad and onError clear the loading flag
 * and report back to the listener saved by the latest load. show registers this object on the ad,
 * and each event method forwards to the DCRewardAdListener set at that moment. destroy releases
 * the stored ad so show then does nothing.
 */
package io.dcloud.ads.loader;

import android.app.Activity;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.api.RewardVideoAd;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.util.MainHandlerUtil;
import io.dcloud.ads.core.v2.reward.DCRewardAdListener;
import io.dcloud.ads.core.v2.reward.DCRewardAdLoadListener;

public class RewardVideoLoader extends BaseLoader implements AdLoader.RewardVideoAdLoadListener, AdLoader.RewardVideoAdInteractionListener {
    private RewardVideoAd rewardVideoAd;
    private DCRewardAdListener rewardListener;
    /**
     * Kept after the result arrives; a rejected load does not replace it, because beginLoad
     * reports that rejection directly.
     */
    private DCRewardAdLoadListener rewardLoadListener;

    public RewardVideoLoader(Activity activity) {
        super(activity);
    }

    private void showAd(RewardVideoAd ad, Activity activity) {
        ad.show(activity);
    }


    public void show(final Activity activity) {
        if (rewardVideoAd != null) {
            rewardVideoAd.setRewardVideoAdInteractionListener(this);
            // The ad loaded now is the one shown, even if a load or destroy clears the field first.
            final RewardVideoAd ad = rewardVideoAd;
            MainHandlerUtil.getMainHandler().post(() -> showAd(ad, activity));
        }
    }


    public String getAdType() {
        String adType = "";
        if (rewardVideoAd != null) {
            adType = rewardVideoAd.getType();
        }
        return adType;
    }

    /**
     * Calls the ad's own destroy before dropping it; after this isAdValid is false and show has
     * nothing to display.
     */
    public void destroy() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
        rewardVideoAd = null;
    }

    public void load(DCloudAdSlot adSlot, DCRewardAdLoadListener loadListener) {
        if (!super.beginLoad(adSlot, loadListener)) return;
        // Saved before the request so the callback methods below, which get no listener argument,
        // know whom to tell.
        this.rewardLoadListener = loadListener;
        rewardVideoAd = null;
        getAdManager().loadRewardVideoAd(getActivity(), adSlot, this);
    }


    public void setRewardAdListener(DCRewardAdListener listener) {
        this.rewardListener = listener;
    }

    public boolean isAdValid(){
        boolean result=false;
        if(rewardVideoAd!=null){
            result=rewardVideoAd.isValid();
        }
        return result;
    }


    @Override
    public void onClick() {
        if(this.rewardListener!=null)
            this.rewardListener.onClick();
    }

    @Override
    public void onClose() {
        if(this.rewardListener!=null)
            this.rewardListener.onClose();
    }

    @Override
    public void onError(int code, String message) {
        setLoading(false);
        if (rewardLoadListener != null) rewardLoadListener.onError(code, message);
    }

    @Override
    public void onReward() {
        if(this.rewardListener!=null)
            this.rewardListener.onReward();
    }

    @Override
    public void onRewardVideoAdLoad(RewardVideoAd rewardVideoAd) {
        // The ad is stored before the flag clears and the listener is told, so show works from
        // inside onRewardAdLoad.
        this.rewardVideoAd = rewardVideoAd;
        setLoading(false);
        if (rewardLoadListener != null) rewardLoadListener.onRewardAdLoad();
    }

    @Override
    public void onShow() {
        if(this.rewardListener!=null)
            this.rewardListener.onShow();
    }

    @Override
    public void onShowError(int code, String message) {
        if(this.rewardListener!=null)
            this.rewardListener.onShowError(code,message);
    }

    @Override
    public void onSkip() {
        if(this.rewardListener!=null)
            this.rewardListener.onSkip();
    }

    @Override
    public void onVideoPlayEnd() {
        if(this.rewardListener!=null)
            this.rewardListener.onVideoPlayEnd();
    }
}
