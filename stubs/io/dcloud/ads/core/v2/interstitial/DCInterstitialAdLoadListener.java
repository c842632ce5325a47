// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): load listener.
package io.dcloud.ads.core.v2.interstitial;

import io.dcloud.ads.core.v2.base.DCBaseAdLoadListener;

public interface DCInterstitialAdLoadListener extends DCBaseAdLoadListener {
    void onInterstitialAdLoad();
}
