package app.overlay.core;

import android.content.Context;

import app.util.PermissionUtil;

/**
 * MainActivity's name for the overlay-permission check in PermissionUtil.
 */
public class OverlayPermission {

    public static boolean check(Context context) {
        return PermissionUtil.canDrawOverlays(context);
    }
}
