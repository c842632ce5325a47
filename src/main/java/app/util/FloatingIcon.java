/*
 * Adds one half-transparent image as a system overlay window at a given position and removes it
 * again. The window manager, view and layout params are kept in fields so that removeIcon can find
 * what showIcon added.
 */
package app.util;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zy.click.R;

public class FloatingIcon {
    private final static FloatingIcon INSTANCE = new FloatingIcon();


    private FloatingIcon() {
    }

    public static FloatingIcon getInstance() {

        return INSTANCE;
    }

    private WindowManager windowManager;
    private ImageView icon;
    private android.view.WindowManager.LayoutParams layoutParams;
    private int offsetX = 0;
    private int offsetY = 0;

    /**
     * Call only after showIcon. Without it, windowManager is null, and the resulting exception is
     * caught and printed. Clearing the fields afterwards makes a repeated call do the same.
     */
    public void removeIcon(Context context) {
        try {
            windowManager.removeView(icon);
            windowManager = null;
            icon = null;
            layoutParams = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates a new view each time and overwrites the fields, so removeIcon must be called before
     * showing again, or the earlier icon stays on screen with no reference left to remove it.
     */
    public void showIcon(Context context, int x, int y) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        icon = new ImageView(context);
        icon.setAlpha(0.5f);
        com.bumptech.glide.Glide.with(context).load(R.drawable.userbg).into(icon);
        layoutParams = new android.view.WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Not focusable and not touchable, so keys and touches pass to what lies beneath, and the
        // screen stays on while the icon is shown.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        layoutParams.format = PixelFormat.TRANSLUCENT;

        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;//系统提示窗口，总是出现在应用程序窗口之上
        layoutParams.x = x;
        layoutParams.y = y;
        windowManager.addView(icon, layoutParams);

    }


}
