// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): a loaded reward video ad (never handed out).
package io.dcloud.ads.core.api;

import android.app.Activity;

public interface RewardVideoAd {
    void setRewardVideoAdInteractionListener(AdLoader.RewardVideoAdInteractionListener listener);

    void show(Activity activity);

    String getType();

    void destroy();

    boolean isValid();
}
