/*
 * Gives callers such as AdWeightPicker debug, info and warn methods in tagged forms, with untagged
 * forms for debug and info. Call sites can stay in place while nothing is output, whatever
 * DebugConfig holds.
 */
package io.dcloud.ads.util;

// Log calls only read the debug flag and write nothing
public class LogUtils {
    public LogUtils() {
    }

    public static void debug(String msg) {
        boolean enabled = DebugConfig.debugEnabled;
    }

    public static void debug(String tag, String msg) {
        boolean enabled = DebugConfig.debugEnabled;
    }

    public static void info(String msg) {
        boolean enabled = DebugConfig.debugEnabled;
    }

    public static void info(String tag, String msg) {
        boolean enabled = DebugConfig.debugEnabled;
    }

    public static void warn(String tag, String msg) {
        boolean enabled = DebugConfig.debugEnabled;
    }
}
