// Stand-in for the io.dcloud.ads ad network SDK (unreachable here): the personalised-ads switch, kept in preferences.
package io.dcloud.ads.core.util;

import android.content.Context;

public class AdUtil {
    private static final String PREFS = "dcloud_ad_settings";

    public static boolean getPersonalAd(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("personal", true);
    }

    public static void setPersonalAd(Context context, boolean personal) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("personal", personal).apply();
    }
}
