/*
 * Writes extra client information to the log under a fixed tag and message prefix, and skips null
 * or empty text.
 */
package app.util;

import android.text.TextUtils;

public class ExtraInfoLogger {


    private static final String TAG = "ExtraUtils";


    public static void logExtraInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            LogUtils.log(TAG, "额外信息客户端:" + info);
        }
    }
}
