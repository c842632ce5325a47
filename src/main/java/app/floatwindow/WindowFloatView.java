/*
 * Shows one View as a system-overlay window through WindowManager, sharing one LayoutParams for
 * every add and update. The expected order is setView, setSize and setGravityAndPosition, which
 * only stage params, then show, which adds the window, and only after that the update methods,
 * which push params to the window. show picks the window type by API level and ROM check: overlay
 * or phone types on newer systems, a TYPE_TOAST attempt with fallback otherwise, or a permission
 * request before adding. posX and posY mirror the last coordinates written, so getX and getY
 * answer without querying the window.
 */
package app.floatwindow;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import app.util.ToastUtils;
import com.lorleren.floatwindow.FloatActivity;
import ui.statusbar.StatusBarUtil;

public class WindowFloatView extends FloatViewBase {
    private final Context context;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params;
    private String tag;
    private View floatView;

    private int posX;
    private int posY;

    public WindowFloatView(Context context, String tag) {
        params = new WindowManager.LayoutParams();
        this.context = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.tag = tag;
        // 初始化默认参数
        params.format = PixelFormat.RGBA_8888;
        // The "FloatViewRunning" tag also gets FLAG_NOT_TOUCHABLE, so touches pass through that
        // window to whatever lies beneath. All other tags receive touches but never take focus.
        if (tag.equals("FloatViewRunning")) {
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        } else {
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        // Only a starting value: every add path in show and addWindowView sets params.type again
        // before adding.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        params.windowAnimations = 0;
    }

    /**
     * Chooses TYPE_APPLICATION_OVERLAY on API 26 and up, TYPE_PHONE below. A failed add is only
     * printed, leaving nothing shown and no error for the caller.
     */
    private void addWindowView() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            windowManager.addView(floatView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void remove() {
        // removeView throws if the view was never added, for example after an add failure or a
        // declined permission.
        windowManager.removeView(floatView);
    }

    @Override
    public int getX() {
        return posX;
    }

    @Override
    public int getY() {
        return posY;
    }

    @Override
    public void show() {
        // API 25 and up skip the TYPE_TOAST attempt and go straight to the overlay or phone type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            addWindowView();
        } else {
            // The TYPE_TOAST path with fallback is taken only when RomUtil.isRestrictedRom returns
            // false.
            if (!RomUtil.isRestrictedRom()) {
                try {
                    params.type = WindowManager.LayoutParams.TYPE_TOAST;
                    windowManager.addView(floatView, params);
                } catch (Exception e) {
                    // A failed add leaves no window (the view gets no parent), so only an added view
                    // is removed; then retries with the overlay or phone type.
                    if (floatView.getParent() != null) windowManager.removeView(floatView);
                    ToastUtils.showWarning("TYPE_TOAST 失败");
                    addWindowView();
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    addWindowView();
                } else {
                    // Below API 23 on restricted ROMs, the view is added only after the permission
                    // callback succeeds; onFail leaves nothing shown.
                    params.type = WindowManager.LayoutParams.TYPE_PHONE;
                    FloatActivity.requestOverlayPermission(context, new PermissionCallback() {
                        @Override
                        public void onSuccess() {
                            windowManager.addView(floatView, params);
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }
            }
        }
    }

    /**
     * Writes params only; nothing is sent to WindowManager, so on a window that is already showing
     * this has no effect until an update method runs.
     */
    @Override
    public void setGravityAndPosition(int gravity, int x, int y) {
        params.gravity = gravity;
        params.x = x;
        posX = x;
        params.y = y;
        posY = y;
    }

    @Override
    public void setSize(int width, int height) {
        // Like setGravityAndPosition, this stages values for show. Use updateSize once the window
        // exists.
        params.width = width;
        params.height = height;

    }

    @Override
    public void setView(View view) {
        this.floatView = view;
    }

    @Override
    public void updateSize(int width, int height) {
        params.width = width;
        params.height = height;
        // updateViewLayout needs the view to be attached already, so this is valid only after show
        // has succeeded.
        windowManager.updateViewLayout(floatView, params);
    }

    @Override
    public void updateX(int x) {
        // Unlike updateY and updatePosition, x is not clamped.
        params.x = x;
        posX = x;
        windowManager.updateViewLayout(floatView, params);
    }

    @Override
    public void updatePosition(int x, int y) {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        // The window is kept below the status bar: with a 72-pixel bar, y = 30 becomes 72, and y =
        // 72 stays 72.
        if (y <= statusBarHeight) {
            y = statusBarHeight;
        }
        params.x = x;
        posX = x;
        params.y = y;
        posY = y;
        windowManager.updateViewLayout(floatView, params);
    }

    @Override
    public void updateY(int y) {
        // Same clamp as updatePosition, applied to y alone; x keeps its current value.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        if (y <= statusBarHeight) {
            y = statusBarHeight;
        }
        params.y = y;
        posY = y;
        windowManager.updateViewLayout(floatView, params);
    }
}
