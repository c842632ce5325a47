// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): the base load listener.
package io.dcloud.ads.core.v2.base;

public interface DCBaseAdLoadListener {
    void onError(int code, String message);
}
