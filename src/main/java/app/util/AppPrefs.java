/*
 * Keeps the app's settings and counters in one private SharedPreferences file named DataUtil_1,
 * with a static getter and setter pair for each value, plus a few static fields that live only in
 * memory. Most getters open that file and read one key with a fixed default. Every persisted
 * setter opens an Editor, puts one value and calls commit(), which writes to disk on the calling
 * thread and returns a success flag that is never checked here. Several methods append a
 * caller-supplied suffix to a base key, so one pair of methods covers many stored entries. The key
 * text, not the method name, decides what a read finds, and in places the two differ.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zy.click.App.MyApp;
import com.zy.click.Bean.NoticSaveBean;
import com.zy.click.Bean.SQL.ActionBean;
import com.zy.click.Bean.XyNoticBean;

import java.util.Set;
import java.util.TreeSet;

/**
 * All members are static, and every persisted method takes a Context only to reach the preference
 * file. Methods that do not test context == null first throw NullPointerException on a null
 * context. Those that do test it, such as isLocked, setGdt and getNickName, return a default or
 * store nothing instead.
 */
public class AppPrefs {
    public static final String ACTION_STOP_AUTO = "StopAuto";
    public static final String ACTION_CLOSE_AUTO_NOTIC = "CloseAutoNotic";
    public static final String ACTION_EXECUTE_AUTO = "ExecuteAuto";
    public static final String ACTION_FLOAT_HIDE = "FloatHide";
    public static final String ACTION_FLOAT_SHOW = "FloatShow";
    public static final String ACTION_WAKE_UP_START = "WakeUpStart";
    public static final String ACTION_WAKE_UP_STOP = "WakeUpStop";
    public static final String ACTION_CLOSE_FLOAT_NOTIC = "CloseFloatNotic";
    public static final String ACTION_CLOSE_WAKE_NOTIC = "CloseWakeNotic";
    public static final String ACTION_GDT_HUAWEI = "FREECLICK_GDT_HUAWEI_1";
    /**
     * The scale factors are held only in memory through getScaleX, setScaleX, getScaleY and
     * setScaleY. They start at 0.0 and are never written to the preference file, so any code that
     * multiplies by them gets 0 until they are set again in each new process.
     */
    private static double scaleX;
    private static double scaleY;
    /**
     * These public mutable statics are shared by the whole process and are not saved. In a new
     * process pendingCount and enabledFlag start at 0 and false, currentIndex at -1, currentTitle
     * at the empty string, and currentAction, currentNotice and lastNotice at null.
     */
    public static int pendingCount;
    /**
     * Starts as the empty string, not null, so getPendingText returns a non-null value until
     * setPendingText is passed null.
     */
    private static String pendingText = "";
    public static int currentIndex = -1;
    public static String currentTitle = "";
    public static ActionBean currentAction;
    public static boolean enabledFlag;
    public static XyNoticBean currentNotice;
    public static String lastNotice;

    /**
     * Lives in memory only. getSessionKey returns null until setSessionKey runs in the current
     * process, unlike the Wx values, which setWxId and the related setters persist.
     */
    private static String sessionKey;
    /**
     * Starts as the empty string, so getCachedPath does not return null unless setCachedPath
     * stores null.
     */
    private static String cachedPath = "";
//按键配置
    public static final String KEY_HOME_LONG_PRESS = "homeKeyLongPress";
    public static final String KEY_BACK_LONG_PRESS = "backKeyLongPress";
    public static final String KEY_RECENT_LONG_PRESS = "recentKeyLongPress";

    public static final String KEY_ADD_VOLUME_LONG_PRESS = "addVolumeLongPress";
    public static final String KEY_CUT_DOWN_VOLUME_LONG_PRESS = "cutDownVolumeLongPress";
    public static final String KEY_ADD_VOLUME_CLICK = "addVolumeClick";
    public static final String KEY_CUT_DOWN_VOLUME_CLICK = "cutDownVolumeClick";

