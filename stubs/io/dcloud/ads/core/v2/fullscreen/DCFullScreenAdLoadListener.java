// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): load listener.
package io.dcloud.ads.core.v2.fullscreen;

import io.dcloud.ads.core.v2.base.DCBaseAdLoadListener;

public interface DCFullScreenAdLoadListener extends DCBaseAdLoadListener {
    void onFullScreenAdLoad();
}
