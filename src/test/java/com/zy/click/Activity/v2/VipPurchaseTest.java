/*
 * Exercises the VIP gate and the recharge screen under Robolectric for a user without VIP. The
 * first test walks from FirstActivity into MainActivity and checks that each of the unlock
 * dialog's three buttons closes it, with results of nothing, the recharge screen, or an ad attempt
 * that leaves VIP off. The second test checks the plan list and its selection, a fresh login when
 * the token is cleared, the pay page of the new order, and the status re-read on resume. The
 * class-wide setup loads retrofit2.Platform once, a fixed device id is set before each test, and
 * two helpers drain the main looper and consume recorded activity starts.
 */
package com.zy.click.Activity.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zy.click.Activity.FirstActivity;
import com.zy.click.Activity.MainActivity;
import com.zy.click.Activity.v2.dlg.UnlockDialog;
import com.zy.click.App.MyApp;
import com.zy.click.AppRule;
import com.zy.click.Fragment.HomeFragment;
import com.zy.click.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import app.config.ApiConfig;
import app.util.AppPrefs;
import app.util.DeviceIdUtils;

/**
 * The VIP gate and the purchase screen against the stand-in backend, which never grants VIP and
 * leaves every order unpaid. instrumentedPackages gives this class a sandbox of its own, where
 * Retrofit is first loaded below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"app.config", "standin", "app.network"})
public class VipPurchaseTest {

    // Before each test the rule sets the backend address, and after it the rule stops the app's
    // job manager, VIP timer, EventBus registration and float windows, so no test sees another's
    // leftovers.
    @Rule
    public final AppRule reset = new AppRule();
    // Read per test instance, so each test holds the Application that Robolectric made for it.
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void androidPlatform() throws Exception {
        // Retrofit answers on the main thread where it finds Android's VM, as on a phone.
        String vm = System.getProperty("java.vm.name");
        // A class is initialised once per class loader, so whatever Platform works out while this
        // property reads Dalvik stays in force for this sandbox.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } finally {
            // Restored in finally so the rest of the JVM sees the real VM name even if loading the
            // class throws.
            System.setProperty("java.vm.name", vm);
        }
    }

    /** The device's id, as a phone has one. */
    @Before
    public void setDeviceId() {
        // A fixed ANDROID_ID makes device-derived values repeatable from test to test.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978");
    }

    // Runs only the tasks already queued on the main looper; it does not wait for background
    // threads or the network, which is what AppRule.await is for.
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Removes and returns the oldest recorded activity start, or null if none is left, so every
    // call consumes one intent.
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps the first script on the home tab and answers the unlock dialog with one button. */
    private void tapScriptAndAnswer(MainActivity main, int button) {
        ListView list = main.findViewById(R.id.id_listview);
        // Builds the first row from the adapter and clicks that view, which runs the same click
        // handling as a tap on the list.
        list.getAdapter().getView(0, null, list).performClick();
        // Lets the dialog fragment's transaction commit, so the lookup by the "unlock" tag can
        // find it.
        idle();
        UnlockDialog unlock = (UnlockDialog) main.getSupportFragmentManager().findFragmentByTag("unlock");
        unlock.getDialog().findViewById(button).performClick();
        idle();
        // Every button is expected to dismiss the dialog, whatever else it starts.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("unlock"));
    }

    @Test
    public void nonVipScriptTapShowsUnlockDialogAndItsButtons() throws Exception {
        // Overlay drawing allowed and the click accessibility service enabled, as on a device
        // where the user has granted both.
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/app.overlay.service.ClickAccessibilityService");
        AppPrefs.setFirstTip(app, false);
        Robolectric.buildActivity(FirstActivity.class).setup();
        // MainActivity is built from the intent FirstActivity started, following the app's own
        // launch path.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
        // The home list is tapped only after background loading has flipped the first-data flag.
        AppRule.await(() -> !AppPrefs.isFirstData(app));
        idle();
        // Drops starts made during launch, so the next nextStarted() sees only what a dialog
        // button started.
        shadowOf(app).clearNextStartedActivities();

        tapScriptAndAnswer(main, R.id.cancel);
        assertNull(nextStarted());
        tapScriptAndAnswer(main, R.id.recharge);
        assertEquals(RechargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The ad stand-in has no ad: the loading ends and VIP stays off.
        tapScriptAndAnswer(main, R.id.unlock);
        HomeFragment home = MainActivity.getHomeFragment(main);
        // The ad outcome is checked only after loading has ended, otherwise rewarded could still
        // change.
        AppRule.await(() -> !home.adLoading);
        assertFalse(home.rewarded);
        assertFalse(MyApp.getInstance().isVip());
    }

    @Test
    public void rechargeListsPlansAndPaysANewUnpaidOrderAfterLoggingIn() throws Exception {
        // The controller is kept so that the pause and resume below can mimic returning from the
        // pay page.
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        RechargeActivity recharge = controller.get();
        assertEquals(DeviceIdUtils.generateDeviceId(), recharge.uidText.getText().toString());
        // Compared with the app's own status text rather than a fixed string, so only the binding
        // is checked.
        assertEquals(MyApp.getInstance().getVipStatusText(), recharge.desText.getText().toString());
        assertEquals("立即开通", recharge.rechargeBtn.getText().toString());

        RecyclerView list = recharge.recyclerView;
        // Both counts are needed: the adapter has the three plans from the backend, and the
        // RecyclerView has laid out three children for getChildAt.
        AppRule.await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        View first = list.getChildAt(0);
        View last = list.getChildAt(2);
        assertEquals("月度会员", ((TextView) first.findViewById(R.id.titleText)).getText().toString());
        assertEquals("19.9", ((TextView) first.findViewById(R.id.discount_price_text)).getText().toString());
        assertEquals("￥59", ((TextView) first.findViewById(R.id.price_text)).getText().toString());
        // getCreatedFromResId tells which resource a drawable came from; the first plan starts
        // selected and flagged.
        assertEquals(R.drawable.product_sel_bg, shadowOf(first.findViewById(R.id.itemLayout).getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_xs, shadowOf(((ImageView) first.findViewById(R.id.flagView)).getDrawable()).getCreatedFromResId());
        assertEquals("89", ((TextView) last.findViewById(R.id.discount_price_text)).getText().toString());
        // The last plan hides its flag with INVISIBLE, which keeps the view's space, rather than
        // GONE.
        assertEquals(View.INVISIBLE, last.findViewById(R.id.flagView).getVisibility());

        // The second plan is chosen.
        list.getChildAt(1).performClick();
        idle();
        assertEquals(R.drawable.product_sel_bg, shadowOf(list.getChildAt(1).findViewById(R.id.itemLayout).getBackground()).getCreatedFromResId());
        // Selection moves: the clicked row takes the selected background and the first row goes
        // back to the plain one.
        assertEquals(R.drawable.product_bg, shadowOf(list.getChildAt(0).findViewById(R.id.itemLayout).getBackground()).getCreatedFromResId());
        // With the token gone (as after a 403) the button logs the device in first, then orders.
        MyApp.getInstance().clearToken();
        recharge.rechargeBtn.performClick();
        AppRule.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent pay = nextStarted();
        // A token present after the click shows that the button logged the device in before it
        // placed the order.
        assertTrue(MyApp.getInstance().hasToken());
        assertEquals(BaseWebActivity.class.getName(), pay.getComponent().getClassName());
        Uri url = Uri.parse(pay.getStringExtra("EXTRA_URL"));
        // clearQuery strips the order parameters so only the page address is compared against
        // BASE_URL.
        assertEquals(ApiConfig.BASE_URL + "/pay/pay.html", url.buildUpon().clearQuery().build().toString());
        assertEquals("alp_h5", url.getQueryParameter("pay_type"));
        String page;
        try (InputStream in = new URL(url.toString()).openStream()) {
            // With the \A delimiter the Scanner returns the whole stream as a single token, i.e.
            // the full page.
            page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // The served page must contain both expected strings for the order that was just placed.
        assertTrue(page.contains("年度会员") && page.contains("未支付"));

        // Back from the pay page the licence is read again and shown: still no VIP.
        recharge.desText.setText("");
        controller.pause().resume();
        AppRule.await(() -> recharge.desText.getText().length() > 0);
        assertFalse(MyApp.getInstance().isVip());
        assertEquals(MyApp.getInstance().getVipStatusText(), recharge.desText.getText().toString());
        assertEquals("立即开通", recharge.rechargeBtn.getText().toString());
    }
}
