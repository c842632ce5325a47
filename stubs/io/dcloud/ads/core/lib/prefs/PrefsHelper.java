// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): string preferences by file and key.
package io.dcloud.ads.core.lib.prefs;

import android.content.Context;

public class PrefsHelper {

    public static String getString(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
