/*
 * Holds a single mutable global flag, false by default, that LogUtils reads.
 */
package io.dcloud.ads.util;

public class DebugConfig {
    public static boolean debugEnabled = false;

    public DebugConfig() {
    }
}
