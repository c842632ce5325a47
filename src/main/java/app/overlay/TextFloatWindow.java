/*
 * Displays a status-bar-high strip of white bold text on a translucent red background at the
 * top-left of the screen. Each message ends with a step counter taken from Config. init adds the
 * TextView once, hidden; updateText formats the text, makes the strip visible and re-applies the
 * layout. No timer hides the strip, so it stays until hide is called. Before init, the null fields
 * make both methods throw inside their catch blocks, which only print the error.
 */
package app.overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import ui.statusbar.StatusBarUtil;

public class TextFloatWindow {

    private static final TextFloatWindow INSTANCE = new TextFloatWindow();
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private TextView textView;
    private Handler handler;
    private Runnable hideTask;

    private TextFloatWindow() {
    }

    public static TextFloatWindow getInstance() {
        return INSTANCE;
    }


    public void hide() {
        try {
            textView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(Context context) {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                textView = new TextView(context);
                textView.setTextColor(Color.WHITE);
                // Size 10 is in scaled pixels, the unit setTextSize uses by default.
                textView.setTextSize(10);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundColor(Color.parseColor("#B0FF0000"));
                layoutParams = new WindowManager.LayoutParams();
                // Touches pass through. FLAG_LAYOUT_IN_SCREEN with y 0 places the strip from the
                // very top of the screen, and FLAG_KEEP_SCREEN_ON keeps the display on while it
                // shows.
                layoutParams.flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                +WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                                +WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                                +WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                                +WindowManager.LayoutParams.FLAG_FULLSCREEN;
                // RGBA_8888 keeps the alpha of the translucent background.
                layoutParams.format = PixelFormat.RGBA_8888;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                layoutParams.gravity = Gravity.START | Gravity.TOP;
                layoutParams.x = 0;
                layoutParams.y = 0;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                // The later assignment wins, so the height is the status bar height. The width
                // keeps the LayoutParams default, MATCH_PARENT.
                layoutParams.height = StatusBarUtil.getStatusBarHeight(context);
                windowManager.addView(textView, layoutParams);
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was added, so the next init tries again.
            windowManager = null;
        }
    }

    public void updateText(Context context, String text) {
        try {
            // Counter is (actionIndex+1)/actionCount, capped at actionCount. With actionCount 5,
            // actionIndex 2 gives "（3/5）" and actionIndex 4 or more gives "（5/5）".
            text = Config.actionIndex + 1 >= Config.actionCount ? text + "（" + Config.actionCount + "/" + Config.actionCount + "）" : text + "（" + (Config.actionIndex + 1) + "/" + Config.actionCount + "）";
            // Each call shows the strip again, even after hide.
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            windowManager.updateViewLayout(textView, layoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
