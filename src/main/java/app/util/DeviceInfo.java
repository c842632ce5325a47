/*
 * Static helpers that report device and app facts: a persistent per-install id, the app version,
 * the OS release, and the brand, model and manufacturer from Build.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.zy.click.App.MyApp;

public class DeviceInfo {


    /**
     * Returns the id saved in AppPrefs. On first use it creates one from CommonUtils.createSerial
     * plus "_Click", so a serial "abc123" gives "abc123_Click", and saves it so later calls return
     * the same value. It reads through the given context but writes through MyApp's context.
     */
    public static String getDeviceId(Context context){
        String aid = AppPrefs.getUserId(context);
        if (!TextUtils.isEmpty(aid)) {
            return aid;
        } else {
            aid = CommonUtils.createSerial() + "_Click";
            AppPrefs.setUserId(MyApp.getContext(), aid);
            return aid;
        }
    }

    /**
     * Reads this app's own versionName and returns an empty string if the package lookup fails.
     */
    public static String getAppVersion() {
        try {
            PackageInfo packageInfo = MyApp.getContext().getPackageManager().getPackageInfo(MyApp.getContext().getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the Android release string, or an empty string if reading it throws.
     */
    public static String getOsVersion() {
        String osVersion = "";
        try {
            osVersion = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return osVersion;
    }


    /**
     * 获得设备硬件品牌名称
     *
     * @return 设备硬件品牌名称
     */
    public static String getBrand() {
        String brand = "";
        try {
            brand = Build.BRAND;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return brand;
    }

    /**
     * 获得设备硬件型号
     *
     * @return 设备硬件型号
     */
    public static String getModel() {
        String model = "";
        try {
            model = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Returns the manufacturer in lower case, so "HUAWEI" becomes "huawei". A null or empty value
     * gives an empty string, which also keeps the switch below from receiving null.
     */
    public static String getManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        String manufacturerLower = "";
        if (manufacturer != null && manufacturer.length() > 0) {
            manufacturerLower = manufacturer.toLowerCase();
            LogUtils.log("manufacturer", "initView: " + manufacturerLower);
        }


        switch (manufacturerLower) {
            case "huawei":

                break;
            case "xiaomi":

                break;


        }
        return manufacturerLower;
    }
}
