// Stand-in for the string helper of the OkHttp copy inside the io.dcloud.ads SDK (okhttp3.internal.Util.format).
package io.dcloud.ads.net;

import java.util.Locale;

public final class Strings {

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
