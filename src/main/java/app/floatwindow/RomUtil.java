package app.floatwindow;

import android.os.Build;

/**
 * ROMs that refuse TYPE_TOAST windows below API 25, so WindowFloatView asks them for the overlay
 * permission instead.
 */
public class RomUtil {

    public static boolean isRestrictedRom() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("xiaomi") || maker.contains("huawei") || maker.contains("honor")
                || maker.contains("meizu") || maker.contains("oppo") || maker.contains("vivo")
                || maker.contains("360") || maker.contains("qiku");
    }
}
