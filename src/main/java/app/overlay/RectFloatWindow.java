/*
 * Shows a red-bordered rectangle overlay at a given screen position and size for one second. init
 * adds a plain View with the border drawable once, hidden and zero-sized. moveAndResize moves and
 * sizes it, subtracting the status bar height from the axis that depends on orientation. It then
 * shows the view and schedules the hide. Calls made before init fail inside their catch blocks and
 * only print the error.
 */
package app.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zy.click.R;

import app.overlay.service.DeviceUtils;
import ui.statusbar.StatusBarUtil;

public class RectFloatWindow {

    private static final RectFloatWindow INSTANCE = new RectFloatWindow();
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View rectView;
    private Handler handler;
    private Runnable hideTask;

    private RectFloatWindow() {
    }

    public static RectFloatWindow getInstance() {
        return INSTANCE;
    }


    public void hide() {
        try {
            rectView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(Context context) {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                rectView = new View(context);
                // The border comes from a drawable resource; the view has no other content.
                rectView.setBackgroundResource(R.drawable.red_rect_border);
                layoutParams = new WindowManager.LayoutParams();
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

                // Not focusable or touchable, so the rectangle never takes input from the app
                // beneath it.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                layoutParams.format = PixelFormat.TRANSLUCENT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }

                layoutParams.gravity = Gravity.START | Gravity.TOP;
                layoutParams.x = 0;
                layoutParams.y = 0 - StatusBarUtil.getStatusBarHeight(context);
                // These zeros replace the WRAP_CONTENT set above, so the rectangle covers nothing
                // until moveAndResize gives it a size.
                layoutParams.width = 0;
                layoutParams.height = 0;

                windowManager.addView(rectView, layoutParams);
                if (rectView != null) {
                    rectView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was added, so the next init tries again.
            windowManager = null;
        }
    }

    public void moveAndResize(Context context, int x, int y, final int width, final int height) {
        try {
            // Callers pass screen coordinates. The status bar height comes off y in portrait and
            // off x in landscape. With a 60 px status bar in portrait, (100, 200, 300, 80) places
            // a 300 by 80 rectangle at (100, 140).
            if (DeviceUtils.getInstance().isPortrait(context)) {
                layoutParams.x = x;
                layoutParams.y = y - StatusBarUtil.getStatusBarHeight(context);
            } else {
                layoutParams.x = x - StatusBarUtil.getStatusBarHeight(context);
                layoutParams.y = y;
            }
            layoutParams.width = width;
            layoutParams.height = height;

            // The new position and size take effect here, before the view is made visible.
            windowManager.updateViewLayout(rectView, layoutParams);
            rectView.setVisibility(View.VISIBLE);
            // The hide delay is fixed at 1000 ms. The pending hide of an earlier call is removed, so
            // only this call's hides the view.
            rectView.removeCallbacks(hideTask);
            hideTask = new Runnable() {
                @Override
                public void run() {
                    rectView.setVisibility(View.GONE);
                }
            };
            rectView.postDelayed(hideTask, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
