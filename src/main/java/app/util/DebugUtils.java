/*
 * Reports whether the running app was built debuggable by testing the FLAG_DEBUGGABLE bit of its
 * ApplicationInfo flags, and answers false if reading them throws.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtils {


    public static boolean isDebuggable(Context context) {
        try {
            //通过上下文获取应用程序信息
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int flags = applicationInfo.flags;

            return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
