/*
 * Flashes a 100 by 100 pixel wave image, centred on a screen point, for a time the caller gives.
 * The overlay lets touches pass through. init adds the ImageView once, hidden; moveAndShow
 * recentres it, shows it and schedules the hide. init must come first; otherwise the null fields
 * make hide and moveAndShow throw inside their catch blocks, which only print the error.
 */
package app.overlay;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zy.click.R;

import app.overlay.service.DeviceUtils;
import ui.statusbar.StatusBarUtil;

public class WaveFloatWindow {
    private static final WaveFloatWindow INSTANCE = new WaveFloatWindow();
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private ImageView waveView;
    private Handler handler;
    private Runnable hideTask;

    private WaveFloatWindow() {
    }

    public static WaveFloatWindow getInstance() {
        return INSTANCE;
    }


    public void hide() {
        try {
            waveView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is added only once, and later calls do nothing while windowManager is set. If
     * addView throws (for example, without overlay permission), the error is printed and the next
     * call tries again.
     */
    public void init(Context context) {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                waveView = new ImageView(context);
                waveView.setImageResource(R.drawable.wave);
                layoutParams = new WindowManager.LayoutParams();
                // Touches pass through, the window never takes focus, and the screen stays on
                // while the wave shows.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
                layoutParams.format = PixelFormat.TRANSLUCENT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                layoutParams.gravity = Gravity.START | Gravity.TOP;
                layoutParams.x = 0;
                layoutParams.y = 0;
                // The size is in pixels, not dp, so the image looks smaller on denser screens.
                layoutParams.width = 100;
                layoutParams.height = 100;
                windowManager.addView(waveView, layoutParams);
                if (waveView != null) {
                    waveView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was added, so the next init tries again.
            windowManager = null;
        }
    }

    public void moveAndShow(Context context, int x, int y, final int delay) {
        try {
            // 以点击位置为中心，并扣除状态栏高度
            if (DeviceUtils.getInstance().isPortrait(context)) {
                // The 50 subtracted on each axis is half the 100 px size, which puts the point at
                // the image's centre. In portrait with a 63 px status bar, a tap at (540, 960)
                // puts the window at (490, 847); landscape takes the status bar off x instead.
                layoutParams.x = x - 50;
                layoutParams.y = y -50- StatusBarUtil.getStatusBarHeight(context);
            } else {
                layoutParams.x = x -50- StatusBarUtil.getStatusBarHeight(context);
                layoutParams.y = y-50;
            }
            // The size is set again on each call so it keeps matching the 50 px centring offset
            // above.
            layoutParams.width = 100;
            layoutParams.height = 100;
            windowManager.updateViewLayout(waveView, layoutParams);
            waveView.setVisibility(View.VISIBLE);
            // The pending hide of an earlier call is removed, so only this call's delay hides the view.
            waveView.removeCallbacks(hideTask);
            hideTask = new Runnable() {
                @Override
                public void run() {
                    waveView.setVisibility(View.GONE);
                }
            };
            // delay is in milliseconds, counted from this call.
            waveView.postDelayed(hideTask, delay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
