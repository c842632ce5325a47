/*
 * Takes full-screen or rectangle screenshots through ShortCutSDK and returns the saved file path
 * to the caller synchronously. Each capture runs on a new worker thread that prepares its own
 * Looper, starts the SDK call, and loops. The caller blocks in join until finishCapture quits that
 * loop, either from the SDK callback or from the 8-second timeout. The busy flag, handler and path
 * fields are static and shared by all captures. An MD5 hex helper is also included.
 */
package app.util;

import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ralvoro.screenshortlibrary.ShortCutSDK;
import com.zy.click.App.MyApp;
import com.zy.click.Bean.OCRTextBean;

import java.io.File;
import java.security.MessageDigest;
import java.util.List;

/**
 * 功能描述：截图相关
 */

public class ScreenshotUtils {
    private static final String TAG = "LoopUtils";
    /**
     * True from initLooper until finishCapture. The timeout checks it so it does not quit a loop
     * that already ended.
     */
    private static boolean busy = false;
    private static String imagePath;
    private static String rectPath;
    private static Thread worker = null;
    /**
     * Bound to the current worker's looper. finishCapture quits through it, and the timeout is
     * posted on it.
     */
    private static Handler handler = null;
    private static boolean ocrEnabled;
    private static List<OCRTextBean> ocrResults = null;
    public static boolean capturing = false;

    private static String  md5Cache;
    private static boolean scanDone = false;
    private static boolean timeoutScheduled = false;
    private static Runnable timeoutTask = null;
    private static File imageFile = null;

    public interface TextCallback {
        void onText(String text);
    }

    public interface BoolCallback {
        void onBool(boolean val);
    }

    public interface PathCallback {
        void onPath(String path);
    }

    public static PathCallback pathCallback = null;

    public static String setImagePath(String path) {
        imagePath = path;
        return imagePath;
    }

    public static String setRectPath(String path) {
        rectPath = path;
        return rectPath;
    }

    public static boolean isBusy() {
        return busy;
    }

    public static String captureScreenshot(final String imageName) {
        try {
            // Reset first so that a capture that times out without a callback returns "" instead
            // of an earlier path.
            imagePath = "";
            worker = new Thread() {
                @Override
                public void run() {
                    // Must run on the worker before the SDK call, because it creates the handler
                    // that finishCapture and the timeout rely on.
                    initLooper();
                    ShortCutSDK.getInstance().startCaptureFull(MyApp.getContext(), imageName, new ShortCutSDK.PathCallback() {
                        @Override
                        public void onPathResult(boolean res, String path) {
                            LogUtils.log(TAG, "imgPath1111:" + path);
                            setImagePath(path);
                            finishCapture();
                        }
                    });
                    // Keeps the worker alive so the callback and timeout can be delivered. The
                    // loop returns only after finishCapture quits it.
                    Looper.loop();
                }
            };
            worker.start();
            // Blocks the calling thread until the worker's loop has ended, so imagePath holds the
            // final result when read.
            worker.join();
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            // The path is handed to the media scanner before being returned.
            scanMediaStore(imagePath);
            return imagePath;
        }
    }

    public static String captureRect(final Rect rect) {
        try {
            // Like imagePath above, this is cleared so a timeout yields "".
            rectPath = "";
            worker = new Thread() {
                @Override
                public void run() {
                    initLooper();
                    ShortCutSDK.getInstance().startCaptureByData(MyApp.getContext(), "rect", rect, new ShortCutSDK.DataCallback() {
                        @Override
                        public void onDataResult(boolean res, String path) {
                            setRectPath(path);
                            finishCapture();
                        }
                    });
                    Looper.loop();
                }
            };
            worker.start();
            worker.join();
        } catch (Exception e) {
            e.printStackTrace();
        }catch (Throwable e){}
        finally {
            return rectPath;
        }
    }


    /**
     * Registers the file as image/jpeg with the media store so other apps can see it; the
     * completion callback does nothing.
     */
    private static void scanMediaStore(String path) {
        MediaScannerConnection.scanFile(
                MyApp.getContext(),
                new String[]{path},
                new String[]{"image/jpeg"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    public static void finishCapture() {
        busy = false;
        // Quitting the looper makes Looper.loop return on the worker, which ends run and releases
        // the join in the capturing method.
        handler.getLooper().quit();
    }

    public static void initLooper() {
        busy = true;
        // Looper.prepare throws if the thread already has a looper, hence the check.
        if (Looper.myLooper() == null) Looper.prepare();
        handler = new Handler(Looper.myLooper());
        scheduleTimeout();
    }

    // 8秒后仍未完成则结束截图线程的消息循环
    private static void scheduleTimeout() {
        try {
            // Drops a pending timeout before a new one is posted on the current handler.
            if (timeoutTask != null) handler.removeCallbacks(timeoutTask);
            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    if(isBusy()) finishCapture();
                }
            };
            // If the capture finishes first, the looper quits and this delayed task never runs.
            handler.postDelayed(timeoutTask, 8000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns a lowercase hex MD5 of the string's bytes in the platform default charset, or an
     * empty string if hashing fails.
     */
    public static String  md5(String string) {
        String md5 = new String();
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer("");
            for (int index = 0; index < messageDigest.length; index++) {
                // Converts each signed byte to 0..255 and pads it to two hex digits. For example,
                // -1 becomes 255, written as "ff", and 10 becomes "0a", so the result is 32
                // characters long.
                int number = messageDigest[index];
                if (number < 0)
                    number += 256;
                if (number < 16)
                    hexString.append("0");
                hexString.append(Integer.toHexString(number));
            }
            return hexString.toString();

        } catch(Exception e) {
            e.printStackTrace();
        }
        return md5;
    }
 }
