/*
 * Checks whether a named accessibility service is turned on by reading two secure system settings:
 * the global accessibility switch and the colon-separated list of enabled services.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class AccessibilityUtil {

  private static final String TAG = "ServiceUtil";

  /**
   * 判断指定的AccessibilityService是否已经启用
   */
  public static boolean isAccessibilityServiceEnabled(Context context, String acsServiceName) {
    // A missing setting makes getInt throw; the catch turns that into a false result.
    try {
      // 是否有障碍权限
      int accessibilityEnabled = Settings.Secure.getInt(context.getContentResolver(),
          Settings.Secure.ACCESSIBILITY_ENABLED);
      //利用simple string splitter能方便的处理解析分割字符串
      TextUtils.SimpleStringSplitter simpleStringSplitter = new TextUtils.SimpleStringSplitter(':');
      // If the global switch is not 1, the service list is never read and the result is false.
      if (accessibilityEnabled == 1) {
        String services = Settings.Secure.getString(context.getContentResolver(),
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (services == null) {
          return false;
        }
        simpleStringSplitter.setString(services);
        // Each colon-separated entry is compared ignoring case; for example, the list
        // "a/.S1:b/.S2" matches the name "B/.s2".
        while (simpleStringSplitter.hasNext()) {
          if (simpleStringSplitter.next().equalsIgnoreCase(acsServiceName)) {
            return true;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }
}