    public static final int CODE_6001 = 6001;
    public static final int CODE_6003 = 6003;
    public static final int CODE_6004 = 6004;
    public static final int CODE_6002 = 6002;
    public static final String PKG_LIST = "com.ning.freeclick_list";
    public static final String PKG_EXIT = "com.ning.freeclick_exit";
    public static final String PKG_CLOSE = "com.ning.freeclick_close";
    public static final String PKG_OPEN = "com.ning.freeclick_open";
    public static final String PKG_ZFB_SHOU = "com.ning.freeclick_zfb_shou";
    public static final String PKG_ZFB_FU = "com.ning.freeclick_zfb_fu";
    public static final String PKG_ZFB_ZXING = "com.ning.freeclick_zfb_zxing";
    public static final String PKG_WX_ZXING = "com.ning.freeclick_wx_zxing";
    public static final String TYPE_TIME = "time";
    public static final String TYPE_WAKE = "wake";
    public static final String TYPE_SCREEN = "screen";
    public static final String TYPE_SHAKE = "shake";


    public static final String MODE_AUTO = "auto";
    public static final String MODE_FLOAT = "float";

    /**
     * Reads the boolean under key setPermission. It is false until setPermission has been
     * committed, and there is no null check.
     */
    public static boolean isPermission(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getBoolean("setPermission", false);
    }

    /**
     * The success flag from commit() is ignored, so a write that did not reach disk is not
     * reported to the caller.
     */
    public static void setPermission(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setPermission", data);
        editor.commit();
    }

    /**
     * A null context yields false, the same value as an unset key, so a caller cannot tell the two
     * cases apart.
     */
    public static boolean isLocalPay(Context context) {
        if (context == null)
            return false;
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getBoolean("setLocalPay", false);
    }

    /**
     * With a null context the call returns without storing anything.
     */
    public static void setLocalPay(Context context, boolean data) {
        if (context == null)
            return;
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setLocalPay", data);
        editor.commit();
    }

