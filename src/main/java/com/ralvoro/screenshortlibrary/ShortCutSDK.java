package com.ralvoro.screenshortlibrary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;

/**
 * All state is static, so only one request runs at a time; a new start overwrites the type, name
 * and callback of the previous one.
 */
public class ShortCutSDK {
    private final static ShortCutSDK instance = new ShortCutSDK();
    private Intent intent;

    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static CutType cutType = CutType.CutFull;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static int statusBarHeight = 0;
    public static Intent projectionIntent = null;
    public static boolean projectionGranted = false;
    public static String imageName = "imgName";
    public static PathCallback pathCallback;
    public static RectCallback rectCallback;
    public static DataCallback dataCallback;
    public static Rect cutRect;
    public static RectDataCallback rectDataCallback;

    /**
     * Switches read ordinals through CutTypeMap, so reordering these constants does not change the
     * branches taken.
     */
    public enum CutType {
        CutFull,
        CutByRect,
        CutByData,
        GetRectData
    }

    /**
     * 全屏截图路径回调
     */
    public interface PathCallback {
        void onPathResult(boolean isSuccess, String path); }

    /**
     * 裁剪区域回调
     */
    public interface RectCallback {
        void onRectResult(boolean isSuccess, String path); }

    /**
     * 路径回调
     */
    public interface DataCallback {
        void onDataResult(boolean isSuccess, String data); }

    /**
     * 裁剪区域回调
     */
    public interface RectDataCallback {
        void onRectDataResult(boolean isSuccess, Rect rect); }


    public static int resultCode;
    /**
     * Cache for isLongScreenDevice; once set, the result holds for the whole process.
     */
    private volatile static boolean ratioChecked = false;
    private volatile static boolean longScreen = false;

    private ShortCutSDK(){}

    /**
     * 获取实例
     */
    public static ShortCutSDK getInstance(){
        return instance; }

    public static MediaProjectionManager projectionManager;

    public static boolean isYunPhoneApp(Context context){
        // Private preferences file shared by both accessors; the flag defaults to false.
        SharedPreferences sp = context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE);
        return sp.getBoolean("setYunPhoneAPP", false); }

    public static void setYunPhoneApp(Context context, boolean yunPhoneApp){
        SharedPreferences sp = context.getSharedPreferences("VoiceData_1", Context.MODE_PRIVATE);
        // commit writes synchronously and blocks the caller until the value is on disk.
        sp.edit().putBoolean("setYunPhoneAPP", yunPhoneApp).commit(); }

    /**
     * 按指定区域截图并保存
     */
    public void startCaptureByData(Context context, String fileName,Rect rect, DataCallback callback) {
        // The fields are set before the start, since a caller on another thread races onCreate.
        intent = new Intent(context, ScreenShortActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.dataCallback = callback;
        this.imageName = fileName;
        cutType = CutType.CutByData;
        // The rect is stored as given; processCapture checks only that its right and bottom edges
        // fit the screen.
        this.cutRect = rect;
        context.startActivity(intent); }

    /**
     * 由用户选择区域后截图并裁切保存
     */
    public void startCaptureByRect(Context context, String fileName, RectCallback callback) {
        intent = new Intent(context, ScreenShortActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.rectCallback = callback;
        this.imageName = fileName;
        cutType = CutType.CutByRect;
        context.startActivity(intent); }

    public void startCaptureFull(Context context, String fileName, PathCallback callback){
        intent = new Intent(context, ScreenShortActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.pathCallback = callback;
        this.imageName = fileName;
        cutType = CutType.CutFull;
        context.startActivity(intent); }

    /**
     * 获取用户选择的区域 坐标
     */
    public void startCaptureRectData(Context context, String name, String fileName, RectDataCallback callback) {
        intent = new Intent(context, ScreenShortActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.rectDataCallback = callback;
        this.imageName = fileName;
        this.cutType = CutType.GetRectData;
        context.startActivity(intent); }

    /**
     * 首先获取真实尺寸  然后计算长宽进行判断
     */
    public boolean isLongScreenDevice(Context context) {
        if(ratioChecked){ return longScreen; }
        // The flag is set before measuring, so a concurrent call gets false until this one
        // finishes; early returns also leave the cached answer false.
        ratioChecked = true;
        longScreen = false;
        if(Build.VERSION.SDK_INT < 21){ return false; }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if(null == windowManager){ return false; }
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        int width = point.x;
        int height = point.y;
        float longSide = 1.0f;
        float shortSide = 1.0f;
        float ratio = 0.0f;
        // Long side over short side, so the result does not depend on orientation.
        if(width < height){
            longSide = height;
            shortSide = width; }
        else{
            longSide = width;
            shortSide = height;}
        ratio = longSide / shortSide;
        // 1080x2340 gives 2.17 and counts as long; 1080x1920 gives 1.78 and does not.
        float minRatio = 1.97f; // 长短边之比不小于1.97视为长屏
        if(ratio >= minRatio) { longScreen = true; } return longScreen; }
}
