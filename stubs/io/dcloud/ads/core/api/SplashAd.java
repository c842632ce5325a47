// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): a loaded splash ad (never handed out).
package io.dcloud.ads.core.api;

import android.view.ViewGroup;

public interface SplashAd {
    void setSplashAdInteractionListener(AdLoader.SplashAdInteractionListener listener);

    void showIn(ViewGroup container);

    boolean isValid();
}
