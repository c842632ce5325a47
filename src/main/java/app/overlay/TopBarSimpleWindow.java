/*
 * Runs a control bar overlay whose pause and playing icons follow Config.paused and whose buttons
 * report presses through EventBus. init inflates the layout once, stores the icon and text views
 * in fields, wires click and long-click listeners and adds the bar hidden. update shows the bar,
 * sets the icon, message and counter, then relayouts it. showPlaying and showPause switch icons
 * from outside without posting events, and hide only changes visibility. update needs init to have
 * added the view; otherwise updateViewLayout throws and the error is only printed.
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
 * Singleton control bar, full width and exactly one status bar high, with pause, resume and exit
 * buttons, a message and a step counter. Presses go out as ClickEntry objects to EventBus.getDefault().post.
 */
public class TopBarSimpleWindow {
    private static final TopBarSimpleWindow INSTANCE = new TopBarSimpleWindow();

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private TextView textView;
    private TextView countText;

    private View rootView;
    private ImageView playingView;
    private ImageView pauseView;

    private Handler handler;
    private Runnable hideTask;

    private TopBarSimpleWindow() {
    }

    public static TopBarSimpleWindow getInstance() {
        return INSTANCE;
    }

    /**
     * Rounds to the nearest pixel for positive input: density 2.75 and 10 dp give 27.5 + 0.5 = 28.
     */
    public int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public void hide() {
        try {
            // The null check lets hide run before init without throwing.
            if (rootView != null) rootView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is added once; later calls do nothing while windowManager is set. A failure, such as
     * missing overlay permission, is printed and leaves windowManager unset for the next call.
     */
    public void init(Context context) {
        try {
            if (windowManager == null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                rootView = View.inflate(context, R.layout.top_view_layout, null);
                // The listeners below read these fields, so each press toggles the views stored
                // here.
                pauseView = (ImageView) rootView.findViewById(R.id.id_pause);
                playingView = (ImageView) rootView.findViewById(R.id.id_playing);
                textView = (TextView) rootView.findViewById(R.id.id_text);
                countText = (TextView) rootView.findViewById(R.id.id_num);
                ImageView exitView = (ImageView) rootView.findViewById(R.id.id_exit);
                // The visible icon is the action the next press takes. Pressing pause swaps to the
                // playing icon and posts PAUSE.
                pauseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pauseView.setVisibility(View.GONE);
                        playingView.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new ClickEntry(TopClickType.PAUSE, ""));
                    }
                });
                // A long press does the same as a click. Returning true consumes it, so no click
                // follows.
                pauseView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        pauseView.setVisibility(View.GONE);
                        playingView.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new ClickEntry(TopClickType.PAUSE, ""));
                        return true;
                    }
                });
                // The playing icon stands for the paused state. Pressing it swaps back to pause
                // and posts RESUME.
                playingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playingView.setVisibility(View.GONE);
                        pauseView.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new ClickEntry(TopClickType.RESUME, ""));
                    }
                });
                playingView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        playingView.setVisibility(View.GONE);
                        pauseView.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post(new ClickEntry(TopClickType.RESUME, ""));
                        return true;
                    }
                });
                // Exit leaves the icons unchanged and only posts EXIT; what happens next is up to
                // the subscribers.
                exitView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EventBus.getDefault().post(new ClickEntry(TopClickType.EXIT, ""));
                    }
                });
                exitView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        EventBus.getDefault().post(new ClickEntry(TopClickType.EXIT, ""));
                        return true;
                    }
                });
                layoutParams = new WindowManager.LayoutParams();
                // Without FLAG_NOT_TOUCHABLE the buttons receive touches. FLAG_NOT_FOCUSABLE lets
                // touches outside the bar, and key events, go to the windows behind it.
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
                // With FLAG_LAYOUT_IN_SCREEN, x 0 and y 0 pin the bar to the screen's top-left
                // corner, at full width and one status bar high.
                layoutParams.gravity = Gravity.START | Gravity.TOP;
                layoutParams.x = 0;
                layoutParams.y = 0;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = StatusBarUtil.getStatusBarHeight(context);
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
     * Leaves the same icon state as a pause press, but posts no event.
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
     * Leaves the same icon state as a resume press, but posts no event.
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
            // With Config.paused false the pause icon shows; with true the playing icon shows.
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
            // The counter view may be absent from the layout; the text is then skipped while the
            // rest still updates.
            if (countText != null) {
                // Counter caps at actionCount. For example, actionCount 3 and actionIndex 5 shows
                // "（3/3）".
                if (Config.actionIndex + 1 >= Config.actionCount) {
                    countText.setText("（" + Config.actionCount + "/" + Config.actionCount + "）");
                } else {
                    countText.setText("（" + (Config.actionIndex + 1) + "/" + Config.actionCount + "）");
                }
            }
            // Relayout after the changes. If init never added the view, windowManager is null and
            // the catch prints the error.
            windowManager.updateViewLayout(rootView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
