/*
 * Looks up apps through the PackageManager, giving either one package's display label or an
 * AppItem for every installed package.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import ui.statusbar.model.AppItem;
import com.zy.click.R;

import java.util.ArrayList;
import java.util.List;

public class AppListUtil {
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            // If the package is not installed this throws, and the method falls back to the
            // not_find string resource instead of returning null.
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            return ai.loadLabel(pm).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context.getString(R.string.not_find);
    }

    public static ArrayList<AppItem> getInstalledApps(Context context) {
        ArrayList<AppItem> apps = new ArrayList<>();
        final PackageManager pm = context.getPackageManager();
        // Flag 0 asks for basic package data only, which is enough for the name, version and
        // application info used below.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // Each AppItem carries label, package name, version name, version code and icon. Label
            // and icon are loaded eagerly for each package, so the work grows with the number of
            // installed packages.
            AppItem app = new AppItem(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString(), packageInfo.packageName,packageInfo.versionName,packageInfo.versionCode,packageInfo.applicationInfo.loadIcon(context.getPackageManager()));
            apps.add(app);
        }
        return apps;
    }


}
