/*
 * Shows a full-screen, touch-through overlay that draws a caller's Path for a given time and then
 * hides it. init adds a PathView to the window manager once, hidden. drawPath shifts the path into
 * window coordinates, passes it to the view, shows it and posts a delayed hide. init has to run
 * first: until then the null fields make hide and drawPath throw inside their catch blocks, which
 * only print the error.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ralvoro.intentsdklibrary.SDK.FloatView.PathView;

import app.overlay.service.DeviceUtils;
import ui.statusbar.StatusBarUtil;

public class PathFloatWindow {

    private static final PathFloatWindow INSTANCE = new PathFloatWindow();
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private PathView pathView;
    private Handler handler;
    private Runnable hideTask;

    private PathFloatWindow() {
    }

    public static PathFloatWindow getInstance() {
        return INSTANCE;
    }


    public void hide() {
        try {
            pathView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(Context context) {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                pathView = new PathView(context);
                // A new LayoutParams defaults to MATCH_PARENT width and height, so the view spans
                // the whole window.
                layoutParams = new WindowManager.LayoutParams();
                // Not focusable and not touchable, so taps and keys reach whatever is underneath
                // while the path shows. The screen is kept on meanwhile.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                layoutParams.format = PixelFormat.TRANSLUCENT;
                // Both window types draw over other apps and need overlay permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                layoutParams.gravity = Gravity.START | Gravity.TOP;
                windowManager.addView(pathView, layoutParams);
                if (pathView != null) {
                    pathView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was added, so the next init tries again.
            windowManager = null;
        }
    }

    public void drawPath(Context context, Path path, final int delay) {
        // Hiding first removes the old drawing before the path is replaced.
        hide();
        try {
            // 扣除状态栏高度
            if (DeviceUtils.getInstance().isPortrait(context)) {
                // Path.offset shifts the caller's Path in place, so passing the same object twice
                // shifts it twice. With a 72 px status bar in portrait, a point at (300, 500) is
                // drawn at (300, 428); in landscape the shift is on x instead.
                path.offset(0, StatusBarUtil.getStatusBarHeight(context) * -1);
            } else {
                path.offset(StatusBarUtil.getStatusBarHeight(context) * -1, 0);
            }
            pathView.setPath(path);
            // Re-applies the layout params before the view is made visible.
            windowManager.updateViewLayout(pathView, layoutParams);
            pathView.setVisibility(View.VISIBLE);
            // delay is in milliseconds. The pending hide of an earlier drawing is removed, so it
            // cannot end this one early.
            pathView.removeCallbacks(hideTask);
            hideTask = new Runnable() {
                @Override
                public void run() {
                    pathView.setVisibility(View.GONE);
                }
            };
            pathView.postDelayed(hideTask, delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
