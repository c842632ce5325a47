/*
 * Builds a new ActionBean or edits an existing one, then reports the result to an ActionCallback.
 * createAction and editAction first load the shared fields (action, detail, callback, item), then
 * configureAction picks an input step from the action type. Input steps include a full-screen
 * point or swipe picker, a text dialog, or a screen-region capture, and some types report at once.
 * Listeners in those steps read the fields through the static accessors only when the user
 * confirms, so a second create or edit call before then replaces the state they will use. The
 * press timer fields are shared with PressListener for press-and-hold nudging.
 */
package action.editor;

import android.graphics.BitmapFactory;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.ralvoro.screenshortlibrary.ShortCutSDK;
import com.lorleren.floatwindow.PointView;
import com.lorleren.floatwindow.SwipeView;
import com.zy.click.App.MyApp;
import com.zy.click.Bean.ItemBean;
import com.zy.click.Bean.SQL.ActionBean;
import com.zy.click.Bean.SQL.DetailBean;
import com.zy.click.R;

import app.script.core.callback.ActionCallback;
import app.floatview.FloatViewSwitch;
import app.util.BitmapUtil;
import app.util.CommonUtils;
import app.util.DialogManager;
import app.util.FeedbackUtil;
import ui.statusbar.StatusBarUtil;
import app.util.ToastUtils;
import app.overlay.service.DeviceUtils;

import app.floatwindow.FloatWindow;

import java.util.Timer;
import java.util.TimerTask;

// 动作编辑,动作配置
public class ActionEditor {
    /**
     * Eagerly created sole instance: every caller shares the same fields, so only one edit session
     * is live at a time.
     */
    private static final ActionEditor INSTANCE = new ActionEditor();
    private static final String TAG = "ParamUtils";
    /**
     * The bean handed to onResult on both success and cancel; input steps attach detail to it
     * before reporting success.
     */
    private ActionBean action;
    /**
     * Receives the values an input step collects; on edit it is the model's own DetailBean, so
     * fields a step does not set keep their stored values.
     */
    private DetailBean detail;
    /**
     * Replaced on every createAction or editAction; listeners read it when they fire, not when
     * they are registered.
     */
    private ActionCallback callback;
    /**
     * Non-null only after createAction, because editAction clears it; only the a_app case reads
     * it.
     */
    private ItemBean item;

    /**
     * Together with pressTask, at most one repeating move timer, set by PressListener and stopped
     * by cancelTimers.
     */
    private Timer pressTimer;
    private TimerTask pressTask;

    private ActionEditor() {
    }

    public static ActionEditor getInstance() {
        return INSTANCE;
    }

    //-----------------------------------------动作具体实现--------------------------------------

    //f 完成动作
    private void finishAction(String type) {
        // No setDetailBean call happens here, so the action goes out with whatever DetailBean it
        // already carries.
        FeedbackUtil.vibrateTick(MyApp.getContext());
        callback.onResult(true, action);
    }

