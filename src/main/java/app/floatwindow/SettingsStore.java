/*
 * Static helpers for the float-window feature, in three groups. The first group reads and writes
 * persisted settings in two private SharedPreferences files, "DataUtil_1" and "VoiceData_1". The
 * second keeps in-memory process state in static fields, which reverts to Java defaults whenever
 * the process restarts. The third covers view and device utilities: inflating, visibility,
 * vibration and a cached screen size. Every setter writes with commit, which blocks until the
 * value is stored. A setter and its getter must name the same file and key, or the write is never
 * read back.
 */
package app.floatwindow;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Vibrator;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

public class SettingsStore {
    /**
     * These static fields are not persisted. They start at 0, false or 0.0 in each new process,
     * and nothing here synchronises access to them.
     */
    private static int sStatus;
    private static int sMode;
    private static boolean sRecordViewShown;
    private static boolean sPauseViewShown;
    private static boolean sPointViewShown;
    private static boolean sSwipeViewShown;
    private static int sPendingIndex;
    private static boolean sListening;
    /**
     * Public and mutable from anywhere, and unlike the other flags it has no accessor pair.
     */
    public static boolean sEnabled;
    private static float sOffsetX;
    private static float sOffsetY;
    private static boolean sRunning;
    /**
     * Fetched on the first vibrate call and reused afterwards.
     */
    private static Vibrator sVibrator;
    /**
     * Filled by whichever of getScreenWidth or getScreenHeight runs first and kept for the life of
     * the process. Later size changes are not picked up.
     */
    private static Point sScreenSize;

    /**
     * Inflating with a null parent means the layout params of the XML root are not applied, so the
     * caller has to size the view itself, for example through a float view's setSize.
     */
    public static View inflateLayout(Context context, int layoutId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(layoutId, null);
    }

    /**
     * getGlobalVisibleRect returns false when no part of the view is on screen; the rectangle it
     * fills is discarded.
     */
    public static boolean isViewVisible(View view) {
        Rect rect = new Rect();
        return view.getGlobalVisibleRect(rect);
    }

    public static boolean isFirstShow(Context context) {
        // Defaults to true, so a fresh install counts as a first show until setFirstShow(context,
        // false) is stored.
        return context.getSharedPreferences("DataUtil_" + 1, Context.MODE_PRIVATE).getBoolean("setFirstShow", true);
    }

    public static void setFirstShow(Context context, boolean show) {
        // commit writes synchronously and returns whether it succeeded. That result is ignored
        // here and in every other setter.
        context.getSharedPreferences("DataUtil_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setFirstShow", show).commit();
    }

    public static boolean isAutoVibrate(Context context) {
        // Lives in the VoiceData_1 file, not DataUtil_1. The two files are chosen key by key, not
        // by topic.
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getBoolean("setAutoVibrate", true);
    }