    /**
     * Both this method and setUserId use the literal key getUserID. The result is null, not the
     * empty string, when nothing has been stored.
     */
    public static String getUserId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getString("getUserID", null);
    }

    public static void setUserId(Context context, String data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putString("getUserID", data);
        editor.commit();
    }

    /**
     * Stores under the literal key setUserRetist, which isUserRetist reads with a default of
     * false.
     */
    public static void setUserRetist(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setUserRetist", data);
        editor.commit();
    }

    public static boolean isUserRetist(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getBoolean("setUserRetist", false);
    }

    /**
     * The stored key is spelled setFisrtData, and isFirstData reads that same literal. Both must
     * change together, or values saved under the old text are no longer found.
     */
    public static void setFirstData(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setFisrtData", data);
        editor.commit();
    }

    /**
     * Defaults to true, so a fresh install reports true until setFirstData(context, false) has
     * been committed.
     */
    public static boolean isFirstData(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getBoolean("setFisrtData", true);
    }

    /**
     * With a null context nothing is written, but isVip has no such check on its own argument.
     */
    public static void setVip(Context context, boolean data) {
        if (context == null)
            return;
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setVip", data);
        editor.commit();
    }

    public static boolean isVip(Context context) {

        // When DebugUtils.isDebuggable(MyApp.getContext()) is true, the method returns true before
        // touching the argument, so the stored setVip value is ignored and even a null context
        // returns true. Otherwise a null context throws when the file is opened.
        if (DebugUtils.isDebuggable(MyApp.getContext()))
            return true;
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getBoolean("setVip", false);
    }

    /**
     * The ad counters in this group default to 1, not 0, when their key is absent. This applies to
     * getAdNum, getAdType, getNowAdNum and the per-day counter below.
     */
    public static int getAdNum(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getInt("setADNum", 1);
    }

    public static void setAdNum(Context context, int data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putInt("setADNum", data);
        editor.commit();
    }

    /**
     * The key is setADDayNum followed by day. For example, day "d7" gives setADDayNumd7, so each
     * distinct day string has its own counter that starts at 1. A null day is concatenated as the
     * text null, giving setADDayNumnull.
     */
    public static int getAdDayNum(Context context, String day) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getInt("setADDayNum" + day, 1);
    }

    /**
     * Writes only the entry for the given day string. Entries saved under earlier day strings stay
     * in the file, because no method here removes keys.
     */
    public static void setAdDayNum(Context context, String day, int data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putInt("setADDayNum" + day, data);
        editor.commit();
    }

    /**
     * A plain int with default 1. The meaning of each number is left to the callers.
     */
    public static int getAdType(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getInt("setADType", 1);
    }

    public static void setAdType(Context context, int data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putInt("setADType", data);
        editor.commit();
    }

    /**
     * Reads setNowADNum, a separate key from setADNum, so the two counters change independently.
     */
    public static int getNowAdNum(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getInt("setNowADNum", 1);
    }

    public static void setNowAdNum(Context context, int data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putInt("setNowADNum", data);
        editor.commit();
    }

    /**
     * Unlike isLockOcr, this method has no null check, so a null context throws instead of
     * returning false.
     */
    public static boolean isRetistOcr(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getBoolean("setRetistOCR", false);
    }

    public static void setRetistOcr(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setRetistOCR", data);
        editor.commit();
    }

    /**
     * A null context returns false without reading the file.
     */
    public static boolean isLockOcr(Context context) {
        if (context == null)
            return false;
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getBoolean("setLockOCR", false);
    }

    public static void setLockOcr(Context context, boolean data) {
        if (context == null)
            return;
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setLockOCR", data);
        editor.commit();
    }

    /**
     * Null-guarded like isLockOcr. A null context or an unset key both give false.
     */
    public static boolean isLocked(Context context) {
        if (context == null)
            return false;
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getBoolean("setLocked", false);
    }

    public static void setLocked(Context context, boolean data) {
        if (context == null)
            return;
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setLocked", data);
        editor.commit();
    }

    /**
     * The reward and full counters in this group each use their own key and default to 1 when
     * unset.
     */
    public static int getGdtRewardNum(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getInt("setGDTRewardNum", 1);
    }

    public static void setGdtRewardNum(Context context, int data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putInt("setGDTRewardNum", data);
        editor.commit();
    }

    public static int getTtFullNum(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getInt("setTTFullNum", 1);
    }

    public static void setTtFullNum(Context context, int data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putInt("setTTFullNum", data);
        editor.commit();
    }

    public static int getTtRewardNum(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getInt("setTTRewardNum", 1);
    }

    public static void setTtRewardNum(Context context, int data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putInt("setTTRewardNum", data);
        editor.commit();
    }

    /**
     * Defaults to false and is null-guarded on both the read and the write.
     */
    public static boolean isGdt(Context context) {
        if (context == null)
            return false;
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getBoolean("setGDT", false);
    }

    public static void setGdt(Context context, boolean data) {
        if (context == null)
            return;
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setGDT", data);
        editor.commit();
    }

    /**
     * A single boolean defaulting to true, so it can record only which of two choices came last.
     */
    public static boolean isLastFullOrReward(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getBoolean("setLastFullOrReward", true);
    }

    public static void setLastFullOrReward(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setLastFullOrReward", data);
        editor.commit();
    }

    /**
     * Returns the raw stored string, or the empty string when unset. Any structure inside it is
     * decided by whoever called setPosList.
     */
    public static String getPosList(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setPosList", "");
    }

    public static void setPosList(Context context, String data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putString("setPosList", data);
        editor.commit();
    }

    /**
     * Defaults to 18 when no value has been stored.
     */
    public static int getShakeNum(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getInt("setShakeNum", 18);
    }

    public static void setShakeNum(Context context, int data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putInt("setShakeNum", data);
        editor.commit();
    }

    /**
     * Defaults to true, the opposite of most boolean flags here, so the feature counts as on until
     * setShowGdt(context, false) is committed.
     */
    public static boolean isShowGdt(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getBoolean("setShowGDT", true);
    }

    public static void setShowGdt(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setShowGDT", data);
        editor.commit();
    }

    /**
     * Returns exactly what setVariableXy stored for this filePath, in the form x#y, or the empty
     * string when that path has no entry. The caller must split on # and parse both parts.
     */
    public static String getVariableXy(Context context, String filePath) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setVariableXY" + filePath, "");
    }

    /**
     * The two ints are joined with #. For example, x = 120 and y = -4 give 120#-4, stored under
     * setVariableXY plus filePath, so filePath /a gives the key setVariableXY/a. Each path keeps
     * its own entry.
     */
    public static void setVariableXy(Context context, String filePath, int x, int y) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        String xy = x + "#" + y;
        editor.putString("setVariableXY" + filePath, xy);
        editor.commit();
    }

    /**
     * Keyed by setVariableStr plus filePath, and defaults to the empty string.
     */
    public static String getVariableStr(Context context, String filePath) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setVariableStr" + filePath, "");
    }

    public static void setVariableStr(Context context, String filePath, String data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putString("setVariableStr" + filePath, data);
        editor.commit();
    }

    /**
     * Keyed by setVariableImgPath plus filePath. It holds a path string that is stored and
     * returned unchanged.
     */
    public static String getVariableImgPath(Context context, String filePath) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setVariableImgPath" + filePath, "");
    }

    public static void setVariableImgPath(Context context, String filePath, String data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putString("setVariableImgPath" + filePath, data);
        editor.commit();
    }

    /**
     * Keyed by setVariableInt plus filePath, and defaults to 0 rather than the 1 used by the ad
     * counters.
     */
    public static int getVariableInt(Context context, String filePath) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getInt("setVariableInt" + filePath, 0);
    }

    public static void setVariableInt(Context context, String filePath, int data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putInt("setVariableInt" + filePath, data);
        editor.commit();
    }

    /**
     * Returns null, not the empty string, when no number has been stored.
     */
    public static String getPhoneNum(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setPhoneNum", null);
    }

    public static void setPhoneNum(Context context, String num) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putString("setPhoneNum", num);
        editor.commit();
    }

    public static void setRepeatIdNum(Context context, int num) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putInt("setRepeatIDNum", num);
        editor.commit();
    }

    /**
     * Defaults to 0 when setRepeatIdNum has never run.
     */
    public static int getRepeatIdNum(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getInt("setRepeatIDNum", 0);
    }

    /**
     * There is one boolean key per notice id. For example, num "42" reads setHasReadNoticID42,
     * which stays false until setHasReadNoticId marks it. Each new id adds another key to the
     * file.
     */
    public static boolean isHasReadNoticId(Context context, String num) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getBoolean("setHasReadNoticID" + num, false);
    }

    public static void setHasReadNoticId(Context context, String num, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setHasReadNoticID" + num, data);
        editor.commit();
    }

    /**
     * An absent key passes null to fromJson. When no bean comes back, a new empty TreeSet is
     * returned instead of null. Changing the returned set does not persist anything; setNoticList
     * must be called to store it.
     */
    public static Set<String> getNoticList(Context context) {
        NoticSaveBean noticSaveBean = new JsonUtil().fromJson(
                context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setNoticList", null),
                NoticSaveBean.class);
        if (noticSaveBean == null)
            return new TreeSet<>();
        return noticSaveBean.getNoticList();
    }

    public static void setNoticList(Context context, Set<String> list) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        // The bean's first argument is always the empty string here, so only the set carries
        // stored data.
        NoticSaveBean noticSaveBean = new NoticSaveBean("", list);
        // The set is stored as a JSON string. getNoticList must use the matching fromJson on the
        // same bean class, or the read fails.
        editor.putString("setNoticList", new JsonUtil().toJson(noticSaveBean));
        editor.commit();
    }

    /**
     * A null context returns the empty string. Otherwise the default DeviceInfo.getBrand() is
     * evaluated on every call, even when a nickname is stored, because Java evaluates arguments
     * before getString runs.
     */
    public static String getNickName(Context context) {
        if (context == null)
            return "";

        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getString("setNickName", DeviceInfo.getBrand());
    }

    /**
     * Unlike getNickName, this setter has no null check.
     */
    public static void setNickName(Context context, String data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putString("setNickName", data);
        editor.commit();
    }

    /**
     * The key is spelled setFisrtTip. It defaults to true until setFirstTip stores false.
     */
    public static boolean isFirstTip(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getBoolean("setFisrtTip", true);
    }

    public static void setFirstTip(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setFisrtTip", data);
        editor.commit();
    }

    /**
     * Defaults to 60 when unset.
     */
    public static int getTrackClick(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getInt("setTrackClick", 60);
    }

    public static void setTrackClick(Context context, int data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putInt("setTrackClick", data);
        editor.commit();
    }

    /**
     * Both this getter and setFloatColor use the literal key getFloatColor. Renaming that text in
     * either method alone would stop reads from finding stored colors. The default is 1.
     */
    public static int getFloatColor(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getInt("getFloatColor", 1);
    }

    public static void setFloatColor(Context context, int data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putInt("getFloatColor", data);
        editor.commit();
    }

    /**
     * The key is spelled setFisrtAsButton and defaults to true.
     */
    public static boolean isFirstAsButton(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getBoolean("setFisrtAsButton", true);
    }

    public static void setFirstAsButton(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setFisrtAsButton", data);
        editor.commit();
    }

    /**
     * Null-guarded on both the read and the write. A null context gives false.
     */
    public static boolean isSupportHuaWerOcr(Context context) {
        if (context == null)
            return false;
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getBoolean("setSupportHuaWerOCR", false);
    }

    public static void setSupportHuaWerOcr(Context context, boolean data) {
        if (context == null)
            return;
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setSupportHuaWerOCR", data);
        editor.commit();
    }

    /**
     * Defaults to false and has no null check.
     */
    public static boolean isOcrUnPay(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getBoolean("setOCRUnPay", false);
    }

    public static void setOcrUnPay(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setOCRUnPay", data);
        editor.commit();
    }

    /**
     * The key is spelled setFisrtShowRecordTip. It defaults to true until it is marked shown.
     */
    public static boolean isFirstShowRecordTip(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getBoolean("setFisrtShowRecordTip", true);
    }

    public static void setFirstShowRecordTip(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setFisrtShowRecordTip", data);
        editor.commit();
    }

    /**
     * The boolean flags from here through isShowXTip each default to false when unset.
     */
    public static boolean isRecord(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getBoolean("setRecord", false);
    }

    public static void setRecord(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setRecord", data);
        editor.commit();
    }

    public static boolean isKnowRecord(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getBoolean("setKnowRecord", false);
    }

    public static void setKnowRecord(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setKnowRecord", data);
        editor.commit();
    }

    public static boolean isShakePower(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getBoolean("setShakePower", false);
    }

    public static void setShakePower(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setShakePower", data);
        editor.commit();
    }

    public static boolean isShakeVoice(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getBoolean("setShakeVoice", false);
    }

    public static void setShakeVoice(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setShakeVoice", data);
        editor.commit();
    }

    public static boolean isShakeShowNotic(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getBoolean("setShakeShowNotic", false);
    }

    public static void setShakeShowNotic(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setShakeShowNotic", data);
        editor.commit();
    }

    public static boolean isShowViewTip(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getBoolean("setShowViewTip", false);
    }

    public static void setShowViewTip(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setShowViewTip", data);
        editor.commit();
    }

    public static boolean isShowXTip(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getBoolean("setShowXTip", false);
    }

    public static void setShowXTip(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setShowXTip", data);
        editor.commit();
    }

    /**
     * Reads the key setHasShowGuide, the same literal that setHasShowGuide writes, even though the
     * getter's name differs.
     */
    public static boolean isShowGuide(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getBoolean("setHasShowGuide", false);
    }

    public static void setHasShowGuide(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setHasShowGuide", data);
        editor.commit();
    }

    /**
     * Returns null until setSessionKey is called in this process. The value does not survive a
     * restart.
     */
    public static String getSessionKey() {
        return sessionKey;
    }

    public static void setSessionKey(String sessionKey) {
        AppPrefs.sessionKey = sessionKey;
    }

    /**
     * The parameter named sKey holds the nickname, which is stored under setWxNickName.
     */
    public static void setWxNickName(Context context, String sKey) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putString("setWxNickName", sKey);
        editor.commit();
    }

    public static String getWxNickName(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setWxNickName", "");
    }

    public static void setWxId(Context context, String sKey) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putString("setWxID", sKey);
        editor.commit();
    }

    /**
     * Defaults to the empty string, as getWxNickName and getWxImg also do.
     */
    public static String getWxId(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setWxID",
                "");
    }

    public static void setWxImg(Context context, String sKey) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putString("setWxImg", sKey);
        editor.commit();
    }

    public static String getWxImg(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getString("setWxImg",
                "");
    }

    /**
     * The voice settings are stored as strings, not numbers. A caller that needs a number must
     * parse the string, and the unset defaults are "50", "50", "50", "mandarin", "3000" and
     * "3000".
     */
    public static void setVoiceSpeed(Context context, String sKey) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putString("voice_speed", sKey);
        editor.commit();
    }

    public static String getVoiceSpeed(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("voice_speed", "50");
    }

    public static void setVoiceVoice(Context context, String sKey) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putString("voice_voice", sKey);
        editor.commit();
    }

    public static String getVoiceVoice(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("voice_voice", "50");
    }

    public static void setVoiceFre(Context context, String sKey) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putString("voice_fre", sKey);
        editor.commit();
    }

    public static String getVoiceFre(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("voice_fre", "50");
    }

    public static void setVoiceLanguage(Context context, String sKey) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putString("voice_language", sKey);
        editor.commit();
    }

    /**
     * Defaults to the text mandarin when no language has been stored.
     */
    public static String getVoiceLanguage(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("voice_language", "mandarin");
    }

    public static void setVoiceQuietTime(Context context, String sKey) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putString("voice_quiet_time", sKey);
        editor.commit();
    }

    /**
     * Defaults to the string 3000. getVoiceStopTime has the same default but uses its own key.
     */
    public static String getVoiceQuietTime(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("voice_quiet_time", "3000");
    }

    public static void setVoiceStopTime(Context context, String sKey) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putString("voice_stop_time", sKey);
        editor.commit();
    }

    public static String getVoiceStopTime(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("voice_stop_time", "3000");
    }

    /**
     * There is one key per num, for example num "12" gives setFirstVersionData12, so each version
     * string is tracked separately.
     */
    public static void setFirstVersionData(Context context, String num, boolean data) {

        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setFirstVersionData" + num, data);
        editor.commit();
    }

    /**
     * Defaults to true, so any num string not seen before reports true until it is marked false.
     */
    public static boolean isFirstVersionData(Context context, String num) {

        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getBoolean("setFirstVersionData" + num, true);
    }

    /**
     * Stores under setDirectData plus day, and getDirectData reads the same composed key.
     */
    public static void setDirectData(Context context, String day, String data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putString("setDirectData" + day, data);
        editor.commit();
    }

    /**
     * Returns 0.0 until setScaleX runs in this process.
     */
    public static double getScaleX() {
        return scaleX;
    }

    public static void setScaleX(double scaleX) {
        AppPrefs.scaleX = scaleX;
    }

    public static double getScaleY() {
        return scaleY;
    }

    public static void setScaleY(double scaleY) {
        AppPrefs.scaleY = scaleY;
    }

    /**
     * Returns null, not the empty string, when nothing is stored for that day string.
     */
    public static String getDirectData(Context context, String day) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setDirectData" + day, null);
    }

    /**
     * The key is FloatData plus code, without the set prefix the other keys use. For example, code
     * "A1" gives FloatDataA1.
     */
    public static void setFloatData(Context context, String code, String data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putString("FloatData" + code, data);
        editor.commit();
    }

    /**
     * Returns null when no data is stored for that code.
     */
    public static String getFloatData(Context context, String code) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("FloatData" + code, null);
    }

    public static String getPendingText() {
        return pendingText;
    }

    public static void setPendingText(String pendingText) {
        AppPrefs.pendingText = pendingText;
    }

    public static String getCachedPath() {
        return cachedPath;
    }

    public static void setCachedPath(String cachedPath) {
        AppPrefs.cachedPath = cachedPath;
    }

    /**
     * Reads the key AutoFloat and defaults to true.
     */
    public static boolean isAutoFloat(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getBoolean("AutoFloat", true);
    }

    public static void setAutoFloat(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("AutoFloat", data);
        editor.commit();
    }

    /**
     * Defaults to true when unset.
     */
    public static boolean isHideGroup(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getBoolean("setHideGroup", true);
    }

    public static void setHideGroup(Context context, boolean data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putBoolean("setHideGroup", data);
        editor.commit();
    }

    /**
     * There is one counter per type string, defaulting to 1000. For example, type TYPE_SHAKE gives
     * the key setPushNumshake.
     */
    public static int getPushNum(Context context, String type) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getInt("setPushNum" + type, 1000);
    }

    public static void setPushNum(Context context, String type, int data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putInt("setPushNum" + type, data);
        editor.commit();
    }
    /**
     * Defaults to 1000 when unset.
     */
    public static int getHandClickTime(Context context) {
        SharedPreferences pref = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        return pref.getInt("setHandClickTime", 1000);
    }

    public static void setHandClickTime(Context context, int data) {
        Editor editor = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).edit();
        editor.putInt("setHandClickTime", data);
        editor.commit();
    }

    /**
     * The default is produced by FileCodec.decodeBase64 on a constant, and it is evaluated on
     * every call before getString runs, even when a value is stored. No setter in this class
     * writes the key getSign.
     */
    public static String getSign(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("getSign", FileCodec.decodeBase64("MjMxOTg1RTM3Q0YyNUZEMDAyNjZGNDA5RDA4OUY4N0U="));
    }

}
