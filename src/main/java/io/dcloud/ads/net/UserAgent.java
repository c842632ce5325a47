/*
 * Returns one fixed User-Agent string, the same on every call.
 */
package io.dcloud.ads.net;

public final class UserAgent {
    public UserAgent() {
    }

    public static String getUserAgent() {
        return "okhttp/3.12.11";
    }
}