    public static void setAutoVibrate(Context context, boolean vibrate) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setAutoVibrate", vibrate).commit();
    }

    public static String getVoice(Context context) {
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getString("setVoice", "");
    }

    public static void setVoice(Context context, String voice) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putString("setVoice", voice).commit();
    }

    public static boolean isFront(Context context) {
        return context.getSharedPreferences("DataUtil_" + 1, Context.MODE_PRIVATE).getBoolean("setFront", false);
    }

    public static void setFront(Context context, boolean front) {
        context.getSharedPreferences("DataUtil_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setFront", front).commit();
    }

    public static String getModel(Context context) {
        // With nothing stored, the default "four" is returned.
        return context.getSharedPreferences("DataUtil_" + 1, Context.MODE_PRIVATE).getString("setModel", "four");
    }

    public static void setModel(Context context, String model) {
        context.getSharedPreferences("DataUtil_" + 1, Context.MODE_PRIVATE).edit().putString("setModel", model).commit();
    }

    public static boolean isClearApp(Context context) {
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getBoolean("setClearAPP", true);
    }

    public static void setClearApp(Context context, boolean clearApp) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setClearAPP", clearApp).commit();
    }

    /**
     * Vibrates for 30 ms. Any exception, such as a failure from the vibrator service, is caught
     * and printed, so a vibration failure never reaches the caller.
     */
    public static void vibrate(Context context) {
        try {
            if (sVibrator == null) {
                sVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            sVibrator.vibrate(30);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static float getFloatX(Context context, String key) {
        // The key is suffixed with the caller's key, so each float view keeps its own position.
        // The default is half the display width, computed in int arithmetic: a 1080-pixel-wide
        // display gives 540.0.
        return context.getSharedPreferences("DataUtil_" + 1, Context.MODE_PRIVATE).getFloat("floatX" + key, ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 2);
    }

    public static void setFloatX(Context context, float x, String key) {
        // The key string is built the same way as in getFloatX, so the same key argument must be
        // used for the write and the later read.
        context.getSharedPreferences("DataUtil_" + 1, Context.MODE_PRIVATE).edit().putFloat("floatX" + key, x).commit();
    }

    public static float getFloatY(Context context, String key) {
        // Defaults to half the display height plus 200: a 1920-pixel-high display gives 960 + 200
        // = 1160.0.
        return context.getSharedPreferences("DataUtil_" + 1, Context.MODE_PRIVATE).getFloat("floatY" + key, ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight() / 2 + 200);
    }

    public static void setFloatY(Context context, float y, String key) {
        context.getSharedPreferences("DataUtil_" + 1, Context.MODE_PRIVATE).edit().putFloat("floatY" + key, y).commit();
    }

    public static boolean isPauseCall(Context context) {
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getBoolean("setPauseCall", true);
    }

    public static void setPauseCall(Context context, boolean pause) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setPauseCall", pause).commit();
    }

    public static boolean isAutoMs(Context context) {
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getBoolean("setAutoMs", false);
    }

    public static void setAutoMs(Context context, boolean autoMs) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setAutoMs", autoMs).commit();
    }

    public static boolean isAutoShare(Context context) {
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getBoolean("setAutoShare", false);
    }

    public static void setAutoShare(Context context, boolean autoShare) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setAutoShare", autoShare).commit();
    }

    public static boolean isAutoWakeUp(Context context) {
        return context.getSharedPreferences("DataUtil_" + 1, Context.MODE_PRIVATE).getBoolean("AutoWakeUp", false);
    }

    public static void setAutoWakeUp(Context context, boolean wake) {
        context.getSharedPreferences("DataUtil_" + 1, Context.MODE_PRIVATE).edit().putBoolean("AutoWakeUp", wake).commit();

    }

    public static boolean isShowFlow(Context context) {
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getBoolean("setShowFlow", true);
    }

    public static void setShowFlow(Context context, boolean show) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setShowFlow", show).commit();
    }

    public static boolean isShowFlowClick(Context context) {
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getBoolean("setShowFlowClick", false);
    }

    public static void setShowFlowClick(Context context, boolean click) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setShowFlowClick", click).commit();
    }

    public static boolean isHideRanDon(Context context) {
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getBoolean("setHideRanDon", true);
    }

    public static void setHideRanDon(Context context, boolean hideRanDon) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setHideRanDon", hideRanDon).commit();
    }

    public static boolean isShowTrackClick(Context context) {
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getBoolean("setShowTrackClick", false);
    }

    public static void setShowTrackClick(Context context, boolean show) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setShowTrackClick", show).commit();
    }

    public static boolean isKeepNew(Context context) {
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getBoolean("setKeepNew", false);
    }

    public static void setKeepNew(Context context, boolean keep) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setKeepNew", keep).commit();
    }

    public static boolean isClickView(Context context) {
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getBoolean("setClickView", true);
    }

    public static void setClickView(Context context, boolean clickView) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setClickView", clickView).commit();
    }

    public static boolean isShowPause(Context context) {
        return context.getSharedPreferences("DataUtil_" + 1, Context.MODE_PRIVATE).getBoolean("setShowPause", true);
    }

    public static void setShowPause(Context context, boolean show) {
        context.getSharedPreferences("DataUtil_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setShowPause", show).commit();
    }

    public static void setFloatPoint(Context context, int point) {
        // Stored under VoiceData_1 as an int. With nothing stored, getFloatPoint returns 50.
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putInt("setFloatPoint", point).commit();
    }

    public static int getFloatPoint(Context context) {
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getInt("setFloatPoint", 50);
    }

    public static void setFloatMenu(Context context, int menu) {
        // Shares the 50 default with the float point, but under its own key, setFloatMenu.
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putInt("setFloatMenu", menu).commit();
    }

    public static int getFloatMenu(Context context) {
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getInt("setFloatMenu", 50);
    }

    public static int getClickTime(Context context) {
        // Defaults to 10 when nothing is stored.
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getInt("setClickTime", 10);
    }

    public static void setClickTime(Context context, int point) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putInt("setClickTime", point).commit();
    }

    public static void setTopTipIntFinal(Context context, int topTipIntFinal) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putInt("setTopTipIntFinal", topTipIntFinal).commit();
    }

    public static int getTopTipIntFinal(Context context) {
        // Defaults to 4 when unset.
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getInt("setTopTipIntFinal", 4);
    }

    public static void setLockStop(Context context, boolean lock) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setLockStop", lock).commit();
    }

    public static boolean isLockStop(Context context) {
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getBoolean("setLockStop", false);
    }

    public static boolean isFloatAddLayout(Context context) {
        return context.getSharedPreferences("DataUtil_" + 1, Context.MODE_PRIVATE).getBoolean("setFloatAddLayout", true);
    }

    public static void setFloatAddLayout(Context context, boolean add) {
        context.getSharedPreferences("DataUtil_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setFloatAddLayout", add).commit();
    }

    public static boolean isChangeData(Context context) {
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getBoolean("setChangeData", true);
    }

    public static void setChangeData(Context context, boolean change) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setChangeData", change).commit();
    }

    public static int getSlip(Context context) {
        // Defaults to 800 when unset.
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getInt("setSlip", 800);
    }

    public static void setSlip(Context context, int slip) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putInt("setSlip", slip).commit();
    }

    public static boolean isHideFloat(Context context) {
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getBoolean("setHideFloat", true);
    }

    public static void setHideFloat(Context context, boolean hide) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setHideFloat", hide).commit();
    }

    public static String getStopAuto(Context context) {
        // The default is the string "cutDownVolumeLongPress"; callers compare against stored
        // strings, not an enum.
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getString("setStopAuto", "cutDownVolumeLongPress");
    }

    public static void setStopAuto(Context context, String stop) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putString("setStopAuto", stop).commit();
    }

    public static boolean isRemote(Context context) {
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getBoolean("setRemote", true);
    }

    public static void setRemote(Context context, boolean remote) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putBoolean("setRemote", remote).commit();
    }

    public static String getTextLib(Context context) {
        // The default is a JSON array holding one object with a "text" field. Anything stored here
        // is returned as a raw string, unparsed and unchecked.
        return context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).getString("setTextLib", "[{\"text\":\"示范文本\"}]");
    }

    public static void setTextLib(Context context, String textLib) {
        context.getSharedPreferences("VoiceData_" + 1, Context.MODE_PRIVATE).edit().putString("setTextLib", textLib).commit();
    }

    /**
     * The Context is used only on the first call of either size getter. After that the cached
     * Point answers every call, whatever context is passed.
     */
    public static int getScreenWidth(Context context) {
        if (sScreenSize == null) {
            sScreenSize = new Point();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getSize(sScreenSize);
        }
        return sScreenSize.x;
    }

    /**
     * Uses the same lazy fill as getScreenWidth, so one query fills both dimensions.
     */
    public static int getScreenHeight(Context context) {
        if (sScreenSize == null) {
            sScreenSize = new Point();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getSize(sScreenSize);
        }
        return sScreenSize.y;
    }

    /**
     * An int with no defined range here, and 0 until setStatus is called in this process.
     */
    public static int getStatus() {
        return sStatus;
    }

    public static void setStatus(int sStatus) {
        SettingsStore.sStatus = sStatus;
    }

    public static boolean isRecordViewShown() {
        return sRecordViewShown;
    }

    public static void setRecordViewShown(boolean shown) {
        SettingsStore.sRecordViewShown = shown;
    }

    public static int getMode() {
        return sMode;
    }

    public static void setMode(int mode) {
        SettingsStore.sMode = mode;
    }

    public static boolean isPauseViewShown() {
        return sPauseViewShown;
    }

    public static void setPauseViewShown(boolean shown) {
        SettingsStore.sPauseViewShown = shown;
    }

    public static boolean isPointViewShown() {
        return sPointViewShown;
    }

    public static void setPointViewShown(boolean shown) {
        SettingsStore.sPointViewShown = shown;
    }

    public static boolean isSwipeViewShown() {
        return sSwipeViewShown;
    }

    public static void setSwipeViewShown(boolean shown) {
        SettingsStore.sSwipeViewShown = shown;
    }

    public static boolean isListening() {
        return sListening;
    }

    public static void setListening(boolean listening) {
        SettingsStore.sListening = listening;
    }

    /**
     * Offsets are kept only in memory, unlike the float positions, which go through
     * SharedPreferences.
     */
    public static float getOffsetX() {
        return sOffsetX;
    }

    public static void setOffsetX(float offsetX) {
        SettingsStore.sOffsetX = offsetX;
    }

    public static float getOffsetY() {
        return sOffsetY;
    }

    public static void setOffsetY(float offsetY) {
        SettingsStore.sOffsetY = offsetY;
    }

    /**
     * Plain static flag, set and read without synchronisation.
     */
    public static boolean isRunning() {
        return sRunning;
    }

    public static void setRunning(boolean running) {
        SettingsStore.sRunning = running;
    }
}