    //f 点击
    private void showPointView() {
        try {
            // Destroying an earlier window under the same tag first keeps a single point window,
            // since build registers the new one under that tag.
            if (FloatWindow.get("pointView") != null) {
                FloatWindow.destroy("pointView");
            }

            final View view = View.inflate(MyApp.getContext(), R.layout.layout_point, null);
            TextView cancel = view.findViewById(R.id.id_cancel);
            TextView sure = view.findViewById(R.id.id_sure);
            TextView left = view.findViewById(R.id.id_left);
            TextView right = view.findViewById(R.id.id_right);
            TextView up = view.findViewById(R.id.id_up);
            TextView down = view.findViewById(R.id.id_down);
            final PointView pointView = view.findViewById(R.id.id_pointview);
            // In landscape the sides swap and the navigation bar height is added to the width; for
            // example, screenWidth 1080, screenHeight 2200 and a 126 bar give a 2326 by 1080
            // window.
            if (DeviceUtils.getInstance().isPortrait(MyApp.getContext())) {
                FloatWindow.with(MyApp.getContext()).setView(view).setTag("pointView").setWidth((MyApp.screenWidth)).setHeight(MyApp.screenHeight).setMoveType(1).setDesktopShow(true).setMoveStyle(500L, new AccelerateInterpolator()).build();
            } else {
                FloatWindow.with(MyApp.getContext()).setView(view).setTag("pointView").setWidth(MyApp.screenHeight + StatusBarUtil.getNavigationBarHeight(MyApp.getContext())).setHeight((MyApp.screenWidth)).setMoveType(1).setDesktopShow(true).setMoveStyle(500L, new AccelerateInterpolator()).build();
            }

            //注册事件
            bindPointDirection(left, "left", pointView);
            // Each arrow gets a PressListener, so holding it keeps moving the marker until
            // release.
            bindPointDirection(right, "right", pointView);
            bindPointDirection(up, "up", pointView);
            bindPointDirection(down, "down", pointView);

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(MyApp.getContext());
                    FloatViewSwitch.setPointViewVisible(false);
                    // Cancel hides the window and reports false with the action and detail left
                    // untouched.
                    getCallback(ActionEditor.this).onResult(false, getAction(ActionEditor.this));
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(MyApp.getContext());
                    FloatViewSwitch.setPointViewVisible(false);
                    // The marker centre is read in window coordinates and shifted by the status
                    // bar height along the axis it occupies in that orientation. For example, in
                    // portrait a centre of (540, 900) with a 72 bar is saved as (540, 972).
                    int x = pointView.getCenterX();
                    int y = pointView.getCenterY();
                    if (DeviceUtils.getInstance().isPortrait(MyApp.getContext())) {
                        y += StatusBarUtil.getStatusBarHeight(MyApp.getContext());
                    } else {
                        x += StatusBarUtil.getStatusBarHeight(MyApp.getContext());
                    }
                    getDetailBean(ActionEditor.this).setPointX0(x);
                    getDetailBean(ActionEditor.this).setPointY0(y);
                    // A tap is stored as a single 50 ms touch.
                    getDetailBean(ActionEditor.this).setDruation(50);
                    getDetailBean(ActionEditor.this).setRepeat(1);
                    getAction(ActionEditor.this).setDetailBean(getDetailBean(ActionEditor.this));
                    getCallback(ActionEditor.this).onResult(true, getAction(ActionEditor.this));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //f 滑动
    private void showSwipeView() {
        // Mirrors showPointView but collects two points, a start and an end, under the "swipeView"
        // tag.
        try {
            if (FloatWindow.get("swipeView") != null) {
                FloatWindow.destroy("swipeView");
            }

            final View view = View.inflate(MyApp.getContext(), R.layout.layout_swipe, null);
            TextView cancel = view.findViewById(R.id.id_cancel);
            TextView sure = view.findViewById(R.id.id_sure);
            TextView left = view.findViewById(R.id.id_left);
            TextView right = view.findViewById(R.id.id_right);
            TextView up = view.findViewById(R.id.id_up);
            TextView down = view.findViewById(R.id.id_down);
            // Holds the start and end markers whose centres become the swipe's endpoints.
            final SwipeView swipeView = view.findViewById(R.id.id_swipe_view);
            if (DeviceUtils.getInstance().isPortrait(MyApp.getContext())) {
                FloatWindow.with(MyApp.getContext()).setView(view).setTag("swipeView").setWidth((MyApp.screenWidth)).setHeight(MyApp.screenHeight).setMoveType(1).setDesktopShow(true).setMoveStyle(500L, new AccelerateInterpolator()).build();
            } else {
                FloatWindow.with(MyApp.getContext()).setView(view).setTag("swipeView").setWidth(MyApp.screenHeight + StatusBarUtil.getNavigationBarHeight(MyApp.getContext())).setHeight((MyApp.screenWidth)).setMoveType(1).setDesktopShow(true).setMoveStyle(500L, new AccelerateInterpolator()).build();
            }


            //注册事件
            bindSwipeDirection(left, "left", swipeView);
            // Swipe arrows use a plain click listener, so each tap moves the markers once with no
            // hold-to-repeat.
            bindSwipeDirection(right, "right", swipeView);
            bindSwipeDirection(up, "up", swipeView);
            bindSwipeDirection(down, "down", swipeView);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(MyApp.getContext());
                    FloatViewSwitch.setSwipeViewVisible(false);
                    getCallback(ActionEditor.this).onResult(false, getAction(ActionEditor.this));
                }
            });
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(MyApp.getContext());
                    FloatViewSwitch.setSwipeViewVisible(false);
                    // Both endpoints get the same status bar shift as the point picker. For
                    // example, in landscape with a 72 bar, x values 200 and 900 become 272 and
                    // 972.
                    int x0 = swipeView.getCenterX0();
                    int x1 = swipeView.getCenterX1();
                    int y0 = swipeView.getCenterY0();
                    int y1 = swipeView.getCenterY1();
                    if (DeviceUtils.getInstance().isPortrait(MyApp.getContext())) {
                        y0 += StatusBarUtil.getStatusBarHeight(MyApp.getContext());
                        y1 += StatusBarUtil.getStatusBarHeight(MyApp.getContext());
                    } else {
                        x0 += StatusBarUtil.getStatusBarHeight(MyApp.getContext());
                        x1 += StatusBarUtil.getStatusBarHeight(MyApp.getContext());
                    }
                    getDetailBean(ActionEditor.this).setPointX0(x0);
                    getDetailBean(ActionEditor.this).setPointY0(y0);
                    getDetailBean(ActionEditor.this).setPointX1(x1);
                    getDetailBean(ActionEditor.this).setPointY1(y1);
                    // A swipe runs for 300 ms, against 50 ms for a tap.
                    getDetailBean(ActionEditor.this).setDruation(300);
                    getDetailBean(ActionEditor.this).setRepeat(1);
                    getAction(ActionEditor.this).setDetailBean(getDetailBean(ActionEditor.this));
                    getCallback(ActionEditor.this).onResult(true, getAction(ActionEditor.this));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //------------------------------------------------------------------------------------------
    private void configureAction(String type) {
        // Each type either opens an input step that reports later from its listener, or reports at
        // once through finishAction. A type that matches no case shows nothing and reports
        // onResult(false, action).
        switch (type) {
            //f 视觉
            case "a_click":
                // The window is built first, then shown through FloatViewSwitch; the cancel and
                // sure listeners hide it again.
                showPointView();
                FloatViewSwitch.setPointViewVisible(true);
                break;
            case "a_swipe":
                showSwipeView();
                FloatViewSwitch.setSwipeViewVisible(true);
                break;
            case "a_t_click":
                // Empty text reports false. Otherwise the text is stored with the same 50 ms,
                // single-repeat timing as a coordinate tap.
                DialogManager.getInstance().showEditDialog(MyApp.getContext(), InputType.TYPE_CLASS_TEXT
                        , "点击文字"
                        , "请输入您要点击的文字", ""
                        , new DialogManager.TextCallback() {
                            @Override
                            public void onText(String param) {
                                if (!TextUtils.isEmpty(param)) {
                                    FeedbackUtil.vibrateTick(MyApp.getContext());
                                    getDetailBean(ActionEditor.this).setText(param);
                                    getDetailBean(ActionEditor.this).setDruation(50);
                                    getDetailBean(ActionEditor.this).setRepeat(1);
                                    getAction(ActionEditor.this).setDetailBean(getDetailBean(ActionEditor.this));
                                    getCallback(ActionEditor.this).onResult(true, getAction(ActionEditor.this));
                                } else {
                                    getCallback(ActionEditor.this).onResult(false, getAction(ActionEditor.this));
                                }
                            }
                        }, true);
                break;
            case "a_t_input":
                // Unlike a_t_click, only the text is set; duration and repeat stay as they are in
                // detail.
                DialogManager.getInstance().showEditDialog(MyApp.getContext(), InputType.TYPE_CLASS_TEXT
                        , "输入文字"
                        , "请输入您要输入的文字", ""
                        , new DialogManager.TextCallback() {
                            @Override
                            public void onText(String param) {
                                if (!TextUtils.isEmpty(param)) {
                                    FeedbackUtil.vibrateTick(MyApp.getContext());
                                    getDetailBean(ActionEditor.this).setText(param);
                                    getAction(ActionEditor.this).setDetailBean(getDetailBean(ActionEditor.this));
                                    getCallback(ActionEditor.this).onResult(true, getAction(ActionEditor.this));
                                } else {
                                    getCallback(ActionEditor.this).onResult(false, getAction(ActionEditor.this));
                                }
                            }
                        }, true);
                break;
            case "a_img":
                // The capture writes the chosen region to the given path. A false result still
                // vibrates, then reports false.
                ShortCutSDK.getInstance().startCaptureByRect(MyApp.getContext(), CommonUtils.getCapturePath(), new ShortCutSDK.RectCallback() {
                    @Override
                    public void onRectResult(boolean ok, String path) {
                        if (ok) {
                            FeedbackUtil.vibrateTick(MyApp.getContext());
                            // The similarity is fixed at 60. The captured image file is
                            // decoded and kept in the bean as a Base64 string.
                            getDetailBean(ActionEditor.this).setPicLike(60);  //设置相似度
                            getDetailBean(ActionEditor.this).setImgString(BitmapUtil.bitmapToBase64(BitmapFactory.decodeFile(path)));
                            getDetailBean(ActionEditor.this).setDruation(50);
                            getDetailBean(ActionEditor.this).setRepeat(1);
                            getAction(ActionEditor.this).setDetailBean(getDetailBean(ActionEditor.this));
                            getCallback(ActionEditor.this).onResult(true, getAction(ActionEditor.this));
                        } else {
                            FeedbackUtil.vibrateTick(MyApp.getContext());
                            getCallback(ActionEditor.this).onResult(false, getAction(ActionEditor.this));
                        }
                    }
                });
                break;
            //f 按键
            case "key_back":
            case "key_home":
            case "key_recent":
            case "c_shortcut":
            case "c_lock":
                // Key and system types need no input, so they report success immediately.
                finishAction(type);
                break;
            //f 延时 文字输入
            case "c_delay":
                // The prompt asks for milliseconds. Text that Integer.parseInt rejects, such as
                // "3000000000" (beyond int range), ends in the catch below, which shows the toast
                // and reports onResult(false, action).
                DialogManager.getInstance().showEditDialog(MyApp.getContext(), InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                        , "延时时间"
                        , "请输入延时时间，单位毫秒", ""
                        , new DialogManager.TextCallback() {
                            @Override
                            public void onText(String param) {
                                if (!TextUtils.isEmpty(param)) {
                                    try {
                                        FeedbackUtil.vibrateTick(MyApp.getContext());
                                        // The parsed number becomes the duration as is; for
                                        // example, "1500" stores 1500.
                                        getDetailBean(ActionEditor.this).setDruation(Integer.parseInt(param));
                                        getAction(ActionEditor.this).setDetailBean(getDetailBean(ActionEditor.this));
                                        getCallback(ActionEditor.this).onResult(true, getAction(ActionEditor.this));
                                    } catch (Exception e) {
                                        ToastUtils.showError("数字太大");
                                        e.printStackTrace();
                                        getCallback(ActionEditor.this).onResult(false, getAction(ActionEditor.this));
                                    }
                                } else {
                                    getCallback(ActionEditor.this).onResult(false, getAction(ActionEditor.this));
                                }
                            }
                        }, true);
                break;
            //f 打开软件
            case "a_app":
                try {
                    FeedbackUtil.vibrateTick(MyApp.getContext());
                    // item is assigned only by createAction. The app name and package come from
                    // that ItemBean; editAction clears it, so an edit keeps the stored package.
                    if (item != null) {
                        action.setActionName(item.getActionName());
                        detail.setPackName(item.getActionDetail());
                    }
                    action.setDetailBean(detail);
                    // This case reports directly rather than through finishAction. If anything
                    // here throws, the exception is only printed and no result is reported.
                    callback.onResult(true, action);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            //f 快捷功能设置
            case "c_wifi":
            case "c_fly":
            case "c_notic":
            case "c_right":
            case "c_bluetooth":
            case "c_nfc":
            case "c_gps":
            case "c_gprs":
                finishAction(type);
                break;
            //f 系统设置，其他设置:含启动动作
            case "setting_system":
            case "setting_as":
            case "c_wx_sao":
            case "c_zfb_sao":
            case "c_zfb_shou":
            case "c_zfb_fu":
            case "c_zxing":
                finishAction(type);
                break;
            default:
                callback.onResult(false, action);
                break;
        }
    }

    //-------------------------------------------------------------------------------
    // 绑定事件

    //f 滑动事件
    private void bindSwipeDirection(TextView textView, final String direction, final SwipeView swipeView) {
        // Each click moves the swipe markers one step in the bound direction.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipeView.moveByDirection(direction);
            }
        });
    }

    //f 点击事件
    private void bindPointDirection(TextView textView, final String direction, final PointView pointView) {
        // Hold-to-repeat is driven by PressListener, which keeps its timer in this editor's shared
        // fields.
        textView.setOnTouchListener(new PressListener(this, pointView, direction));
    }

    //-------------------------------------------------------------------------------
    //f 编辑动作
    public void editAction(ActionBean model, final ActionCallback callback) {
        // Clearing item makes the a_app case keep the stored package instead of one from an
        // earlier createAction.
        this.callback = callback;
        this.item = null;
        this.action = model;
        // The model's DetailBean is edited in place rather than copied, so changes land on the
        // bean the caller passed in.
        this.detail = model.getDetailBean();
        //根据动作类型
        String type = model.getActionType();
        configureAction(type);
    }

    //f 创建动作
    public void createAction(ItemBean item, final ActionCallback callback) {
        // A new action gets a fresh id and creation time, zero delay and sort number, enabled
        // state and empty remark and other. Its name and type come from item.
        this.callback = callback;
        this.item = item;
        this.action = new ActionBean();
        action.setActionID(CommonUtils.createId());
        action.setActionName(item.getActionName());
        String type = item.getActionType();
        action.setActionType(type);
        action.setDelay(0);
        action.setSortNum(0);
        action.setCreateTime(CommonUtils.getCurrentTime());
        action.setAutoID(null);
        action.setEnable(true);
        action.setRemark("");
        action.setOther("");
        //设置内容
        this.detail = new DetailBean();
        configureAction(type);
    }

    //-------------------------------------------------------------------------------
    public static DetailBean getDetailBean(ActionEditor editor) {
        return editor.detail;
    }

    public static ActionBean getAction(ActionEditor editor) {
        return editor.action;
    }

    public static ActionCallback getCallback(ActionEditor editor) {
        return editor.callback;
    }

    public static Timer getTimer(ActionEditor editor) {
        return editor.pressTimer;
    }

    /**
     * Returns the value just assigned, so a call can be chained.
     */
    public static Timer setTimer(ActionEditor editor, Timer timer) {
        return editor.pressTimer = timer;
    }

    public static TimerTask getTimerTask(ActionEditor editor) {
        return editor.pressTask;
    }

    public static TimerTask setTimerTask(ActionEditor editor, TimerTask task) {
        return editor.pressTask = task;
    }
    //-------------------------------------------------------------------------------

    //定时器
    public void cancelTimers() {
        // Cancels the task, then the timer, and clears both so the next press starts fresh; with
        // neither set it does nothing. A cancelled java.util.Timer cannot schedule again, which is
        // why PressListener makes a new one on each press.
        try {
            if (pressTask != null) {
                this.pressTask.cancel();
                this.pressTask = null;
            }
            if (pressTimer != null) {
                pressTimer.cancel();
                this.pressTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
