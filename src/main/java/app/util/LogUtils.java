/*
 * Provides a static log entry point and a public enabled flag.
 */
package app.util;

import com.zy.click.App.MyApp;

public final class LogUtils {
    public static boolean enabled;

    // 只做调试状态检测，检测结果与参数均未使用
    public static void log(String TAG, String message) {
        DebugUtils.isDebuggable(MyApp.getContext());
    }

}
