package action.editor;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zy.click.App.MyApp;
import com.zy.click.Bean.DoAutoBean;
import com.zy.click.Bean.SQL.ActionBean;
import com.zy.click.Bean.SQL.DetailBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.overlay.Config;
import app.overlay.core.PositionBean;
import app.overlay.service.AccessibilityController;
import app.overlay.service.DeviceUtils;
import app.util.BitmapUtil;
import app.util.LogUtils;
import app.util.RandomUtil;
import app.util.ScreenshotUtils;
import app.vision.match.MatchResult;
import ui.statusbar.PathShowEvent;
import ui.statusbar.model.ValueHolder;

/**
 * Performs one action of a running script. MyJob calls it on the job queue's single consumer
 * thread, so actions run one after another and each may block until it is done.
 */
public class DoActionUtils {
    private static final String TAG = "DoActionUtils";
    // The notification panel and the torch are switched in turn; these remember the last switch.
    private static boolean noticOpen = false;
    private static boolean flashOn = false;

    public static void doAction(ActionBean action) throws Exception {
        // stopScript does not clear the queue, so jobs still queued after a stop must do nothing.
        if (!Config.enabled) {
            return;
        }
        Context context = AccessibilityController.getInstance().getContext();
        AccessibilityService service = AccessibilityController.getInstance().getService();
        // Catalogue key and system actions are saved without a DetailBean.
        DetailBean detail = action.getDetailBean() == null ? new DetailBean() : action.getDetailBean();
        EventBus.getDefault().post(new ValueHolder(action.getActionName()));
        LogUtils.log(TAG, "执行动作：" + action.getActionName());
        switch (action.getActionType()) {
            case "a_click":
                for (int i = 0; (detail.getRepeat() == -1 || i < detail.getRepeat()) && Config.enabled; i++) {
                    tap(service, detail.getPointX0() + offset(detail.getOffsetX()), detail.getPointY0() + offset(detail.getOffsetY()), detail.getDruation());
                }
                break;
            case "a_swipe":
                for (int i = 0; (detail.getRepeat() == -1 || i < detail.getRepeat()) && Config.enabled; i++) {
                    int dx = offset(detail.getOffsetX());
                    int dy = offset(detail.getOffsetY());
                    Path path = new Path();
                    path.moveTo(detail.getPointX0() + dx, detail.getPointY0() + dy);
                    path.lineTo(detail.getPointX1() + dx, detail.getPointY1() + dy);
                    EventBus.getDefault().post(new PathShowEvent(path));
                    gesture(service, path, detail.getDruation());
                }
                break;
            case "a_t_click":
                for (int i = 0; (detail.getRepeat() == -1 || i < detail.getRepeat()) && Config.enabled; i++) {
                    AccessibilityNodeInfo root = service == null ? null : service.getRootInActiveWindow();
                    List<AccessibilityNodeInfo> nodes = root == null ? null : root.findAccessibilityNodeInfosByText(detail.getText());
                    if (nodes == null || nodes.isEmpty()) {
                        break;
                    }
                    Rect bounds = new Rect();
                    nodes.get(0).getBoundsInScreen(bounds);
                    tap(service, bounds.centerX() + offset(detail.getOffsetX()), bounds.centerY() + offset(detail.getOffsetY()), detail.getDruation());
                }
                break;
            case "a_t_input":
                AccessibilityNodeInfo root = service == null ? null : service.getRootInActiveWindow();
                AccessibilityNodeInfo input = root == null ? null : root.findFocus(AccessibilityNodeInfo.FOCUS_INPUT);
                if (input != null) {
                    Bundle arguments = new Bundle();
                    arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, detail.getText());
                    input.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
                }
                break;
            case "a_img":
                Bitmap target = BitmapUtil.base64ToBitmap(detail.getImgString());
                for (int i = 0; (detail.getRepeat() == -1 || i < detail.getRepeat()) && Config.enabled && target != null; i++) {
                    String screenPath = ScreenshotUtils.captureScreenshot("capture/screen");
                    Bitmap screen = TextUtils.isEmpty(screenPath) ? null : BitmapFactory.decodeFile(screenPath);
                    Rect found = screen == null ? null : findImage(screen, target, detail.getPicLike());
                    if (found == null) {
                        break;
                    }
                    EventBus.getDefault().post(new MatchResult(found.left, found.top, found.width(), found.height()));
                    tap(service, found.centerX() + offset(detail.getOffsetX()), found.centerY() + offset(detail.getOffsetY()), detail.getDruation());
                }
                break;
            case "c_delay":
                sleep(detail.getDruation());
                break;
            case "a_app":
                DeviceUtils.getInstance().launchApp(context, detail.getPackName(), false);
                break;
            case "key_back":
                globalAction(service, AccessibilityService.GLOBAL_ACTION_BACK);
                break;
            case "key_home":
                globalAction(service, AccessibilityService.GLOBAL_ACTION_HOME);
                break;
            case "key_recent":
                globalAction(service, AccessibilityService.GLOBAL_ACTION_RECENTS);
                break;
            case "c_lock":
                globalAction(service, AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN);
                break;
            case "c_shortcut":
                globalAction(service, AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT);
                break;
            case "c_wifi":
                DeviceUtils.getInstance().setWifiEnabled(context, !((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
                break;
            case "c_fly":
                DeviceUtils.getInstance().openAirplaneSettings(context);
                break;
            case "c_notic":
                noticOpen = !noticOpen;
                if (noticOpen) {
                    DeviceUtils.getInstance().expandStatusBar(context);
                } else {
                    DeviceUtils.getInstance().collapseStatusBar(context);
                }
                break;
            case "c_right":
                flashOn = !flashOn;
                if (flashOn) {
                    DeviceUtils.getInstance().turnFlashOn(context);
                } else {
                    DeviceUtils.getInstance().turnFlashOff(context);
                }
                break;
            case "c_bluetooth":
                BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
                DeviceUtils.getInstance().setBluetoothEnabled(context, adapter != null && !adapter.isEnabled());
                break;
            case "c_nfc":
                DeviceUtils.getInstance().openNfcSettings(context);
                break;
            case "c_gps":
                DeviceUtils.getInstance().openLocationSettings(context);
                break;
            case "c_gprs":
                boolean dataOn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).isDataEnabled();
                DeviceUtils.getInstance().setMobileDataEnabled(context, !dataOn);
                break;
            case "setting_system":
                DeviceUtils.getInstance().openSettings(context);
                break;
            case "setting_as":
                DeviceUtils.getInstance().openAccessibilitySettings(context);
                break;
            case "c_wx_sao":
                DeviceUtils.getInstance().openWeChatScanner(context);
                break;
            case "c_zfb_sao":
                DeviceUtils.getInstance().openAlipayScanner(context);
                break;
            case "c_zfb_shou":
                DeviceUtils.getInstance().openAlipayService(context);
                break;
            case "c_zfb_fu":
                DeviceUtils.getInstance().openAlipayPayment(context);
                break;
            case "c_zxing":
                Intent intent = new Intent(context, CaptureActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            //f 脚本控制：交给MyApp的DoAutoBean处理
            case "c_exit":
                EventBus.getDefault().post(new DoAutoBean(104, MyApp.runningAuto, 0));
                break;
            case "c_pause":
                EventBus.getDefault().post(new DoAutoBean(102, MyApp.runningAuto, 0));
                break;
            case "c_resume":
                EventBus.getDefault().post(new DoAutoBean(103, MyApp.runningAuto, 0));
                break;
            case "if_goto":
                EventBus.getDefault().post(new DoAutoBean(106, MyApp.runningAuto, detail.getGotoNum()));
                break;
            default:
                // Types the editor cannot make have no executor and are skipped.
                break;
        }
        sleep(action.getDelay());
    }

    /**
     * A random shift of 0..max pixels, as the offset help text describes.
     */
    private static int offset(int max) {
        return max > 0 ? RandomUtil.randomInt(0, max) : 0;
    }

    private static void tap(AccessibilityService service, int x, int y, int duration) throws InterruptedException {
        EventBus.getDefault().post(new PositionBean(x, y));
        Path path = new Path();
        path.moveTo(x, y);
        gesture(service, path, duration);
    }

    /**
     * Dispatches one stroke and waits until the system reports it done (at most its duration plus
     * half a second), since a new gesture would cancel one still running.
     */
    private static void gesture(AccessibilityService service, Path path, int duration) throws InterruptedException {
        if (service == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        long time = Math.max(1, duration);
        GestureDescription gesture = new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0, time))
                .build();
        final CountDownLatch latch = new CountDownLatch(1);
        boolean sent = service.dispatchGesture(gesture, new AccessibilityService.GestureResultCallback() {
            @Override
            public void onCompleted(GestureDescription gestureDescription) {
                latch.countDown();
            }

            @Override
            public void onCancelled(GestureDescription gestureDescription) {
                latch.countDown();
            }
        }, null);
        if (sent) {
            latch.await(time + 500, TimeUnit.MILLISECONDS);
        }
    }

    private static void globalAction(AccessibilityService service, int action) {
        if (service != null) {
            service.performGlobalAction(action);
        }
    }

    /**
     * Waits ms milliseconds, or less once the script is stopped.
     */
    private static void sleep(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (Config.enabled && System.currentTimeMillis() < end) {
            Thread.sleep(Math.min(100, end - System.currentTimeMillis()));
        }
    }

    /**
     * Finds target in screen by normalised cross-correlation of grey values: first on both images
     * shrunk so the target is about 16 px, then at full size around the best hit. Returns where it
     * lies if it matches at least like %, else null.
     */
    private static Rect findImage(Bitmap screen, Bitmap target, int like) {
        int sw = screen.getWidth(), sh = screen.getHeight(), tw = target.getWidth(), th = target.getHeight();
        if (tw > sw || th > sh) {
            return null;
        }
        int step = Math.max(1, Math.min(tw, th) / 16);
        int[] smallScreen = grey(screen, step), smallTarget = grey(target, step);
        int bestX = 0, bestY = 0;
        double best = -2;
        for (int y = 0; y <= sh / step - th / step; y++) {
            for (int x = 0; x <= sw / step - tw / step; x++) {
                double score = correlate(smallScreen, sw / step, x, y, smallTarget, tw / step, th / step);
                if (score > best) {
                    best = score;
                    bestX = x * step;
                    bestY = y * step;
                }
            }
        }
        int[] fullScreen = grey(screen, 1), fullTarget = grey(target, 1);
        int cx = bestX, cy = bestY;
        best = -2;
        for (int y = Math.max(0, cy - step); y <= Math.min(sh - th, cy + step); y++) {
            for (int x = Math.max(0, cx - step); x <= Math.min(sw - tw, cx + step); x++) {
                double score = correlate(fullScreen, sw, x, y, fullTarget, tw, th);
                if (score > best) {
                    best = score;
                    bestX = x;
                    bestY = y;
                }
            }
        }
        LogUtils.log(TAG, "图片相似度：" + (int) (best * 100));
        return best * 100 >= like ? new Rect(bestX, bestY, bestX + tw, bestY + th) : null;
    }

    /**
     * Grey values of the bitmap, each the mean of a step x step block.
     */
    private static int[] grey(Bitmap bitmap, int step) {
        int w = bitmap.getWidth(), h = bitmap.getHeight(), gw = w / step, gh = h / step;
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] grey = new int[gw * gh];
        for (int y = 0; y < gh * step; y++) {
            for (int x = 0; x < gw * step; x++) {
                int c = pixels[y * w + x];
                grey[(y / step) * gw + x / step] += (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
            }
        }
        for (int i = 0; i < grey.length; i++) {
            grey[i] /= step * step;
        }
        return grey;
    }

    /**
     * Correlation (-1..1) of the target with the screen area at (ox, oy). Two flat areas match only
     * when they have the same grey.
     */
    private static double correlate(int[] screen, int sw, int ox, int oy, int[] target, int tw, int th) {
        double sumS = 0, sumT = 0, sumST = 0, sumSS = 0, sumTT = 0;
        int n = tw * th;
        for (int y = 0; y < th; y++) {
            for (int x = 0; x < tw; x++) {
                double s = screen[(oy + y) * sw + ox + x], t = target[y * tw + x];
                sumS += s;
                sumT += t;
                sumST += s * t;
                sumSS += s * s;
                sumTT += t * t;
            }
        }
        double cov = sumST - sumS * sumT / n, varS = sumSS - sumS * sumS / n, varT = sumTT - sumT * sumT / n;
        if (varS <= 0 || varT <= 0) {
            return varS == varT && sumS == sumT ? 1 : 0;
        }
        return cov / Math.sqrt(varS * varT);
    }
}
