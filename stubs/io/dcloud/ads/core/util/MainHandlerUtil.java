// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): a main-thread Handler.
package io.dcloud.ads.core.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerUtil {
    private static Handler handler;

    public static synchronized Handler getMainHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
