// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): a loaded full-screen video ad (never handed out).
package io.dcloud.ads.core.api;

import android.app.Activity;

public interface FullScreenVideoAd {
    void setFullScreenVideoAdInteractionListener(AdLoader.FullScreenVideoAdInteractionListener listener);

    void show(Activity activity);

    String getType();

    boolean isValid();
}
