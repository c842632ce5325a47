// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): the channel load task; it finds no ad.
package io.dcloud.ads.internal.impl.reward;

import android.app.Activity;

import io.dcloud.ads.core.api.AdLoader;
import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.util.AdErrorUtil;
import io.dcloud.ads.core.util.MainHandlerUtil;

public class RewardVideoAdTask implements Runnable {
    private final AdLoader.RewardVideoAdLoadListener listener;

    public RewardVideoAdTask(DCloudAdSlot adSlot, Activity activity, AdLoader.RewardVideoAdLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MainHandlerUtil.getMainHandler().post(() -> listener.onError(-5001, AdErrorUtil.getErrorMsg(-5001)));
    }
}
