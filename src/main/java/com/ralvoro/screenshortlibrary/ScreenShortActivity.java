package com.ralvoro.screenshortlibrary;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zy.click.R;

import screen.capture.util.ScreenCapture;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Runs one capture request and then finishes. Its inputs (type, rect, file name, callbacks) and
 * the stored projection grant all live in ShortCutSDK statics.
 */
public class ScreenShortActivity extends AppCompatActivity {
    private DisplayMetrics metrics;
    private static int screenCaptureRequestCode;

    private MarkSizeView markView;
    private TextView captureTipsView;
    private long timestamp = 0L;

    public static MarkSizeView getMarkView(ScreenShortActivity screenShortActivity){
        return screenShortActivity.markView;
    }

    public static TextView getCaptureTipsView(ScreenShortActivity screenShortActivity){
        return screenShortActivity.captureTipsView;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the resource is not found, hence the > 0 check.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId); }
        // Fallback of 24dp in system display metrics; at density 2.75 this is 66 px.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics()); }

    public static Bitmap scaleBitmap(Bitmap origin, int outWidth, int outHeight) {
        int width = origin.getWidth();
        // One factor scales both axes, so aspect ratio is kept: a 720x1280 frame with outWidth
        // 1080 scales by 1.5 to 1080x1920.
        float scaleWidth = ((float) outWidth) / width;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleWidth);
        return Bitmap.createBitmap(origin, 0, 0, width, origin.getHeight(), matrix, true); }

    /**
     * 是否为竖屏
     */
    public boolean isPortrait(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        int ori = configuration.orientation;
        return ori == Configuration.ORIENTATION_PORTRAIT;
    }

    public static class CutTypeMap{
        public static final int[] ordinalMap;
        static {
            // Sized by the enum count; any constant not mapped below keeps slot value 0 and
            // reaches the default branch of the switches.
            ordinalMap = new int[ShortCutSDK.CutType.values().length];
            // Each entry has its own try, so a constant missing at runtime only leaves its own
            // slot at 0.
            try {
                ordinalMap[ShortCutSDK.CutType.CutByRect.ordinal()] = 1; }
            catch (NoSuchFieldError ignored) {}
            try {
                ordinalMap[ShortCutSDK.CutType.GetRectData.ordinal()] = 2; }
            catch (NoSuchFieldError ignored) {}
            try {
                ordinalMap[ShortCutSDK.CutType.CutFull.ordinal()] = 3; }
            catch (NoSuchFieldError ignored) {}
            try {
                ordinalMap[ShortCutSDK.CutType.CutByData.ordinal()] = 4; }
            catch (NoSuchFieldError ignored) {}
        }
    }

    public void startCapture(final int resultCode, @NonNull final Intent intent) {
        ScreenCapture screenShot = new ScreenCapture(getApplicationContext(), resultCode, intent, new ScreenCapture.OnCaptureListener() {
            @Override
            public void onCaptured(Bitmap bitmap) {
                processCapture(bitmap);
            }
        }); screenShot.start();
    }

    public void processCapture(final Bitmap bitmap) {
        Bitmap realBitmap = bitmap;
        try {
            // Scaled to the real screen width so cutRect, taken in real screen pixels, selects the
            // same pixels in the frame.
            realBitmap = scaleBitmap(realBitmap, ShortCutSDK.screenWidth, ShortCutSDK.screenHeight);
            // Every capture also writes "Temp", replacing the previous one, whatever the cut type.
            saveBitmap(realBitmap, "Temp");
            String path = "";
            switch (CutTypeMap.ordinalMap[ShortCutSDK.cutType.ordinal()]) {
                case 1:
                    // 直接裁切并保存
                    int w1 = ShortCutSDK.cutRect.left + ShortCutSDK.cutRect.width();
                    int h1 = ShortCutSDK.cutRect.top + ShortCutSDK.cutRect.height();
                    // left + width equals right, so this checks that the rect's right and bottom
                    // edges fit. Rect (100,200)-(600,900) needs a frame of at least 600x900.
                    if (w1 <= realBitmap.getWidth() && h1 <= realBitmap.getHeight()) {
                        realBitmap = Bitmap.createBitmap(realBitmap, ShortCutSDK.cutRect.left, ShortCutSDK.cutRect.top,
                                ShortCutSDK.cutRect.width(), ShortCutSDK.cutRect.height());
                        path = saveBitmap(realBitmap, ShortCutSDK.imageName);
                        if (ShortCutSDK.rectCallback != null) { ShortCutSDK.rectCallback.onRectResult(!path.isEmpty(), path); } }
                    else { Toast.makeText(this, "截取区域超出屏幕范围", Toast.LENGTH_SHORT).show();
                        notifyRectFailed(); }
                    break;
                case 3:
                    // 直接全屏截图并保存
                    path = saveBitmap(realBitmap, ShortCutSDK.imageName);
                    if (ShortCutSDK.pathCallback != null) {
                        ShortCutSDK.pathCallback.onPathResult(!path.isEmpty(), path); } break;
                case 4:
                    // 按指定区域裁切并保存，回调保存路径
                    int w2 = ShortCutSDK.cutRect.left + ShortCutSDK.cutRect.width();
                    int h2 = ShortCutSDK.cutRect.top + ShortCutSDK.cutRect.height();
                    if (w2 <= realBitmap.getWidth() && h2 <= realBitmap.getHeight()) {
                        realBitmap = Bitmap.createBitmap(realBitmap, ShortCutSDK.cutRect.left, ShortCutSDK.cutRect.top,
                                ShortCutSDK.cutRect.width(), ShortCutSDK.cutRect.height());
                        path = saveBitmap(realBitmap, ShortCutSDK.imageName);
                        if (ShortCutSDK.dataCallback != null) {
                            ShortCutSDK.dataCallback.onDataResult(!path.isEmpty(), path); }
                        break; }
                    Toast.makeText(this, "截取区域超出屏幕范围", Toast.LENGTH_SHORT).show();
                    notifyRectFailed();
                    break;
                default: break; }
        }
        catch (Exception e) {
            e.printStackTrace();
            // Any failure clears the grant so the next start asks for permission again instead of
            // reusing the stored intent.
            ShortCutSDK.projectionGranted = false;
            notifyRectFailed(); }
        finally {
            // Always closes the activity after a capture, whether or not it succeeded.
            finish(); // 关闭界面
        }
    }

    /**
     * Tells the caller of a rectangle capture, marked or given, that it failed, so it is not left
     * waiting.
     */
    private static void notifyRectFailed() {
        if (ShortCutSDK.cutType == ShortCutSDK.CutType.CutByRect && ShortCutSDK.rectCallback != null) {
            ShortCutSDK.rectCallback.onRectResult(false, null); }
        if (ShortCutSDK.cutType == ShortCutSDK.CutType.CutByData && ShortCutSDK.dataCallback != null) {
            ShortCutSDK.dataCallback.onDataResult(false, null); } }

    public String saveBitmap(Bitmap bitmap, String name) {
        try {
            ByteArrayOutputStream temp = new ByteArrayOutputStream();
            // The bytes are JPEG at quality 50, whatever extension the file gets.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, temp);
            ByteArrayInputStream input = new ByteArrayInputStream(temp.toByteArray());
            // The name may hold path separators; missing parent directories are created below.
            File file = new File(getFilesDir(), name + ".png");
            if (!file.exists()) {
                new File(file.getParent()).mkdirs();
                file.createNewFile(); }
            // FileOutputStream truncates an existing file, so reusing a name overwrites the
            // earlier image.
            FileOutputStream output = new FileOutputStream(file);
            byte[] buffer = new byte[10];
            int len = 0;
            ByteArrayOutputStream temp2 = new ByteArrayOutputStream();
            while ((len = input.read(buffer)) != -1) { temp2.write(buffer, 0, len); }
            output.write(temp2.toByteArray());
            temp2.close();
            input.close();
            output.flush();
            output.close();
            return file.getAbsolutePath(); }
        catch (Exception e) { e.printStackTrace(); }
        // Failure yields an empty string, not null, which the callbacks report as a failure.
        return ""; }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void requestScreenCapture() {
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
        // The result returns through onActivityResult, matched on this same static request code.
        startActivityForResult(captureIntent, screenCaptureRequestCode); }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are ignored here.
        if (requestCode != screenCaptureRequestCode) { return; }
        do {
            // On denial the grant is cleared and the request's caller is told: pathCallback for a
            // full capture, else a rectangle's caller.
            if (resultCode != RESULT_OK || data == null) {
                ShortCutSDK.projectionGranted = false;
                if (ShortCutSDK.cutType == ShortCutSDK.CutType.CutFull && ShortCutSDK.pathCallback != null) {
                    ShortCutSDK.pathCallback.onPathResult(false, null); }
                notifyRectFailed();
                finish(); } // 未获得截屏权限，无法截图
            else { metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                //  拿到屏幕截图权限，直接截图
                ShortCutSDK.projectionGranted = true;
                ShortCutSDK.resultCode = resultCode;
                ShortCutSDK.projectionIntent = data;
                startCapture(resultCode, data); }
        } while (false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screen_short);
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // Real metrics include system bars, matching the size of the full captured frame.
        ShortCutSDK.screenWidth = metrics.widthPixels;
        ShortCutSDK.screenHeight = metrics.heightPixels;
        ShortCutSDK.statusBarHeight = getStatusBarHeight(this);
        markView = findViewById(R.id.mark_view);
        captureTipsView = findViewById(R.id.capture_tips);
        // These types need no user mark: capture at once, or ask for permission first.
        if (ShortCutSDK.cutType == ShortCutSDK.CutType.CutByData ||
                ShortCutSDK.cutType == ShortCutSDK.CutType.CutFull) {
            captureTipsView.setVisibility(View.GONE);
            markView.setVisibility(View.GONE);
            if (!ShortCutSDK.projectionGranted) { requestScreenCapture(); }
            else { startCapture(ShortCutSDK.resultCode, ShortCutSDK.projectionIntent); } }
        else {
            // Other types wait for the user to mark a rect.
            captureTipsView.setVisibility(View.GONE);
            markView.setVisibility(View.VISIBLE);  }
        markView.setOnMarkListener(new MarkSizeView.OnMarkListener() {
            @Override
            public void onMarkStart() {
                captureTipsView.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
                captureTipsView.setVisibility(View.VISIBLE);
            }
            @Override
            public void onRectMarked(Rect rect) {
                // Copied so later changes to the view's rect do not alter the stored cut area.
                ShortCutSDK.cutRect = new Rect(rect);
                markView.setVisibility(View.GONE);
                captureTipsView.setVisibility(View.GONE);
                markView.reset();
                markView.setUnmarkedColor(Color.TRANSPARENT);
                markView.setEnabled(false);
                // Slot 1 is CutByRect and slot 2 is GetRectData, per CutTypeMap.
                switch (CutTypeMap.ordinalMap[ShortCutSDK.cutType.ordinal()]) {
                    case 1:
                        // 直接进行截图截取 和裁剪 并保存
                        if (!ShortCutSDK.projectionGranted) {  // 请求截屏权限
                            requestScreenCapture(); }
                        else { startCapture(ShortCutSDK.resultCode, ShortCutSDK.projectionIntent); }
                        break;
                    case 3:
                        break;
                    // GetRectData returns only the rect with no capture; the activity finishes
                    // whether or not a callback is set.
                    case 2:
                        // 直接返回 rect
                        if (ShortCutSDK.rectDataCallback != null) {
                            ShortCutSDK.rectDataCallback.onRectDataResult(true, ShortCutSDK.cutRect);
                            finish(); }
                        else { finish(); }
                    case 4:
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPathMarked(MarkSizeView.GraphicPath path) {

            }
        });
    }
}
