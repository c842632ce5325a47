/*
 * Keeps a control bar overlay, two status bars high, across the top of the screen. Its pause,
 * resume and exit presses go to EventBus subscribers, and its icons and counter follow Config.
 * init builds the bar once from the layout, wires the listeners and adds it hidden; update later
 * shows it and refreshes its contents. showPlaying and showPause set the icons directly without
 * posting anything. Every method catches its own exceptions, so calls made before init only print
 * an error.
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
import android.widget.TextView;

import com.ralvoro.intentsdklibrary.Bean.TopClickType;
import com.zy.click.R;

import ui.statusbar.StatusBarUtil;
import ui.statusbar.model.ClickEntry;
import org.greenrobot.eventbus.EventBus;

/**
 * Singleton control bar, full width and twice the status bar high, with pause, resume and exit
 * buttons, a message and a step counter. Button presses are sent as ClickEntry objects to
 * EventBus.getDefault().post.
 */
public class TopBarWindow {
    private static final TopBarWindow INSTANCE = new TopBarWindow();

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private TextView textView;
    private TextView countText;

    private View rootView;
    private ImageView playingView;
    private ImageView pauseView;

    private Handler handler;
    private Runnable hideTask;

    private TopBarWindow() {
    }

    public static TopBarWindow getInstance() {
        return INSTANCE;
    }

    /**
     * Rounds to the nearest pixel for positive input: density 3.0 and 8.5 dp give 25.5 + 0.5 = 26.
     */
    public int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Safe to call before init thanks to the null check; it only changes visibility.
     */
    public void hide() {
        try {
            if (rootView != null) rootView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While windowManager is set, later calls return at once. If getting the service, inflating
     * the layout or addView throws, the error is printed and windowManager is cleared, so the next
     * call starts over.
     */
    public void init(Context context) {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                rootView = View.inflate(context, R.layout.top_view_layout, null);
                pauseView = (ImageView) rootView.findViewById(R.id.id_pause);
                playingView = (ImageView) rootView.findViewById(R.id.id_playing);
                textView = (TextView) rootView.findViewById(R.id.id_text);
                countText = (TextView) rootView.findViewById(R.id.id_num);
                ImageView exitView = (ImageView) rootView.findViewById(R.id.id_exit);
                // The pause icon shows while running. A press swaps to the playing icon and posts
                // PAUSE, so the visible icon always names the next action.
                pauseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pauseView.setVisibility(View.GONE);
                        playingView.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new ClickEntry(TopClickType.PAUSE, ""));
                    }
                });
                // Same effect as a click. Returning true consumes the long press, so no click
                // follows it.
                pauseView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        pauseView.setVisibility(View.GONE);
                        playingView.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new ClickEntry(TopClickType.PAUSE, ""));
                        return true;
                    }
                });
                // The playing icon shows while paused. A press swaps back to pause and posts
                // RESUME.
                playingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playingView.setVisibility(View.GONE);
                        pauseView.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new ClickEntry(TopClickType.RESUME, ""));
                    }
                });
                // Same effect as a click, consumed by returning true.
                playingView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        playingView.setVisibility(View.GONE);
                        pauseView.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new ClickEntry(TopClickType.RESUME, ""));
                        return true;
                    }
                });
                // Exit only posts EXIT; the icons stay as they are.
                exitView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ClickEntry(TopClickType.EXIT, ""));
                    }
                });
                // Long press on exit posts the same EXIT event.
                exitView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        EventBus.getDefault().post(new ClickEntry(TopClickType.EXIT, ""));
                        return true;
                    }
                });
                layoutParams = new WindowManager.LayoutParams();
                // Touchable so the buttons work. FLAG_NOT_FOCUSABLE keeps key input and touches
                // outside the bar going to the windows behind it.
                layoutParams.flags =
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |          //不能抢占聚焦点
                                +WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                                +WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |    //全屏不受限制
                                +WindowManager.LayoutParams.FLAG_FULLSCREEN;
                layoutParams.format = PixelFormat.RGBA_8888;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
                }
                layoutParams.gravity = Gravity.START | Gravity.TOP;
                layoutParams.x = 0;
                layoutParams.y = 0;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Twice the status bar height: with a 63 px status bar the bar is 126 px tall,
                // starting at the screen's top edge.
                layoutParams.height = StatusBarUtil.getStatusBarHeight(context) * 2;
                windowManager.addView(rootView, layoutParams);
                if (rootView != null) rootView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Nothing was added, so the next init tries again.
            windowManager = null;
        }
    }

    /**
     * Leaves the same icon state as a pause press, without posting an event.
     */
    public void showPlaying() {
        try {
            if (pauseView != null)
                pauseView.setVisibility(View.GONE);
            if (playingView != null) playingView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the same icon state as a resume press, without posting an event.
     */
    public void showPause() {
        try {
            if (playingView != null)
                playingView.setVisibility(View.GONE);
            if (pauseView != null) pauseView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update(Context context, String text) {
        try {
            // Shown on every update, even after hide.
            if (rootView != null) rootView.setVisibility(View.VISIBLE);
            // Config.paused picks the icon: false shows pause, true shows playing.
            if (!Config.paused) {
                if (playingView != null)
                    playingView.setVisibility(View.GONE);
                if (pauseView != null) pauseView.setVisibility(View.VISIBLE);
            } else {
                if (pauseView != null)
                    pauseView.setVisibility(View.GONE);
                if (playingView != null) playingView.setVisibility(View.VISIBLE);
            }
            if (textView != null) textView.setText(text);
            // The counter view may be absent from the layout; the counter text is then skipped.
            if (countText != null) {
                // Counter is (actionIndex+1)/actionCount, capped at actionCount. For example,
                // actionIndex 2 with actionCount 4 shows "（3/4）".
                if (Config.actionIndex + 1 >= Config.actionCount) {
                    countText.setText("（" + Config.actionCount + "/" + Config.actionCount + "）");
                } else {
                    countText.setText("（" + (Config.actionIndex + 1) + "/" + Config.actionCount + "）");
                }
            }
            // Relayout after the changes. Before init, windowManager is null and the catch prints
            // the error.
            windowManager.updateViewLayout(rootView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
