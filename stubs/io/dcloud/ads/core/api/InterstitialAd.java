// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): a loaded interstitial ad (never handed out).
package io.dcloud.ads.core.api;

import android.app.Activity;

public interface InterstitialAd {
    void setInterstitialAdListener(AdLoader.InterstitialAdListener listener);

    void show(Activity activity);

    String getType();

    boolean isValid();
}
