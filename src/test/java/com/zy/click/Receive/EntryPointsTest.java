/*
 * Starts a script or a page from outside the app's screens and checks the effect on the device.
 * setUp enables the click accessibility service and overlay drawing, creates the service, connects
 * it by hand and saves one enabled and one disabled script, each a single tap at (10, 20). The
 * service's shadow records dispatched gestures, so a finished run is seen as exactly one gesture
 * with Config.enabled back to false. The tests cover a pinned shortcut with and without
 * accessibility, an alarm broadcast for each script, and the widget button whose click starts an
 * activity.
 */
package com.zy.click.Receive;

import static org.junit.Assert.assertEquals;
import static com.zy.click.AppRule.windows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zy.click.Activity.IntentActivity;
import com.zy.click.App.MyApp;
import com.zy.click.AppRule;
import com.zy.click.Bean.SQL.ActionBean;
import com.zy.click.Bean.SQL.AutoBean;
import com.zy.click.Bean.SQL.AutoBeanSqlUtil;
import com.zy.click.Bean.SQL.DetailBean;
import com.zy.click.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Collections;

import app.floatwindow.SettingsStore;
import app.overlay.Config;
import app.overlay.service.ClickAccessibilityService;
import app.util.ShortcutUtil;

/**
 * The entries that start a script or a page from outside the app's screens: a desktop shortcut and
 * an alarm, each into a process where startApp has not run yet, and the home-screen widget.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {
    /**
     * The rule clears Config's flags and destroys the float windows after each test, so windows()
     * and Config.enabled reflect only the current test.
     */
    @Rule
    public final AppRule reset = new AppRule();
    /**
     * The cast requires MyApp to be the application Robolectric creates from the manifest.
     */
    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
    /**
     * The service's shadow, whose getGesturesDispatched() lists every gesture the app sent.
     */
    private ShadowAccessibilityService device;

    @Before
    public void setUp() throws Exception {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + ClickAccessibilityService.class.getName());
        ShadowSettings.setCanDrawOverlays(true);
        // setupService creates the service and runs onCreate, but connecting it is left to the
        // lines below.
        ClickAccessibilityService service = Robolectric.setupService(ClickAccessibilityService.class);
        // The system connects the service the user turned on.
        Method connected = AccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
        device = shadowOf(service);
        // Scripts saved in an earlier run of the app.
        AutoBeanSqlUtil.getInstance().initDbHelp(app);
        // Both scripts share a name and differ only in id and enabled flag, so the alarm test
        // turns on the flag alone.
        AutoBeanSqlUtil.getInstance().add(script("on", true));
        AutoBeanSqlUtil.getInstance().add(script("off", false));
    }

    private static AutoBean script(String id, boolean enabled) {
        // One tap at (10, 20), 50 of duration, repeated once, in a script run once: a full run
        // dispatches exactly one gesture.
        DetailBean tap = new DetailBean();
        tap.setPointX0(10);
        tap.setPointY0(20);
        tap.setDruation(50);
        tap.setRepeat(1);
        ActionBean action = new ActionBean();
        action.setActionType("a_click");
        action.setActionName("点击位置");
        action.setEnable(true);
        action.setDetailBean(tap);
        AutoBean auto = new AutoBean();
        auto.setAutoID(id);
        auto.setAutoName("点一下");
        auto.setRepeatNum(1);
        auto.setIsEnable(enabled);
        auto.setAction_list(Collections.singletonList(action));
        return auto;
    }

    /** One tap, and the run has ended. */
    private boolean ranOnce() {
        // One gesture alone could be seen mid-run; the cleared flag shows the run has ended.
        return device.getGesturesDispatched().size() == 1 && !Config.enabled;
    }

    private Intent shortcut() {
        ShortcutUtil.createShortcut(app, "点一下", "on");
        // get(0) relies on the shortcut just made being the only pinned one in this test's app.
        ShortcutInfo pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("点一下", pinned.getShortLabel());
        return pinned.getIntent();
    }

    @Test
    public void desktopShortcutRunsItsScriptOnceWithTapFeedback() throws Exception {
        IntentActivity activity = Robolectric.buildActivity(IntentActivity.class, shortcut()).setup().get();
        // IntentActivity finishes at once, and the run goes on without any screen.
        assertTrue(activity.isFinishing());
        AppRule.await(this::ranOnce);
        // The wave overlay was centred on the tap at (10, 20); the end of the run hid it again.
        boolean wave = false;
        for (View view : windows()) {
            // The ImageView's x is 10 - 50 = -40, the tap's x shifted by 50; |= lets any one
            // matching window pass.
            wave |= view instanceof ImageView && ((WindowManager.LayoutParams) view.getLayoutParams()).x == 10 - 50;
        }
        assertTrue(wave);
    }

    @Test
    public void shortcutRunWithAccessibilityOffEndsNotRunning() throws Exception {
        // An empty service list turns the click service off while the accessibility switch stays
        // on.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "");
        Robolectric.buildActivity(IntentActivity.class, shortcut()).setup();
        AppRule.await(() -> "请先开启无障碍！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Config.enabled);
        assertTrue(SettingsStore.isFloatAddLayout(app));
        // Every window holding the play button must be hidden; with no such window the loop checks
        // nothing.
        for (View view : windows()) {
            if (view.findViewById(R.id.id_play) != null) {
                assertEquals(View.GONE, view.getVisibility());
            }
        }
    }

    @Test
    public void alarmRunsAnEnabledScriptAndSkipsADisabledOne() throws Exception {
        // The disabled script is sent first, so nothing dispatched before the second broadcast can
        // be blamed on it.
        app.sendBroadcast(new Intent(app, AlarmReceive.class).putExtra("autoID", "off"));
        shadowOf(Looper.getMainLooper()).idle();
        // A run the alarm wrongly started would have turned the flag on by now.
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Config.enabled);
        assertTrue(device.getGesturesDispatched().isEmpty());

        app.sendBroadcast(new Intent(app, AlarmReceive.class).putExtra("autoID", "on"));
        AppRule.await(this::ranOnce);
    }

    @Test
    public void widgetButtonOpensAlipayCollect() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget inflates the widget layout so its buttons can be clicked like views.
        int id = widgets.createWidget(AppWidget.class, R.layout.appwidget_layout);
        widgets.getViewFor(id).findViewById(R.id.id_img03).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click must start an activity whose data is exactly this alipayqr URI.
        assertEquals("alipayqr://platformapi/startapp?saId=20000056", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
