// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): ad event listener.
package io.dcloud.ads.core.v2.interstitial;

public interface DCInterstitialAdListener {
    void onClick();

    void onClose();

    void onShow();

    void onShowError(int code, String message);

    void onSkip();

    void onVideoPlayEnd();
}
