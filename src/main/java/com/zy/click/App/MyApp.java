/*
 * Holds the app-wide state of an on-screen auto-click tool: the floating menu and pause windows,
 * the script being edited, script runs and membership status. Most traffic between components goes
 * through EventBus: onCreate registers this instance in the main process, and the @Subscribe
 * handlers turn key presses, pause, resume and exit taps, and run requests into calls on this
 * class. A run starts with a DoAutoBean 101, which clears the job queue and then posts 107. The
 * 107 case calls startAuto, and runAutoLoop's worker thread then adds one job per action to a
 * single-consumer JobManager. The static Config flags (enabled, paused, actionIndex, actionCount)
 * are shared by the run loop, stop, pause and the overlays. initSdks loads the saved token and
 * local grant, and startApp builds the job manager, database and floating windows, so those fields
 * stay null until it has run.
 */
package com.zy.click.App;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.birbit.android.jobqueue.config.Configuration;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.instacart.library.truetime.TrueTime;
import es.dmoko.toasty.Toasty;
import com.ralvoro.intentsdklibrary.Bean.TopClickType;
import com.ralvoro.intentsdklibrary.KeyClickBean;
import com.ralvoro.intentsdklibrary.SDK.Action.RecordSDK;
import com.ralvoro.intentsdklibrary.SDK.Event.EventSDK;
import com.zy.click.Action.HelpUtils;
import com.zy.click.Activity.AutoSettingActivity;
import com.zy.click.Activity.MainActivity;
import com.zy.click.Activity.v2.bean.HttpResponse;
import com.zy.click.Activity.v2.bean.IHttpResponse;
import com.zy.click.Activity.v2.bean.VipBean;
import com.zy.click.Activity.v2.bean.VipChangedEvent;
import com.zy.click.Activity.v2.bean.VipUnlockEvent;
import com.zy.click.Bean.ControkeyBean;
import com.zy.click.Bean.DoAutoBean;
import com.zy.click.Bean.MediaTypeBean;
import com.zy.click.Bean.MyToastBean;
import com.zy.click.Bean.ResetBean;
import com.zy.click.Bean.SQL.ActionBean;
import com.zy.click.Bean.SQL.AutoBean;
import com.zy.click.Bean.SQL.AutoBeanSqlUtil;
import com.zy.click.Bean.ShowAutoListBean;
import com.zy.click.R;

import ui.statusbar.AccessibilityEventBean;
import ui.statusbar.PathShowEvent;
import app.overlay.core.OverlayPermission;
import app.overlay.core.PositionBean;
import app.overlay.Config;
import app.overlay.service.AccessibilityController;
import app.overlay.service.DeviceUtils;
import app.overlay.PathFloatWindow;
import app.overlay.RectFloatWindow;
import app.overlay.TextFloatWindow;
import app.overlay.TopBarSimpleWindow;
import app.overlay.TopBarWindow;
import app.overlay.WaveFloatWindow;
import ui.statusbar.model.ClickEntry;
import ui.statusbar.model.EnabledFlag;
import ui.statusbar.model.ValueHolder;
import app.floatwindow.SettingsStore;
import app.script.core.action.ActionDialogManager;
import action.editor.ActionRecorder;
import app.action.adapter.ActionAdapter;
import app.action.adapter.AutoAdapter;
import app.script.core.callback.ActionCallback;
import app.script.core.callback.RecordCallback;
import app.floatview.FloatViewSwitch;
import app.network.ApiCallbacks;
import app.util.CommonUtils;
import app.util.DialogManager;
import app.util.DialogUtils;
import app.util.FeedbackUtil;
import app.util.LogUtils;
import app.util.ToastUtils;
import app.support.core.init.Initializer;
import app.vision.match.MatchResult;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.log.CustomLogger;
import app.floatwindow.FloatWindow;

import io.dcloud.ads.core.DCloudAdManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.opencv.android.OpenCVLoader;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;
import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.LoaderCallbackInterface;

public class MyApp extends Application {

    private static final String TAG = "MyApp";
    /**
     * Set only in onCreate, and only when the current process name equals the package name, so
     * getInstance returns null in any other process of the app.
     */
    private static MyApp instance;

    /**
     * Filled by addActivity and removeActivity; exitApp finishes every activity still listed here
     * before it ends the process.
     */
    private List<Activity> activities = new LinkedList<>();

    /**
     * pauseScript and resumeScript take its action name for the status text when runMode is not
     * 101.
     */
    private ActionBean currentAction;
    /**
     * The DoAutoBean 107 case sets it to 101. When it is 101, pause and resume show runningAuto's
     * name instead of currentAction's.
     */
    private int runMode;
    /**
     * The script started by the last DoAutoBean 107. The 106 case starts it again from a chosen
     * action index, and does nothing while this is null.
     */
    public static AutoBean runningAuto;
    private static Context appContext;
    /**
     * Built in initJobManager with exactly one consumer, so queued action jobs run one at a time
     * in the order they were added.
     */
    private JobManager jobManager;
    private Runtime runtime;
    private AudioManager audioManager;

    private LinearLayout menuLayout;
    private ImageView menuIcon;
    private LinearLayout rightLayout;
    private LinearLayout bottomLayout;
    private ListView listView;
    /**
     * Chooses what refreshRightPanel shows: true lists the saved scripts, false lists actionList
     * for the script being edited.
     */
    private boolean listMode;
    /**
     * A clone of the saved script being edited, or null when a new script is being built.
     * saveCurrentAuto uses it to decide between saving a copy of this script and creating a fresh
     * AutoBean.
     */
    private AutoBean editingAuto;
    private TextView rightTitle;
    private View pauseView;
    private ImageView pauseButton;
    private ImageView playButton;
    private ImageView exitIcon;
    private TextView tipText;
    /**
     * Actions of the script being edited, in display order. setActionList and loadAuto replace the
     * list object, so a reference held earlier can go stale.
     */
    private List<ActionBean> actionList = new ArrayList<>();
    private AutoAdapter autoListAdapter;
    private Intent launchIntent;
    private PowerManager.WakeLock wakeLock;
    /**
     * Filled by initScreenSize from the default display, and written into each newly saved script
     * as its phone size.
     */
    public static int screenHeight;
    public static int screenWidth;
    private Thread autoThread;
    /**
     * Reset to 0 by startAuto and runAutoLoop, and incremented once per 500 ms poll of the run
     * thread.
     */
    public static int runCount;
    private Handler handler;
    /**
     * Name of the key currently held down, or "" after its key-up. The runnable from
     * postKeyLongPress posts it as a long press only if it is still non-empty 1 s later.
     */
    private String pressedKey = "";
    /**
     * The pending long-press check. postKeyLongPress removes it before posting a new one, so only
     * the latest key-down can fire.
     */
    private Runnable pressRunnable;
    private Dialog randomClickDialog;
    public boolean enabled = true;
    /**
     * These static accessors take the instance explicitly and give the inner listener classes
     * access to private fields; each setter returns the value it stored.
     */
    public static String getPressedKey(MyApp myApp) {
        return myApp.pressedKey;
    }
    public static String setPressedKey(MyApp myApp, String s) {
        myApp.pressedKey = s;
        return s;
    }
    public static Dialog getRandomDialog(MyApp myApp) {
        return myApp.randomClickDialog;
    }
    public static JobManager getJobManager(MyApp myApp) {
        return myApp.jobManager;
    }

