/*
 * Asks the launcher to pin a home-screen shortcut that opens IntentActivity with the extras needed
 * to run one automation, and tells the user whether the request was made.
 */
package app.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;

import com.zy.click.Activity.IntentActivity;
import com.zy.click.R;

public class ShortcutUtil {
    public static void addDesktopShortcut(Context context, String shotName, String autoId ) {
        //创建快捷方式的intent广播
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        // Launchers that cannot pin shortcuts get only a not-supported toast.
        if (shortcutManager.isRequestPinShortcutSupported()) {
            Intent shortcutInfoIntent = new Intent(context, IntentActivity.class);
            shortcutInfoIntent.setAction(Intent.ACTION_VIEW);
            // The flag and autoID extras travel with the launch intent to IntentActivity when the
            // shortcut is tapped.
            shortcutInfoIntent.putExtra("flag", "executeAuto");
            shortcutInfoIntent.putExtra("autoID", autoId);

            // autoId doubles as the shortcut id, so each automation maps to one shortcut id.
            ShortcutInfo pinShortcutInfo =
                    new ShortcutInfo.Builder(context, autoId)
                            .setIcon(Icon.createWithResource(context, R.mipmap.icon_action_lclick))
                            .setShortLabel(shotName)
                            .setIntent(shortcutInfoIntent)
                            .build();
            Intent callbackIntent = new Intent(context, IntentActivity.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                    callbackIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The launcher then shows its own confirmation, and the callback intent is sent only
            // if the shortcut is pinned.
            shortcutManager.requestPinShortcut(pinShortcutInfo,
                    pendingIntent.getIntentSender());
            // Shown as soon as the request is made, before the user answers the launcher's prompt.
            ToastUtils.showSuccess("添加成功！");
        } else {
            // The launcher doesn't support pinned shortcuts.
            ToastUtils.showSuccess("手机系统不支持");
        }
    }


    /**
     * Same behavior as addDesktopShortcut, under another name.
     */
    public static void createShortcut(Context context,String shotName,String autoId ) {
        addDesktopShortcut(context,shotName,autoId );
    }
}
