/*
 * Runs scripts end to end. setUp enables the app's accessibility service in secure settings,
 * grants overlay permission, starts the app and connects the service. run then posts a DoAutoBean
 * with code 101 and waits until Config.enabled is set. Dispatched gestures and global actions are
 * recorded by the service's shadow, so taps and swipes are read back from their strokes. The
 * static Config.enabled, Config.paused and SettingsStore pause-view flags are the run state the
 * assertions follow through ending, pausing, volume-key and screen-off stops, and the non-VIP
 * limit.
 */
package app.overlay.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.zy.click.App.MyApp;
import com.zy.click.AppRule;
import com.zy.click.Bean.DoAutoBean;
import com.zy.click.Bean.SQL.ActionBean;
import com.zy.click.Bean.SQL.AutoBean;
import com.zy.click.Bean.SQL.DetailBean;
import com.zy.click.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.floatwindow.SettingsStore;
import app.overlay.Config;

/**
 * Scripts run as the app runs them: a DoAutoBean(101) on EventBus, MyApp's run loop and job queue,
 * DoActionUtils, and the accessibility service, which Robolectric enables and connects.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptEngineTest {
    @Rule
    public final AppRule reset = new AppRule();
    private MyApp app;
    private ShadowAccessibilityService device;

    @Before
    public void setUp() {
        app = (MyApp) RuntimeEnvironment.getApplication();
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + ClickAccessibilityService.class.getName());
        ShadowSettings.setCanDrawOverlays(true);
        app.startApp();
        // onServiceConnected is called explicitly after setupService so the service is connected
        // before any run starts.
        ClickAccessibilityService service = Robolectric.setupService(ClickAccessibilityService.class);
        service.onServiceConnected();
        device = shadowOf(service);
    }

    /**
     * Builds an enabled action whose name equals its type; delay is passed straight to setDelay.
     */
    private static ActionBean action(String type, int delay, DetailBean detail) {
        ActionBean bean = new ActionBean();
        bean.setActionType(type);
        bean.setActionName(type);
        bean.setEnable(true);
        bean.setDelay(delay);
        bean.setDetailBean(detail);
        return bean;
    }

    /**
     * Point actions get a repeat of 1; wait actions built by waitMs leave repeat unset.
     */
    private static DetailBean points(int x0, int y0, int x1, int y1, int time) {
        DetailBean detail = new DetailBean();
        detail.setPointX0(x0);
        detail.setPointY0(y0);
        detail.setPointX1(x1);
        detail.setPointY1(y1);
        detail.setDruation(time);
        detail.setRepeat(1);
        return detail;
    }

    private static DetailBean waitMs(int ms) {
        DetailBean detail = new DetailBean();
        detail.setDruation(ms);
        return detail;
    }

    /**
     * Returns once Config.enabled turns true, that is, once the run has started. It does not wait
     * for the run to end, so each test waits for its own end condition.
     */
    private void run(int repeat, ActionBean... actions) throws Exception {
        AutoBean auto = new AutoBean();
        auto.setAutoName("测试脚本");
        auto.setRepeatNum(repeat);
        auto.setAction_list(new ArrayList<>(Arrays.asList(actions)));
        EventBus.getDefault().post(new DoAutoBean(101, auto, 0));
        AppRule.await(() -> Config.enabled);
    }

    /**
     * Copies the dispatches so the test reads a snapshot and not the shadow's own list.
     */
    private List<ShadowAccessibilityService.GestureDispatch> gestures() {
        return new ArrayList<>(device.getGesturesDispatched());
    }

    /**
     * Bounds of the first stroke's path: a tap gives a zero-size rectangle at its point, and a
     * swipe gives the box spanned by its two ends.
     */
    private static RectF bounds(ShadowAccessibilityService.GestureDispatch dispatch) {
        RectF bounds = new RectF();
        dispatch.description().getStroke(0).getPath().computeBounds(bounds, true);
        return bounds;
    }

    @Test
    public void twoActionScriptTapsAndSwipesAtTheStoredPointsAndEnds() throws Exception {
        run(1, action("a_click", 100, points(120, 340, 0, 0, 50)), action("a_swipe", 0, points(500, 1500, 500, 400, 300)));
        // Two recorded gestures with Config.enabled back to false mark the end of the single pass.
        AppRule.await(() -> gestures().size() == 2 && !Config.enabled);

        GestureDescription.StrokeDescription tap = gestures().get(0).description().getStroke(0);
        assertEquals(new RectF(120, 340, 120, 340), bounds(gestures().get(0)));
        assertEquals(50, tap.getDuration());
        // The swipe from (500, 1500) to (500, 400) has top 400 and bottom 1500, because
        // computeBounds orders the edges.
        assertEquals(new RectF(500, 400, 500, 1500), bounds(gestures().get(1)));
        assertEquals(300, gestures().get(1).description().getStroke(0).getDuration());
        assertFalse(SettingsStore.isPauseViewShown());
        assertTrue(SettingsStore.isFloatAddLayout(app));
    }

    @Test
    public void pauseHoldsTheQueueUntilResumeAndExitStops() throws Exception {
        // The 800 ms wait leaves time to pause before the tap, and the final 10000 ms wait keeps
        // the run alive until exit is clicked.
        run(1, action("c_delay", 0, waitMs(800)), action("a_click", 0, points(10, 20, 0, 0, 50)), action("c_delay", 0, waitMs(10000)));
        View pause = MyApp.getPauseButton(app);
        pause.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Config.paused);
        assertEquals(View.VISIBLE, MyApp.getPlayButton(app).getVisibility());

        // Thread.sleep lets 1.5 s of real time pass, beyond the 800 ms wait, so without the pause
        // a tap would already be recorded.
        Thread.sleep(1500);
        assertEquals(0, gestures().size());
        MyApp.getPlayButton(app).performClick();
        AppRule.await(() -> gestures().size() == 1);
        assertFalse(Config.paused);

        ((View) pause.getParent()).findViewById(R.id.id_exit).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(Config.enabled);
        assertFalse(SettingsStore.isPauseViewShown());
    }

    @Test
    public void onlyALongPressOfVolumeDownStopsARun() throws Exception {
        run(1, action("c_delay", 0, waitMs(10000)));
        ClickAccessibilityService service = (ClickAccessibilityService) AccessibilityController.getInstance().getService();

        // A short press, down then up followed by 1.5 s of looper time, must leave the run going.
        service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(Config.enabled);

        // A down with no up, held for 1100 ms of looper time, must stop the run, so the long-press
        // limit is at most 1100 ms.
        service.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(Config.enabled);
    }

    @Test
    public void screenOffStopsARun() throws Exception {
        run(1, action("c_delay", 0, waitMs(10000)));
        // The screen-off broadcast reaches the app's receiver only once the main looper is idled.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertFalse(Config.enabled);
    }

    @Test
    public void nonVipRunOfSeveralPassesRunsNothing() throws Exception {
        // The app starts without VIP, so a three-pass script must be refused with a toast and must
        // dispatch no gesture. The event is posted directly rather than through run, which would
        // wait for Config.enabled to turn true.
        assertFalse(app.isVip());
        AutoBean auto = new AutoBean();
        auto.setRepeatNum(3);
        auto.setAction_list(new ArrayList<>(Arrays.asList(action("a_click", 0, points(30, 40, 0, 0, 50)))));
        EventBus.getDefault().post(new DoAutoBean(101, auto, 0));
        AppRule.await(() -> ShadowToast.showedToast("会员已过期，任务停止"));
        AppRule.await(() -> !Config.enabled);
        assertEquals(0, gestures().size());
    }

    @Test
    public void keyBackRunsTheGlobalAction() throws Exception {
        // key_back takes no detail; the single action must come out as exactly one back global
        // action.
        run(1, action("key_back", 0, null));
        AppRule.await(() -> !Config.enabled);
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK), device.getGlobalActionsPerformed());
    }
}
