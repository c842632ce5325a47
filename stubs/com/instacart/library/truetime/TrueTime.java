// Stand-in for the TrueTime NTP clock library (com.instacart.library.truetime.TrueTime): no time server is
// reachable here, so initialize always fails and now() is never available.
package com.instacart.library.truetime;

import java.io.IOException;
import java.util.Date;

public class TrueTime {
    private static final TrueTime INSTANCE = new TrueTime();

    public static TrueTime build() {
        return INSTANCE;
    }

    public void initialize() throws IOException {
        throw new IOException("no NTP server reachable");
    }

    public static Date now() {
        throw new IllegalStateException("TrueTime was not initialized successfully yet");
    }
}
