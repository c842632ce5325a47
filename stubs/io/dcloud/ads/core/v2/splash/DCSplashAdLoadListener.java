// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): load listener.
package io.dcloud.ads.core.v2.splash;

import io.dcloud.ads.core.v2.base.DCBaseAdLoadListener;

public interface DCSplashAdLoadListener extends DCBaseAdLoadListener {
    void onSplashAdLoad();
}