    /**
     * Passed to OpenCVLoader.initAsync when the bundled library does not load, and called directly
     * with SUCCESS by initOpenCv when it does.
     */
    private BaseLoaderCallback openCvCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            // Only SUCCESS is logged here. Every other status goes to the base handler.
            if (status == LoaderCallbackInterface.SUCCESS) {
                // OpenCV库已成功加载
                LogUtils.log(TAG, "OpenCV loaded successfully");
            } else {
                super.onManagerConnected(status);
            }
        }
    };


    /**
     * Returns null until onCreate has run in the main process.
     */
    public static MyApp getInstance() {
        return instance;
    }


    /**
     * Set to true before the work starts, so initSdks runs its body once; an exception inside
     * still leaves it true, and a later call does nothing.
     */
    public boolean sdkInitialized = false;
    /**
     * Same one-shot guard for startApp: it stays true even when a step inside startApp throws, so
     * there is no retry.
     */
    public boolean serviceStarted = false;
    /**
     * Device-login token, saved under "lastToken"/"token_main"; null or empty means hasToken is
     * false.
     */
    private String token = null;
    /**
     * The five-minute VIP refresh timer, null while it is not scheduled.
     */
    private Timer timer = null;
    /**
     * End of the local one-day grant, saved under "lastLocalVip"/"vip" as "yyyy-MM-dd HH:mm:ss";
     * null means there is no grant.
     */
    private Date vipExpiry = null;

    /**
     * Starts the network time sync, the ad, analytics and crash-report SDKs, then restores the
     * session. All of it shares one try, so a throw from an SDK init skips restoreSession and
     * leaves the token and grant unloaded.
     */
    public void initSdks() {
        if (!sdkInitialized) {
            sdkInitialized = true;
            try {
                // TrueTime initialisation does network I/O, so it runs on its own thread. Until it
                // finishes, TrueTime.now() can throw, and checkVipExpiry and grantOneDayVip then
                // skip their clock checks in their catch blocks.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            TrueTime.build().initialize();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                initDCloudAds();
                UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "main", 1, "");
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
                UMConfigure.setLogEnabled(false);
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
                // Runs last, after the SDKs, because it may start the device login and the licence
                // request right away.
                restoreSession();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Initialises the ad SDK with its app and ad ids from a chained config object.
     */
    private void initDCloudAds() {
        DCloudAdManager.InitConfig config = new DCloudAdManager.InitConfig();
        config.setAppId("YOUR_DCLOUD_APP_ID").setAdId("YOUR_DCLOUD_AD_ID");
        DCloudAdManager.init(this, config);
        DCloudAdManager.getVersion();
    }

    /**
     * Guarded by serviceStarted, so only the first call does any work. The steps share one try: if
     * one throws, the later ones are skipped. That includes the wake lock and the key listeners,
     * and the guard blocks a second attempt.
     */
    public void startApp() {
        if (!serviceStarted) {
            serviceStarted = true;
        } else {
            return;
        }
        try {
            initJobManager();
            // The script database must be ready before showFloatMenu, because refreshRightPanel
            // reads all scripts from it when listMode is true.
            AutoBeanSqlUtil.getInstance().initDbHelp(getApplicationContext());
            relaxStrictMode();
            initOpenCv();
            initScreenSize();
            showFloatMenu();
            showFloatPauseView();
            initFeedbackOverlays();

            PowerManager powermanager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running with the screen off, so queued jobs keep
            // executing. It is acquired without a timeout and released only in exitApp.
            wakeLock = powermanager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "com.zy.click:MyWakelockTag");
            wakeLock.acquire();
            Initializer.init(MyApp.this);
            // Registered last, after the pause view exists, because a volume-down long press or
            // screen-off calls stopScript, which hides pauseView.
            registerKeyListeners();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the tap and run feedback overlays once overlay permission is granted; a repeated
     * call keeps the windows already set up.
     */
    public void initFeedbackOverlays() {
        if (OverlayPermission.check(this)) {
            WaveFloatWindow.getInstance().init(MyApp.getContext());
            TopBarWindow.getInstance().init(MyApp.getContext());
            TopBarSimpleWindow.getInstance().init(MyApp.getContext());
            TextFloatWindow.getInstance().init(MyApp.getContext());
            RectFloatWindow.getInstance().init(MyApp.getContext());
            PathFloatWindow.getInstance().init(MyApp.getContext());
        }
    }

    /**
     * initDebug tries to load the native library packed with the app. If that fails, initAsync
     * asks the OpenCV Manager service for version 3.0.0 and reports back through openCvCallback.
     */
    private void initOpenCv() {
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync(OpenCVLoader.OPENCV_VERSION_3_0_0, this, openCvCallback);
        } else {
            // SUCCESS is the status the callback treats as loaded, so an already loaded library
            // takes the same path as a fresh load.
            openCvCallback.onManagerConnected(LoaderCallbackInterface.SUCCESS);
        }
    }

    private void relaxStrictMode() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            builder.detectFileUriExposure();
    }


    /**
     * Takes the default display's width and height in pixels through the display's legacy getters
     * and stores them in the static fields used when saving scripts.
     */
    private void initScreenSize() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();
        LogUtils.log(TAG, "width:" + screenWidth);
        LogUtils.log(TAG, "height:" + screenHeight);
    }

    /**
     * Prepares one run and hands it to runAutoLoop. Config.enabled is set true before the
     * ValueHolder post on purpose. The ValueHolder handler turns the post into a ClickEntry SHOW
     * only while enabled is true, and since this runs on the main thread the post is delivered at
     * once.
     */
    private void startAuto(AutoBean autoBean, int actionIndex) {
        Config.paused = false;
        // Initialises the accessibility controller with the application context before the run
        // loop checks whether the service is enabled.
        AccessibilityController.getInstance().init(getApplicationContext());

        LogUtils.log(TAG, "执行脚本：" + autoBean.getAutoName());

        DeviceUtils.getInstance().wakeUpScreen(this);
        Config.enabled = true;
        EventBus.getDefault().post(new ValueHolder(getString(R.string.mb29)));
        // An actionIndex of -1 (from the 107 case) passes the i >= actionIndex test for every
        // action, so the whole script runs; 106 passes a real index.
        runCount = 0;
        getInstance().runAutoLoop(autoBean, actionIndex);

    }


    /**
     * One consumer (min and max both 1) with load factor 1 makes the queue strictly sequential; an
     * idle consumer is kept for 120 before it is released. Of the custom logger's methods, only
     * d() writes to LogUtils, under the "JOBS" tag.
     */
    private void initJobManager() {
        jobManager = new JobManager(new Configuration.Builder(this)
                .customLogger(new CustomLogger() {
                    private static final String TAG = "JOBS";

                    @Override
                    public boolean isDebugEnabled() {
                        return true;
                    }

                    @Override
                    public void v(String text, Object... args) {
                    }

                    @Override
                    public void e(String text, Object... args) {
                        String.format(text, args);
                    }

                    @Override
                    public void e(Throwable t, String text, Object... args) {
                        String.format(text, args);
                    }

                    @Override
                    public void d(String text, Object... args) {
                        LogUtils.log(TAG, String.format(text, args));
                    }

                })
                .minConsumerCount(1)
                .maxConsumerCount(1)
                .loadFactor(1)
                .consumerKeepAlive(120)
                .build()
        );
    }

    /**
     * Rebuilds the floating pause/play/exit bar. Destroying the old window with the same tag first
     * keeps a second call from stacking two bars.
     */
    private void showFloatPauseView() {
        try {
            FloatWindow.destroy("floatViewPause");
            pauseView = View.inflate(getContext(), R.layout.layout_float_pause, null);
            FloatWindow.with(getApplicationContext())
                    .setView(pauseView)
                    .setTag("floatViewPause")//标识
                    .setMoveType(3)
                    .setDesktopShow(true)
                    .setMoveStyle(500, new AccelerateInterpolator())
                    .build();
            pauseButton = pauseView.findViewById(R.id.id_pause);
            playButton = pauseView.findViewById(R.id.id_play);
            exitIcon = pauseView.findViewById(R.id.id_exit);
            tipText = pauseView.findViewById(R.id.id_tip);

            // Swaps to the play icon at once, then posts ClickEntry PAUSE; the ClickEntry handler
            // calls pauseScript, which stops the job consumer.
            pauseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(getContext());
                    pauseButton.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new ClickEntry(TopClickType.PAUSE, ""));
                }
            });

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(getContext());
                    playButton.setVisibility(View.GONE);
                    pauseButton.setVisibility(View.VISIBLE);
                    EventBus.getDefault().post(new ClickEntry(TopClickType.RESUME, ""));
                }
            });
            // Posts ClickEntry EXIT, which the handler turns into stopScript, and shows the
            // add/menu float again.
            exitIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(getContext());
                    EventBus.getDefault().post(new ClickEntry(TopClickType.EXIT, ""));
                    FloatViewSwitch.setFloatAddVisible(true);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to the main looper, so the debounced VIP refresh runs on the main thread even when the
     * Timer thread schedules it.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 获取当前进程名字
     */
    private String getCurrentProcessName(Context context) {
        String processName = "";
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {

            if (appProcess.pid == pid) {
                processName = appProcess.processName;
                break;
            }
        }
        return processName;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (getCurrentProcessName(this).equals(getPackageName())) {
            instance = this;
            appContext = getApplicationContext();
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The refresh waiting on mainHandler, kept so scheduleVipRefresh can cancel it before posting
     * a new one.
     */
    public Runnable pendingVipRunnable = null;


    /**
     * Opens recording for a new script: it hides the right panel, forgets any script under edit
     * and switches to edit mode before addAction(true) starts the recorder.
     */
    public class RecordClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            FeedbackUtil.vibrateTick(getContext());
            rightLayout.setVisibility(View.GONE);
            editingAuto = null;
            listMode = false;
            addAction(true);
        }
    }

    /**
     * The application context stored in onCreate; it stays null in processes other than the main
     * one.
     */
    public static Context getContext() {
        return appContext;
    }

    public static ImageView getPauseButton(MyApp myApp) {
        return myApp.pauseButton;
    }

    public static ImageView getPlayButton(MyApp myApp) {
        return myApp.playButton;
    }

    public static LinearLayout getMenuLayout(MyApp myApp) {
        return myApp.menuLayout;
    }

    public static ImageView getMenuIcon(MyApp myApp) {
        return myApp.menuIcon;
    }

    public static List getActionList(MyApp myApp) {
        return myApp.actionList;
    }

    public static LinearLayout getRightLayout(MyApp myApp) {
        return myApp.rightLayout;
    }

    public static Intent getLaunchIntent(MyApp myApp) {
        return myApp.launchIntent;
    }

    public static AutoBean getEditingAuto(MyApp myApp) {
        return myApp.editingAuto;
    }

    public static AutoBean setEditingAuto(MyApp myApp, AutoBean autoBean) {
        myApp.editingAuto = autoBean;
        return autoBean;
    }

    public static boolean setListMode(MyApp myApp, boolean listMode) {
        myApp.listMode = listMode;
        return listMode;
    }

    public static Intent setLaunchIntent(MyApp myApp, Intent intent) {
        myApp.launchIntent = intent;
        return intent;
    }

    public static List setActionList(MyApp myApp, List list) {
        myApp.actionList = list;
        return list;
    }

    /**
     * 显示悬浮菜单窗口
     */
    private void showFloatMenu() {
        try {
            FloatWindow.destroy("floataddlayout");
            View floatView = View.inflate(getContext(), R.layout.float_menu, null);
            FloatWindow.with(getApplicationContext())
                    .setView(floatView)
                    .setTag("floataddlayout")//标识
                    .setX(SettingsStore.getScreenWidth(getContext()))
                    .setY((int) (SettingsStore.getScreenHeight(getContext()) * 0.3f))
                    .setMoveType(3)
                    .setDesktopShow(true)
                    .setMoveStyle(500, new AccelerateInterpolator())
                    .build();

            menuLayout = floatView.findViewById(R.id.id_menu_layout);
            menuIcon = floatView.findViewById(R.id.id_menu_icon);
            rightLayout = floatView.findViewById(R.id.id_right_layout);
            rightTitle = floatView.findViewById(R.id.id_right_title);
            bottomLayout = floatView.findViewById(R.id.id_right_buttom);
            listView = floatView.findViewById(R.id.id_listview);

            // A tap anywhere on the collapsed float expands it into the full menu.
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuLayout.setVisibility(View.VISIBLE);
                    menuIcon.setVisibility(View.GONE);
                }
            });
            floatView.findViewById(R.id.id_right_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveCurrentAuto();
                }
            });

            // Runs the script under edit only after two checks pass. If accessibility is off, a
            // dialog offers its settings. If the user is not VIP, a VipUnlockEvent is posted
            // instead of running.
            floatView.findViewById(R.id.id_right_run).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AccessibilityController.getInstance().isServiceEnabled(MyApp.getContext())) {
                        DialogUtils.showXySureDialog(MyApp.getContext(), "温馨提示", MyApp.getContext().getString(R.string.optf), true, true, "取消", "去开启", new DialogUtils.ChoiceCallback() {
                            @Override
                            public void onChoice(boolean isSure) {
                                if (isSure) {
                                    try {
                                        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        MyApp.getContext().startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, true);
                        return;
                    }
                    //未开通VIP
                    if (!MyApp.getInstance().isVip()) {
                        // When the app is in the background, MainActivity is started in a new task
                        // first and the VipUnlockEvent follows 1 s later through a main-thread
                        // Handler; when it is already in front, the event is posted at once.
                        if (!MyApp.getInstance().isAppForeground()) {
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            MyApp.getInstance().startActivity(intent);

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new VipUnlockEvent());
                                }
                            }, 1000);
                        } else {
                            EventBus.getDefault().post(new VipUnlockEvent());
                        }
                        return;
                    }
                    // Runs the unsaved list under edit as a temporary script, through the 101
                    // path, which first clears the job queue.
                    runNewScript(actionList);
                }
            });
            floatView.findViewById(R.id.id_right_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(getContext());
                    rightLayout.setVisibility(View.GONE);
                }
            });
            floatView.findViewById(R.id.id_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createAuto();
                }
            });
            floatView.findViewById(R.id.id_record).setOnClickListener(new RecordClickListener());
            floatView.findViewById(R.id.id_liset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(getContext());
                    showAutoList();
                }
            });
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK;
            // launchIntent keeps the last intent used.
            floatView.findViewById(R.id.id_home).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(getContext());
                    rightLayout.setVisibility(View.GONE);
                    launchIntent = new Intent(getContext(), MainActivity.class);
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                }
            });
            floatView.findViewById(R.id.id_setting).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSettings();
                }
            });

            // Only collapses the menu back to its icon; a running script is not affected.
            floatView.findViewById(R.id.id_exit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FeedbackUtil.vibrateTick(getContext());
                    menuLayout.setVisibility(View.GONE);
                    menuIcon.setVisibility(View.VISIBLE);
                }
            });

            floatView.findViewById(R.id.id_right_add).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addAction(false);
                }
            });
            refreshRightPanel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Of the forwarded key names, only a volume-down long press acts, by stopping the running
     * script; the other cases are received and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ControkeyBean event) {
        String key = event.getKeyValue();
        switch (key) {
            case "cutDownVolumeClick":
                break;
            case "cutDownVolumeLongPress":
                stopScript();
                break;
            case "addVolumeClick":
                break;
            case "addVolumeLongPress":
                break;
            case "backKeyLongPress":
                break;
            case "homeKeyLongPress":
                break;
            case "recentKeyLongPress":
                break;
        }
    }

    /**
     * 注册按键、通知栏文字与屏幕状态的监听
     */
    private void registerKeyListeners() {
        EventSDK.getInstance().setOnKeyClickListener(new EventSDK.KeyClickListener() {
            @Override
            public void onKeyClick(KeyClickBean keyClickBean) {
                if (keyClickBean != null) {
                    switch (keyClickBean.getKeyClickType()) {
                        case Volume_Down_Action_Down:
                            pressedKey = "cutDownVolumeLongPress";
                            postKeyLongPress();
                            break;
                        case Volume_Up_Action_Down:
                            pressedKey = "addVolumeLongPress";
                            postKeyLongPress();
                            break;
                        case Home_Action_Down:
                            pressedKey = "homeKeyLongPress";
                            postKeyLongPress();
                            break;
                        case Back_Action_Down:
                            pressedKey = "backKeyLongPress";
                            postKeyLongPress();
                            break;
                        case Recent_Action_Down:
                            pressedKey = "recentKeyLongPress";
                            postKeyLongPress();
                            break;
                        // These long clicks come from the SDK already detected, so they are posted
                        // at once without the 1 s timer.
                        case BackLongClick:
                            EventBus.getDefault().post(new ControkeyBean("backKeyLongPress"));
                            break;
                        case HomeLongClick:
                            EventBus.getDefault().post(new ControkeyBean("homeKeyLongPress"));
                            break;
                        case RecentLongClick:
                            EventBus.getDefault().post(new ControkeyBean("recentKeyLongPress"));
                            break;

                        // Only the two volume keys post a click on key-up; back, home and recent
                        // just clear the held key.
                        case Volume_Down_Action_Up:
                            EventBus.getDefault().post(new ControkeyBean("cutDownVolumeClick"));
                            pressedKey = "";
                            break;
                        case Volume_Up_Action_Up:
                            EventBus.getDefault().post(new ControkeyBean("addVolumeClick"));
                            pressedKey = "";
                            break;
                        case Back_Action_Up:
                            pressedKey = "";
                            break;
                        case Home_Action_Up:
                            pressedKey = "";
                            break;
                        case Recent_Action_Up:
                            pressedKey = "";
                            break;
                    }
                }
            }
        });

        // Notification text from the accessibility SDK is logged and forwarded unchanged on
        // EventBus as an AccessibilityEventBean.
        EventSDK.getInstance().setNotificationCallback(getContext(), new EventSDK.DataCallback() {
            @Override
            public void onData(AccessibilityEventBean accessibilityEventBean) {
                LogUtils.log("ListenService", "通知栏文字:" + accessibilityEventBean.getText());
                EventBus.getDefault().post(accessibilityEventBean);
            }
        });
        // Turning the screen off stops the running script; screen-on and unlock do nothing.
        EventSDK.getInstance().registerScreenListener(getContext(), new EventSDK.ScreenListener() {
            @Override
            public void onScreenChanged(EventSDK.ScreenType screenType) {
                switch (screenType) {
                    case SCREEN_ON:
                        break;
                    case SCREEN_OFF:
                        stopScript();
                        break;
                    case UNLOCKED:
                        break;
                }
            }
        });


    }

    /**
     * Creates its Handler lazily on the calling thread's looper. It cancels any earlier pending
     * check, so quick repeated key-downs leave only the last one, which reads pressedKey when it
     * fires 1000 ms later.
     */
    public void postKeyLongPress() {
        try {
            if (handler == null) {
                handler = new Handler();
            }
            if (pressRunnable != null) {
                handler.removeCallbacks(pressRunnable);
            }
            pressRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(pressedKey)) {
                        EventBus.getDefault().post(new ControkeyBean(pressedKey));
                    }
                }
            };
            handler.postDelayed(pressRunnable, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static entry point used by the Timer task in startVipTimer.
     */
    public static void refreshVip(MyApp application) {
        application.scheduleVipRefresh();
    }

    /**
     * Debounces refreshes. Each call cancels the pending runnable and posts a new one 100 ms later
     * on the main looper, so several calls within 100 ms lead to a single refreshVipInfo.
     */
    private void scheduleVipRefresh() {
        if (pendingVipRunnable != null) {
            mainHandler.removeCallbacks(pendingVipRunnable);
            pendingVipRunnable = null;
        }
        pendingVipRunnable = new Runnable() {
            @Override
            public void run() {
                pendingVipRunnable = null;
                refreshVipInfo(); // 执行一次
            }
        };
        mainHandler.postDelayed(pendingVipRunnable, 100);
    }

    @SuppressLint("SimpleDateFormat")
    private Date readLocalVipExpiry() {
        SharedPreferences pref = getSharedPreferences("lastLocalVip", Context.MODE_PRIVATE);
        String v = pref.getString("vip", null);
        if (v == null || v.isEmpty()) {
            return null;
        }
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(v);
            return date;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @SuppressLint("SimpleDateFormat")
    private void saveLocalVipExpiry() {
        if (vipExpiry == null) {
            SharedPreferences pref = getSharedPreferences("lastLocalVip", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.remove("vip");
            editor.apply();
        } else {
            SharedPreferences pref = getSharedPreferences("lastLocalVip", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            editor.putString("vip", formatter.format(vipExpiry));
            editor.apply();
        }
    }

    private String readSavedToken() {
        SharedPreferences pref = getSharedPreferences("lastToken", Context.MODE_PRIVATE);
        String tk = pref.getString("token_main", null);
        return tk;
    }

    /**
     * Mirrors the in-memory token: null removes the key, and any other value overwrites it.
     */
    private void saveToken() {
        if (token == null) {
            SharedPreferences pref = getSharedPreferences("lastToken", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.remove("token_main");
            editor.apply();
        } else {
            SharedPreferences pref = getSharedPreferences("lastToken", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("token_main", token);
            editor.apply();
        }
    }

    /**
     * Restores the saved token and grant. Without a token it starts the device login, whose
     * success refreshes the VIP info. With one it refreshes at once. Either way the five-minute
     * timer starts, first firing five minutes later.
     */
    private void restoreSession() {
        token = readSavedToken();
        vipExpiry = readLocalVipExpiry();
        if (!hasToken()) {
            requestToken();
        } else {
            refreshVipInfo();
        }
        startVipTimer();
    }

    /**
     * True only while the grant lies strictly in the future by the device clock; a null grant is
     * invalid.
     */
    private boolean isLocalVipValid() {
        if (vipExpiry != null && vipExpiry.getTime() > (new Date()).getTime()) {
            return true;
        }
        return false;
    }

    public VipBean vipInfo = null;

    /**
     * True only when this package's process reports IMPORTANCE_FOREGROUND; a null process list
     * counts as background.
     */
    public boolean isAppForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processInfos) {
            if (process.processName.equals(getPackageName()) && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    public boolean hasToken() {
        if (token == null || token.length() == 0) {
            return false;
        }
        return true;
    }

    /**
     * Server licence info is checked first and the local grant second; either one is enough.
     */
    public boolean isVip() {
        if (vipInfo != null && vipInfo.isVip()) {
            return true;
        }
        if (isLocalVipValid()) {
            return true;
        }
        return false;
    }

    /**
     * Only the server licence can grant lifetime status; the local one-day grant never does.
     */
    public boolean isVipForever() {
        if (vipInfo != null && vipInfo.isVip() && vipInfo.isVipForever()) {
            return true;
        }
        return false;
    }

    /**
     * Only errorCode 1 counts as success: the new token is stored and the licence requested. Any
     * other code leaves the token unset, with no retry here.
     */
    public void requestToken() {

        IHttpResponse<String> listener = new IHttpResponse<String>() {
            @Override
            public void onResponse(final HttpResponse<String> response) {
                if (response.errorCode == 1) {
                    setToken(response.userData);
                    //  新的token后需要请求VIP信息
                    refreshVipInfo();
                }
            }
        };
        ApiCallbacks.deviceLogin(listener);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String tk) {
        token = tk;
        saveToken();
    }

    /**
     * Drops the token and the server licence but keeps the local grant, so isVip can stay true
     * until that grant expires.
     */
    public void clearToken() {
        token = null;
        saveToken();
        vipInfo = null;
    }

    public JobManager getJobManager() {
        return jobManager;
    }

    /**
     * Stops the consumer only; queued jobs remain. The 101 case clears the queue itself between
     * pause and resume.
     */
    public void pauseJobs() {
        jobManager.stop();
    }

    public void resumeJobs() {
        jobManager.start();
    }

    /**
     * Drops the local one-day grant in two cases: when network time and system time differ by more
     * than 86,400 s, or when the grant has expired. Example: a gap of 90,000,000 ms is 90,000 s,
     * so the grant is cleared. If TrueTime.now() throws, the clock check is skipped and the grant is
     * kept.
     */
    public void checkVipExpiry() {
        if (vipExpiry != null) {
            try {
                Date networkDate = TrueTime.now();
                Date systemDate = new Date();

                long diff = Math.abs(networkDate.getTime() - systemDate.getTime());

                // 计算时间差的秒数
                long seconds = diff / 1000;

                // 判断时间差是否超过1天
                if (seconds > 24 * 60 * 60) {// 超过一天,删除记录
                    vipExpiry = null;
                    saveLocalVipExpiry();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Runs even when the clock check above kept the grant: a grant already past by the device
        // clock is removed and the removal persisted.
        if (vipExpiry != null && vipExpiry.getTime() < (new Date()).getTime()) {
            vipExpiry = null;
            saveLocalVipExpiry();
        }
    }

    /**
     * With a token, it requests the licence. Every response runs the local expiry check and posts
     * VipChangedEvent, but only errorCode 1 replaces vipInfo, so a failed request keeps the
     * previous server status. Without a token, only the local check and the event happen.
     */
    public void refreshVipInfo() {
        if (hasToken()) {
            IHttpResponse<VipBean> listener = new IHttpResponse<VipBean>() {
                @Override
                public void onResponse(final HttpResponse<VipBean> response) {
                    if (response.errorCode == 1) {
                        vipInfo = response.userData;
                    }
                    checkVipExpiry();
                    EventBus.getDefault().post(new VipChangedEvent());
                }
            };
            ApiCallbacks.getLicense(listener);
        } else {
            checkVipExpiry();
            EventBus.getDefault().post(new VipChangedEvent());
        }
    }

    /**
     * Refuses the grant when network and device time differ by more than 86,400 s. If TrueTime is
     * not ready, now() throws, and the grant goes ahead. The new expiry is now plus one calendar
     * day and replaces any existing grant; one with 10 hours left becomes 24 hours from now.
     */
    public void grantOneDayVip() {
        try {
            Date networkDate = TrueTime.now();
            Date systemDate = new Date();

            long diff = Math.abs(networkDate.getTime() - systemDate.getTime());

            // 计算时间差的秒数
            long seconds = diff / 1000;

            // 判断时间差是否超过1天
            if (seconds > 24 * 60 * 60) {// 超过一天,不能赠送
                ToastUtils.showInfo("手机时间与实际时间有较大出入，无法获得会员");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, 1);
        vipExpiry = calendar.getTime();
        saveLocalVipExpiry();

        ToastUtils.showInfo("您已获得一天Vip会员");
        EventBus.getDefault().post(new VipChangedEvent());
    }

    /**
     * Chooses the text in order: lifetime member, then the server's expiry string, then the local
     * grant formatted as "yyyy-MM-dd HH:mm:ss". A non-VIP user keeps the default prompt.
     */
    @SuppressLint("SimpleDateFormat")
    public String getVipStatusText() {
        String text = "开通连点器会员，畅享更多功能";
        if (isVip()) {
            if (vipInfo != null && vipInfo.isVip()) {
                if (vipInfo.isVipForever()) {
                    text = "您已是终身会员";
                } else {
                    text = "会员到期：" + vipInfo.expiry;
                }
            } else if (isLocalVipValid()) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                text = "会员到期：" + formatter.format(vipExpiry);
            }
        }
        return text;
    }

    /**
     * Both branches ask for a name and repeat count, and an empty name cancels without saving.
     * Each action's sortNum is rewritten to its current list position, which runAutoLoop's
     * sortActions later uses as the run order. After saving, the edit state is cleared and the
     * panel switches to the script list.
     */
    public void saveCurrentAuto() {
        if (editingAuto != null) {
            DialogManager.getInstance().showAutoNameDialog(getContext(), editingAuto.getAutoName(),
                    editingAuto.getRepeatNum(), new DialogManager.AutoNameCallback() {
                        @Override
                        public void onAutoName(String name, int repeatNum) {
                            if (TextUtils.isEmpty(name)) {
                                return;
                            }
                            // Reads editingAuto when the dialog confirms, and clones it, so the
                            // object held in editingAuto is not changed.
                            AutoBean auto = getEditingAuto(MyApp.this).clone();
                            auto.setAutoName(name);
                            auto.setRepeatNum(repeatNum);

                            ArrayList<ActionBean> actionList = new ArrayList<>();
                            for (int i = 0; i < getActionList(MyApp.this).size(); i++) {
                                ActionBean bean = (ActionBean) getActionList(MyApp.this).get(i);
                                // This changes the ActionBean objects in actionList itself; the
                                // new list holds the same objects, not copies.
                                bean.setSortNum(i);
                                actionList.add(bean);
                            }
                            auto.setAction_list(actionList);
                            AutoBeanSqlUtil.getInstance().add(auto);

                            ToastUtils.showSuccess("保存成功！");
                            setEditingAuto(MyApp.this, null);
                            getActionList(MyApp.this).clear();
                            setListMode(MyApp.this, true);
                            getInstance().refreshScriptList(true);
                        }
                    });
        } else {
            // A new script starts with repeat count 1 in the dialog.
            DialogManager.getInstance().showAutoNameDialog(getContext(), "", 1, new DialogManager.AutoNameCallback() {
                @Override
                public void onAutoName(String name, int repeatNum) {
                    if (TextUtils.isEmpty(name)) {
                        return;
                    }
                    ArrayList<ActionBean> actionList = new ArrayList<>();
                    for (int i = 0; i < getActionList(MyApp.this).size(); i++) {
                        ActionBean bean = (ActionBean) getActionList(MyApp.this).get(i);
                        bean.setSortNum(i);
                        actionList.add(bean);
                    }
                    // A null id and a freshly generated autoID mark it as a new record; the
                    // current screen size is stored with it.
                    AutoBean newAuto = new AutoBean();
                    newAuto.setId(null);
                    newAuto.setAutoID(CommonUtils.generateId());
                    newAuto.setAutoType("click");
                    newAuto.setAutoName(name);
                    newAuto.setRepeatNum(repeatNum);
                    newAuto.setIsEnable(true);
                    newAuto.setCreateTime(CommonUtils.getCurrentTime());
                    newAuto.setGroupID("666");

                    newAuto.setPhoneWidth(screenWidth);
                    newAuto.setPhoneHeight(screenHeight);
                    newAuto.setAction_list(actionList);

                    AutoBeanSqlUtil.getInstance().add(newAuto);

                    ToastUtils.showSuccess("保存成功！");
                    setEditingAuto(MyApp.this, null);
                    getActionList(MyApp.this).clear();
                    setListMode(MyApp.this, true);
                    getInstance().refreshScriptList(true);
                }
            });
        }

    }

    /**
     * In edit mode, the bottom bar is shown and the panel appears only when at least one action
     * exists; the title is the edited script's name or a default. In list mode, every saved script
     * is read from the database and the bottom bar is hidden. Both modes replace the adapter each
     * time.
     */
    private void refreshRightPanel() {
        if (!listMode) {
            bottomLayout.setVisibility(View.VISIBLE);
            if (actionList.size() > 0) {
                rightLayout.setVisibility(View.VISIBLE);
            } else {
                rightLayout.setVisibility(View.GONE);
            }
            if (editingAuto != null) {
                rightTitle.setText(editingAuto.getAutoName());
            } else {
                rightTitle.setText("添加脚本");
            }
            listView.setAdapter(new ActionAdapter(getContext(), actionList));
        } else {
            rightLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            rightTitle.setText("脚本列表");
            autoListAdapter = new AutoAdapter(AutoBeanSqlUtil.getInstance().searchAll(), "", 1);
            listView.setAdapter(autoListAdapter);
        }
    }

    /**
     * Expands the menu, forces list mode and rebuilds the panel; the ShowAutoListBean handler
     * calls it too.
     */
    public void showAutoList() {
        menuLayout.setVisibility(View.VISIBLE);
        menuIcon.setVisibility(View.GONE);
        rightLayout.setVisibility(View.VISIBLE);
        listMode = true;
        refreshRightPanel();
    }

    /**
     * rightLayout is null-checked because this can be reached before showFloatMenu has built the
     * menu.
     */
    public void openSettings() {
        FeedbackUtil.vibrateTick(getContext());
        if (rightLayout != null) {
            rightLayout.setVisibility(View.GONE);
        }
        launchIntent = new Intent(getContext(), AutoSettingActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launchIntent);
    }

    /**
     * Resets the edit state to an empty new script, then opens the action dialog for its first
     * action; the script list is logged as JSON before and after the reset.
     */
    public void createAuto() {
        FeedbackUtil.vibrateTick(getContext());
        LogUtils.log(TAG, "测试数据:" + new Gson().toJson(AutoBeanSqlUtil.getInstance().searchAll()));
        editingAuto = null;
        actionList.clear();
        listMode = false;
        LogUtils.log(TAG, "测试数据11:" + new Gson().toJson(AutoBeanSqlUtil.getInstance().searchAll()));
        addAction(false);
    }

    /**
     * Dismisses a dialog that is still showing, then opens a new one. Because it is created from
     * the application context, its window needs an overlay type: TYPE_APPLICATION_OVERLAY from
     * Android O on, and TYPE_SYSTEM_ALERT before.
     */
    public void showRandomClickDialog() {
        if (randomClickDialog != null && randomClickDialog.isShowing()) {
            randomClickDialog.dismiss();
        }
        randomClickDialog = DialogUtils.showCenterDialogChecked(getContext(), R.layout.dialog_random_click);
        //设置窗口类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            randomClickDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            randomClickDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        final EditText etHandNum = randomClickDialog.findViewById(R.id.hand_num);
        final EditText etHandTime = randomClickDialog.findViewById(R.id.hand_time);
        final EditText etHandRepeat = randomClickDialog.findViewById(R.id.hand_repeat);

        ImageView imgHelpHandNum = randomClickDialog.findViewById(R.id.hand_num_help);
        ImageView imgHandTimeHelp = randomClickDialog.findViewById(R.id.hand_time_help);
        ImageView imgHandRepeatHelp = randomClickDialog.findViewById(R.id.hand_repeat_help);
        HelpUtils.bindHelp(imgHelpHandNum, HelpUtils.HelpType.HandNUM);
        HelpUtils.bindHelp(imgHandTimeHelp, HelpUtils.HelpType.HandTime);
        HelpUtils.bindHelp(imgHandRepeatHelp, HelpUtils.HelpType.HandRepeat);
        randomClickDialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> getRandomDialog(MyApp.this).dismiss());
        randomClickDialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String handNumStr = etHandNum.getText().toString().trim();
                String handTimeStr = etHandTime.getText().toString().trim();
                String handRepeatStr = etHandRepeat.getText().toString().trim();

                // All three fields must be filled; an empty one vibrates and warns, and the dialog
                // stays open.
                if (TextUtils.isEmpty(handNumStr) || TextUtils.isEmpty(handTimeStr) || TextUtils.isEmpty(handRepeatStr)) {
                    FeedbackUtil.vibrateTick(getContext());
                    ToastUtils.showWarning("内容不能为空！");
                    return;
                }
                int handNumber = Integer.parseInt(handNumStr);
                Integer.parseInt(handTimeStr);
                Integer.parseInt(handRepeatStr);

                // More than 10 points is rejected. For example, 3 dismisses the dialog and opens
                // floats tagged "hand1" to "hand3".
                if (handNumber > 10) {
                    FeedbackUtil.vibrateTick(getContext());
                    ToastUtils.showWarning("最多10个点击位置！");
                    return;
                }
                getRandomDialog(MyApp.this).dismiss();
                for (int i = 1; i <= handNumber; i++) {
                    showTouchPoint(i);
                }
            }
        });
    }

    /**
     * Opens a movable 50 dp square float for one touch point. The "hand" + id tag keeps each point
     * a separate window.
     */
    public void showTouchPoint(int id) {
        try {
            View floatView = View.inflate(getContext(), R.layout.layout_track_click, null);
            FloatWindow.with(getApplicationContext())
                    .setView(floatView)
                    .setTag("hand" + id)//标识
                    .setWidth(TopBarWindow.getInstance().dpToPx(getContext(), 50.0f))
                    .setHeight(TopBarWindow.getInstance().dpToPx(getContext(), 50.0f))
                    .setMoveType(3)
                    .setDesktopShow(true)
                    .build();

            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the add/menu float, and rebuilds the right panel only when showing it.
     */
    public void refreshScriptList(boolean visible) {
        FloatViewSwitch.setFloatAddVisible(visible);
        LogUtils.log(TAG, "脚本列表");
        if (visible) {
            refreshRightPanel();
        }
    }


    /**
     * Sorts in place by ascending sortNum. Collections.sort is stable, so actions with equal
     * numbers keep their relative order.
     */
    public void sortActions(List<ActionBean> actions) {
        Collections.sort(actions, new Comparator<ActionBean>() {
            @Override
            public int compare(ActionBean o1, ActionBean o2) {
                if (o1.getSortNum() > o2.getSortNum())
                    return 1;
                else if (o1.getSortNum() == o2.getSortNum())
                    return 0;
                else
                    return -1;
            }
        });
    }

    /**
     * Opens a saved script for editing. The menu is expanded if collapsed, editingAuto becomes a
     * clone, and actionList becomes a new list holding the script's ActionBean objects, so adding
     * or removing entries leaves the script's own list alone.
     */
    public void loadAuto(AutoBean autoBean) {
        if (menuIcon.getVisibility() == View.VISIBLE) {
            menuLayout.setVisibility(View.VISIBLE);
            menuIcon.setVisibility(View.GONE);
        }
        listMode = false;
        editingAuto = autoBean.clone();
        List<ActionBean> actions = autoBean.getAction_list();
        actionList = new ArrayList<>();
        for (ActionBean action : actions) {
            actionList.add(action);
        }
        refreshScriptList(true);

    }

    /**
     * Finishes every tracked activity, signs off the analytics profile and releases the wake lock
     * before System.exit(0) ends the process.
     */
    public void exitApp() {
        try {
            for (Activity activity : activities) {
                activity.finish();
            }
            MobclickAgent.onProfileSignOff();
            if (wakeLock != null) {
                wakeLock.release();
            }
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends a run. The vibration and toast appear only if a run was enabled, so repeat calls such
     * as screen-off with nothing running stay silent. Setting Config.enabled false makes the run
     * thread leave its loop and skip the final stop job. All feedback overlays are hidden, and the
     * add float and panel come back.
     */
    public void stopScript() {
        try {
            if (pauseView != null) {
                pauseView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FloatViewSwitch.setFloatPauseVisible(false);
        Config.paused = false;
        LogUtils.log(TAG, "停止脚本11111" + Config.enabled);
        try {
            if (Config.enabled) {
                FeedbackUtil.vibrateBriefly(MyApp.this);
                ToastUtils.showWarning(getString(R.string.hstt));
            }
            Config.enabled = false;
            WaveFloatWindow.getInstance().hide();
            TopBarWindow.getInstance().hide();
            TopBarSimpleWindow.getInstance().hide();
            TextFloatWindow.getInstance().hide();
            RectFloatWindow.getInstance().hide();
            PathFloatWindow.getInstance().hide();
            FloatViewSwitch.setFloatPauseVisible(false);
            MyApp.getInstance().refreshScriptList(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the given list in an unsaved script with repeat count 1. Posting it as type 101 clears
     * the job queue before the 107 case starts it.
     */
    public void runNewScript(List<ActionBean> actions) {
        AutoBean auto = new AutoBean();
        auto.setAutoName("新脚本");
        auto.setRepeatNum(1);
        auto.setAction_list(actions);
        EventBus.getDefault().post(new DoAutoBean(101, auto, 0));
    }

    /**
     * Starts the worker thread for one run of autoBean. If the accessibility service is off, it
     * opens its settings and ends the run that startAuto began. The run happens on the thread, not
     * on the caller's thread.
     */
    public void runAutoLoop(AutoBean autoBean, final int actionIndex) {
        // Config.enabled is cleared before stopScript here, so stopScript shows no stop toast or
        // vibration; only the accessibility warning appears.
        if (!AccessibilityController.getInstance().isServiceEnabled(getContext())) {
            ToastUtils.showWarning("请先开启无障碍！");
            DeviceUtils.getInstance().openAccessibilitySettingsNewTask(getContext());
            Config.enabled = false;
            stopScript();
            return;
        }
        FloatViewSwitch.setFloatAddVisible(false);
        FloatViewSwitch.setFloatPauseVisible(true);
        runCount = 0;
        int repeatNum = autoBean.getRepeatNum();
        // A repeat count of 0 becomes 1 and -1 means endless. For example, 3 gives three passes.
        final int loopCount = repeatNum == 0 ? 1 : repeatNum;
        List<ActionBean> actions = autoBean.getAction_list();
        // Sorts the script's own action list in place, so the order saved through sortNum is the
        // order run.
        sortActions(actions);
        // Config.actionCount takes the number of actions, and Config.actionIndex is set to the index
        // of the action being queued.
        Config.actionCount = actions.size();
        Config.actionIndex = 1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The endless branch keeps going only while the run is enabled and the user is
                // VIP; unlike the counted branch, it makes no one-pass allowance for non-VIP
                // users, so it ends at once for them.
                if (loopCount == -1) {
                    // 无限循环，直到停止或会员失效
                    while (Config.enabled && MyApp.getInstance().isVip()) {
                        try {
                            if (MyApp.getJobManager(MyApp.this).count() <= 0) {
                                for (int i = 0; i < actions.size(); i++) {
                                    Config.actionIndex = i;
                                    ActionBean actionBean = actions.get(i);
                                    if (!Config.enabled) {
                                        break;
                                    }
                                    // Actions before actionIndex are skipped on every pass, not
                                    // only the first. With 5 actions and actionIndex 2, each pass
                                    // queues actions 2, 3 and 4, leaving out any that are
                                    // disabled.
                                    if (i >= actionIndex && actionBean.isEnable()) {
                                        MyApp.getJobManager(MyApp.this).addJobInBackground(new MyJob(actionBean));
                                    }
                                }
                            }
                            // Each 500 ms poll adds a full pass only when the queue has drained,
                            // so passes do not pile up behind slow actions.
                            Thread.sleep(500);
                            runCount++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    int i2 = 0;
                    while (i2 < loopCount) {
                        try {
                            if (!Config.enabled) {
                                break;
                            }
                            // 非会员只允许执行一次
                            if (!MyApp.getInstance().isVip() && loopCount != 1) {
                                break;
                            }
                            // A pass is queued only when jobManager.count() returns 0 or less.
                            // Otherwise the thread sleeps 500 ms and checks again, and i2 does not
                            // advance. So runCount counts these 500 ms polls, not passes.
                            if (MyApp.getJobManager(MyApp.this).count() <= 0) {
                                for (int i = 0; i < actions.size(); i++) {
                                    Config.actionIndex = i;
                                    try {
                                        ActionBean actionBean = actions.get(i);
                                        if (!Config.enabled) {
                                            break;
                                        }
                                        if (i >= actionIndex && actionBean.isEnable()) {
                                            MyApp.getJobManager(MyApp.this).addJobInBackground(new MyJob(actionBean));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                i2++;
                            }
                            Thread.sleep(500);
                            runCount++;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // After a loop that ended while still enabled, a "c_exit" action is queued. Since
                // the queue has one consumer, it runs after the jobs of the last pass.
                if (Config.enabled) {
                    ActionBean stopAction = new ActionBean();
                    stopAction.setActionName("停止");
                    stopAction.setEnable(true);
                    stopAction.setActionID("999999999");
                    stopAction.setActionType("c_exit");
                    MyApp.getJobManager(MyApp.this).addJobInBackground(new MyJob(stopAction));
                }
                // This warning is shown whenever the user is not VIP at the end and the count was
                // not 1, whatever ended the loop.
                if (!MyApp.getInstance().isVip() && loopCount != 1) {
                    ToastUtils.showWarning("会员已过期，任务停止");
                }

            }
        }).start();
    }

    /**
     * Hides the add float while the recorder or dialog is open and restores it in every callback.
     * A saved recording replaces actionList with the recorder's list after clearing the old one. A
     * confirmed dialog action gets a delay of 1000 and is added to the end.
     */
    public void addAction(final boolean record) {
        refreshScriptList(false);
        if (record) {
            ActionRecorder.getInstance().start(new RecordCallback() {
                @Override
                public void onResult(boolean isSaveShell, List<ActionBean> list) {
                    if (isSaveShell) {
                        MyApp.getActionList(MyApp.this).clear();
                        setActionList(MyApp.this, list);
                    }
                    refreshScriptList(true);
                }
            });
            return;
        }
        ActionDialogManager.getInstance().showActionDialog(new ActionCallback() {
            @Override
            public void onResult(boolean confirmed, ActionBean actionBean) {
                if (confirmed) {
                    actionBean.setDelay(1000);
                    MyApp.getActionList(MyApp.this).add(actionBean);
                    refreshScriptList(true);
                } else {
                    MyApp.getInstance().refreshScriptList(true);
                }
            }
        });
    }

    /**
     * Starts the timer only once. The first refresh comes after 300,000 ms (5 minutes) and then
     * every 5 minutes, each going through the debounced refreshVip.
     */
    public void startVipTimer() {
        if (timer == null) {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    refreshVip(MyApp.this);
                }
            };
            timer = new Timer();
            timer.schedule(task, 5 * 60 * 1000, 5 * 60 * 1000);
        }
    }

    /**
     * Cancels the timer and nulls it, so startVipTimer can schedule a new one.
     */
    public void stopVipTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        try {
            activities.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResetBean event) {
        DialogUtils.showXySureDialog(getContext(), "温馨提示",
                "您的ID已经重置完成，请手动重启APP，谢谢～",
                true, true, "取消", "重启APP",
                new DialogUtils.ChoiceCallback() {

                    @Override
                    public void onChoice(boolean isSure) {
                        if (isSure) {
                            getInstance().exitApp();
                        }
                    }
                }, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClickEntry clickEntry) {
        // PAUSE and RESUME come from the pause bar's buttons, SHOW from status text, and EXIT from
        // the exit button.
        switch (clickEntry.getClickType()) {
            case PAUSE:
                pauseScript();
                break;
            case RESUME:
                resumeScript();
                break;
            case SHOW:
                // Shows the pause float with its text, and picks play or pause from
                // Config.paused, so a paused run keeps showing play.
                try {
                    if (pauseView != null) {
                        pauseView.setVisibility(View.VISIBLE);
                    }
                    if (!Config.paused) {
                        if (playButton != null) {
                            playButton.setVisibility(View.GONE);
                        }
                        if (pauseButton != null) {
                            pauseButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (playButton != null) {
                            playButton.setVisibility(View.VISIBLE);
                        }
                        if (pauseButton != null) {
                            pauseButton.setVisibility(View.GONE);
                        }

                    }
                    if (tipText != null) {
                        tipText.setText(clickEntry.getText());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                FloatViewSwitch.setFloatPauseVisible(true);
                break;
            case EXIT:
                stopScript();
                break;
        }
    }

    /**
     * 暂停脚本
     */
    private void pauseScript() {
        try {
            if (pauseButton != null) {
                pauseButton.setVisibility(View.GONE);
            }
            if (playButton != null) {
                playButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Config.paused marks the run as paused. The SHOW case of the ClickEntry handler reads
        // it to pick which of play and pause to show, and stopScript and startAuto reset it.
        Config.paused = true;
        LogUtils.log(TAG, "暂停脚本");
        MyApp.getInstance().pauseJobs();
        if (runMode == 101) {
            if (runningAuto != null) {
                EventBus.getDefault().post(new ValueHolder("暂停中：" + runningAuto.getAutoName()));
            }
        } else {
            if (currentAction != null) {
                EventBus.getDefault().post(new ValueHolder("暂停中：" + currentAction.getActionName()));
            }
        }
    }

    /**
     * 恢复脚本
     */
    private void resumeScript() {
        try {
            if (playButton != null) {
                playButton.setVisibility(View.GONE);
            }
            if (pauseButton != null) {
                pauseButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Config.paused = false;
        LogUtils.log(TAG, "恢复脚本");

        MyApp.getInstance().resumeJobs();

        if (runMode == 101) {
            if (runningAuto != null) {
                EventBus.getDefault().post(new ValueHolder("恢复执行：" + runningAuto.getAutoName()));
            }
        } else {
            if (currentAction != null) {
                EventBus.getDefault().post(new ValueHolder("恢复执行：" + currentAction.getActionName()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowAutoListBean bean) {
        MyApp.getInstance().showAutoList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyToastBean bean) {
        String value = bean.getValue();
        switch (bean.getType()) {
            case INFO:
                Toasty.info(getContext(), value).show();
                break;
            case ERR:
                Toasty.error(getContext(), value).show();
                break;
            case SUCCESS:
                Toasty.success(getContext(), value).show();
                break;
            case WARNING:
                Toasty.warning(getContext(), value).show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MediaTypeBean bean) {
        if (runtime == null) {
            runtime = Runtime.getRuntime();
        }
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        try {
            switch (bean.getMediaType()) {
                case paly:
                    runtime.exec("input keyevent 126");
                    break;
                case pause:
                    runtime.exec("input keyevent 85");
                    break;
                case next:
                    runtime.exec("input keyevent 87");
                    break;
                case pre:
                    runtime.exec("input keyevent 88");
                    break;
                case volume_down:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    break;
                case volume_up:
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * 运行脚本任务
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DoAutoBean bean) {
        // 101 clears the queue and then starts, 107 starts the whole script, 106 starts
        // runningAuto again from gotoNum without clearing the queue, 104 stops, and 102 and 103
        // pause and resume, updating both top bars.
        int type = bean.getType();
        LogUtils.log(TAG, "DoAutoBeantype:" + type);
        switch (type) {
            case 101:
                // pauseJobs, getJobManager().clear() and resumeJobs run off the main thread. 107 is
                // sent only after all three return.
                autoThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        MyApp.getInstance().pauseJobs();
                        MyApp.getInstance().getJobManager().clear();
                        MyApp.getInstance().resumeJobs();
                        EventBus.getDefault().post(new DoAutoBean(107, bean.getAutoBean(), 0));
                    }
                };
                autoThread.start();
                break;
            case 107:
                AutoBean autoBean = bean.getAutoBean();
                // 107 is posted from the clearing thread but delivered on the main thread, so
                // startAuto and its status post run there.
                runMode = 101;
                runningAuto = autoBean;
                startAuto(autoBean, -1);
                break;
            case 106:
                if (runningAuto != null) {
                    startAuto(runningAuto, bean.getGotoNum());
                }
                break;
            case 104:
                stopScript();
                break;
            case 102:
                TopBarWindow.getInstance().showPause();
                TopBarSimpleWindow.getInstance().showPause();
                pauseScript();
                break;
            case 103:
                TopBarWindow.getInstance().showPlaying();
                TopBarSimpleWindow.getInstance().showPlaying();
                resumeScript();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ValueHolder value) {
        if (!RecordSDK.isRecording) {
            if (Config.enabled) {
                EventBus.getDefault().post(new ClickEntry(TopClickType.SHOW, value.getValue()));
            }
        }
    }

    /**
     * 显示匹配结果区域
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MatchResult holder) {
        if (!app.util.PermissionUtil.canDrawOverlays(this)) {
            return;
        }
        //判断是否显示
        if (!RecordSDK.isRecording) {
            RectFloatWindow.getInstance().moveAndResize(getContext(), holder.getX(), holder.getY(), holder.getWidth(), holder.getHeight());
        } else {
            if (RecordSDK.getInstance().isShowing()) {
                RectFloatWindow.getInstance().moveAndResize(getContext(), holder.getX(), holder.getY(), holder.getWidth(), holder.getHeight());
            }
        }
    }

    /**
     * 显示点击的坐标
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PositionBean positionBean) {
        if (!app.util.PermissionUtil.canDrawOverlays(this)) {
            return;
        }
        if (!RecordSDK.isRecording) {
            WaveFloatWindow.getInstance().moveAndShow(getContext(), positionBean.getX(), positionBean.getY(), 2000);
        } else {
            if (RecordSDK.getInstance().isShowing()) {
                WaveFloatWindow.getInstance().moveAndShow(getContext(), positionBean.getX(), positionBean.getY(), 2000);
            }
        }
    }

    /**
     * 显示滑动路径
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PathShowEvent event) {
        if (!app.util.PermissionUtil.canDrawOverlays(this)) {
            return;
        }
        if (!RecordSDK.isRecording) {
            PathFloatWindow.getInstance().drawPath(getContext(), event.getPath(), 2000);
        } else {
            if (RecordSDK.getInstance().isShowing()) {
                PathFloatWindow.getInstance().drawPath(getContext(), event.getPath(), 2000);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnabledFlag flag) {
        RecordSDK.getInstance().refresh();
    }
}
