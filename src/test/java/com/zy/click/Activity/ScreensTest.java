/*
 * Runs the app's start path and main screens end to end under Robolectric. The launcher intent
 * from the package manager starts FirstActivity. Each started activity is taken from the shadow
 * application and built with its own controller, and every click is followed by draining the main
 * looper. Helpers find views by title bar position or by visible text, and AppRule.await waits for
 * background work such as the demo-script import and the install and online reports. The first-tip
 * preference decides whether launching shows the agreement dialog or goes straight to
 * MainActivity, and every controller is torn down after each test.
 */
package com.zy.click.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zy.click.Activity.v2.BaseWebActivity;
import com.zy.click.Activity.v2.RechargeActivity;
import com.zy.click.App.MyApp;
import com.zy.click.AppRule;
import com.zy.click.Bean.SQL.AutoBeanSqlUtil;
import com.zy.click.Fragment.AutoFragment;
import com.zy.click.Fragment.HomeFragment;
import com.zy.click.Fragment.SettingFragment;
import com.zy.click.R;
import com.zy.click.View.LmiotTitleBar;
import com.zy.click.dlg.PpDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import app.config.ApiConfig;
import app.floatwindow.SettingsStore;
import app.util.AppPrefs;
import app.util.DeviceIdUtils;
import app.util.PermissionUtil;

/**
 * The start path and the main screens, driven from the manifest's launcher activity as Android
 * starts the app, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Rule
    public final AppRule reset = new AppRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds each controller that start builds, so closeActivities can tear all of them down and no
     * activity outlives its test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /** The device's id, as a phone has one. */
    @Before
    public void setDeviceId() {
        // A fixed ANDROID_ID, so the device id shown and copied in settings is the same on every
        // run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978");
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : controllers) {
            try {
                // A controller that cannot take these steps throws. Catching the exception lets
                // the remaining controllers still close.
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private static void idle() {
        // Runs every task queued on the main looper, including posted clicks and the UI updates
        // they cause.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ButterKnife's click debounce opens again on the next main-thread turn. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private Intent nextStarted() {
        // Removes and returns the oldest activity intent the application recorded, or null when
        // none are left.
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertStarted(Class<?> cls, String extra, String value) {
        // A null extra name means only the target class is checked.
        Intent intent = nextStarted();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        if (extra != null) {
            assertEquals(value, intent.getStringExtra(extra));
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> ActivityController<T> start(Intent intent) throws Exception {
        // The class is read from the intent's component, so any started activity can be built; the
        // cast to T is unchecked.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, postCreate, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        // Idling lets work posted during creation, such as fragment transactions, finish before
        // the caller looks.
        idle();
        return controller;
    }

    private FirstActivity launch() throws Exception {
        // Uses the manifest's launcher intent, as a home screen would, so the launcher declaration
        // is tested too.
        return (FirstActivity) start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
    }

    /** A later run: splash, the ad stand-in's "no ad", then the main screen with the demo scripts. */
    private ActivityController<MainActivity> reachMain() throws Exception {
        // Turning off the first-tip flag skips the agreement, so FirstActivity goes straight to
        // MainActivity.
        AppPrefs.setFirstTip(app, false);
        launch();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        ActivityController<MainActivity> controller = start(main);
        // Waits until the background demo-script import has cleared the first-data flag, then
        // idles so its results reach the screen.
        AppRule.await(() -> !AppPrefs.isFirstData(app));
        idle();
        return controller;
    }

    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the newest dialog has already been dismissed.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static View titleItem(LmiotTitleBar bar, int index) {
        return bar.getChildAt(index); // back, left, title, right
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null. contentEquals compares the CharSequence, so styled text still matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void firstRunAgreementAcceptLeadsToMainWithDemoScriptsAndLaterRunsSkipIt() throws Exception {
        FirstActivity first = launch();
        Dialog agreement = latestDialog();
        assertTrue(((TextView) agreement.findViewById(R.id.id_content)).getText().toString().contains("《用户协议》"));
        // Each link in the agreement opens the web page with its own title. The dialog stays open,
        // because it is used again below.
        click(agreement.findViewById(R.id.tv_server));
        assertStarted(BaseWebActivity.class, "EXTRA_TITLE", "用户协议");
        click(agreement.findViewById(R.id.tv_private));
        assertStarted(BaseWebActivity.class, "EXTRA_TITLE", "隐私政策");

        // Confirming clears the first-tip flag and finishes FirstActivity, which has already
        // started MainActivity.
        click(agreement.findViewById(R.id.tv_sure));
        assertFalse(agreement.isShowing());
        assertFalse(AppPrefs.isFirstTip(app));
        assertTrue(first.isFinishing());
        ActivityController<MainActivity> controller = start(nextStarted());
        MainActivity main = controller.get();
        AppRule.await(() -> !AppPrefs.isFirstData(app));
        idle();
        int scripts = AutoBeanSqlUtil.getInstance().searchAll().size();
        // The import must add at least one script, and the home list must show each of them.
        assertTrue(scripts > 0);
        assertEquals(scripts, MainActivity.getHomeFragment(main).mIdListview.getAdapter().getCount());
        // Reports reach the stand-in once: only its success marks them done.
        AppRule.await(() -> !main.isInstallReportPending() && !main.isOnlineReportPending());
        assertNotNull(main.interstitialAd); // not VIP

        // A second launch must show no new dialog and go straight to MainActivity, because the
        // flag is now cleared.
        int shown = ShadowDialog.getShownDialogs().size();
        launch();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertStarted(MainActivity.class, null, null);
    }

    @Test
    public void agreementCancelFinishesAndStartsNothing() throws Exception {
        FirstActivity first = launch();
        // Cancel finishes FirstActivity, starts nothing and keeps the flag, so the agreement
        // appears again on the next launch.
        click(latestDialog().findViewById(R.id.tv_cancel));
        assertTrue(first.isFinishing());
        assertNull(nextStarted());
        assertTrue(AppPrefs.isFirstTip(app));
    }

    @Test
    public void homeTabPermissionTipButtonsAndScan() throws Exception {
        ActivityController<MainActivity> controller = reachMain();
        MainActivity main = controller.get();
        HomeFragment home = MainActivity.getHomeFragment(main);
        // With neither the accessibility service nor the overlay allowed, the home tab names the
        // accessibility permission first.
        assertEquals(View.VISIBLE, home.ppLayout.getVisibility());
        assertEquals("无障碍权限", home.ppDes.getText().toString());

        click(main.findViewById(R.id.ppOpen));
        PpDialog pp = (PpDialog) main.getSupportFragmentManager().findFragmentByTag("pp");
        assertEquals(View.VISIBLE, pp.asLayout.getVisibility());
        assertEquals(View.VISIBLE, pp.floatLayout.getVisibility());
        // Opening accessibility shows a confirm tip, and confirming it opens the system
        // accessibility settings.
        click(pp.getDialog().findViewById(R.id.asOpen));
        click(latestDialog().findViewById(R.id.tv_sure));
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());
        // The user turns the service on and comes back: the overlay is next, and the dialog reopens once.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        // The service is entered as package/class, the form Settings uses for enabled
        // accessibility services.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/app.overlay.service.ClickAccessibilityService");
        // Pausing and resuming makes the screen check the permissions again, which updates the tip
        // text and reopens the dialog.
        controller.pause().resume();
        idle();
        assertEquals("悬浮窗权限", home.ppDes.getText().toString());
        pp = (PpDialog) main.getSupportFragmentManager().findFragmentByTag("pp");
        // The reopened dialog hides the accessibility row, which is now granted.
        assertEquals(View.GONE, pp.asLayout.getVisibility());
        pp.dismiss();
        ShadowSettings.setCanDrawOverlays(true);
        controller.pause().resume();
        idle();
        // With both permissions granted, the tip is hidden.
        assertEquals(View.GONE, home.ppLayout.getVisibility());

        click(main.findViewById(R.id.id_new));
        assertStarted(WebViewActivity.class, "title", "新手入门");

        // Scan: the camera permission is asked first; a denial opens nothing.
        click(titleItem(home.mIdTitleBar, 1));
        Intent ask = nextStarted();
        PermissionUtil.RequestActivity request = (PermissionUtil.RequestActivity) start(ask).get();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction()); // the system prompt
        // Request code 1 with a denial: the request activity finishes and no scan is started.
        request.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(request.isFinishing());
        assertNull(nextStarted());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With the camera granted, the same click goes straight to CaptureActivity.
        click(titleItem(home.mIdTitleBar, 1));
        Intent scan = nextStarted();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        Bundle text = new Bundle();
        // result_type 1 carries decoded text in result_string, and that text is shown in a dialog.
        text.putInt("result_type", 1);
        text.putString("result_string", "hello 连点");
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtras(text));
        idle();
        Dialog result = latestDialog();
        assertNotNull(findText(result.getWindow().getDecorView(), "hello 连点"));
        result.dismiss();
        click(titleItem(home.mIdTitleBar, 1));
        Bundle failed = new Bundle();
        // result_type 2 is a failed decode, reported with a toast.
        failed.putInt("result_type", 2);
        shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtras(failed));
        idle();
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsSwapTheSameFragmentsAndSettingsButtons() throws Exception {
        MainActivity main = reachMain().get();
        // Choosing the settings tab must show the one SettingFragment instance MainActivity keeps,
        // not a new one.
        main.mNavigation.setSelectedItemId(R.id.id_menu_setting);
        idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout);
        assertSame(MainActivity.getSettingFragment(main), shown);
        SettingFragment setting = (SettingFragment) shown;
        // The device code text is built from the ANDROID_ID set before the test.
        assertEquals("设备码：" + DeviceIdUtils.generateDeviceId(), setting.mIdUserId.getText().toString());
        assertEquals("1.0", setting.mIdVersion.getText().toString());
        assertEquals(MyApp.getInstance().getVipStatusText(), setting.vipText.getText().toString());

        // Copying puts the bare device id, without its label, on the clipboard.
        click(setting.mIdUserIdCopy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(DeviceIdUtils.generateDeviceId(), clipboard.getText().toString());
        click(main.findViewById(R.id.qqLayout));
        // The contact row opens a link by custom scheme, checked here by the scheme alone.
        assertEquals("mqqopensdkapi", nextStarted().getData().getScheme());
        click(main.findViewById(R.id.serviceLayout));
        assertStarted(BaseWebActivity.class, "EXTRA_TITLE", "人工客服");
        click(setting.mIdServer);
        assertStarted(BaseWebActivity.class, "EXTRA_TITLE", "用户协议");
        click(setting.mIdPrivate);
        assertStarted(BaseWebActivity.class, "EXTRA_TITLE", "隐私政策");
        click(main.findViewById(R.id.vipLayout));
        // The VIP row opens the recharge page.
        assertStarted(RechargeActivity.class, null, null);

        // Exit asks first; cancel leaves the app running.
        click(setting.mIdExit);
        Dialog ask = latestDialog();
        assertNotNull(findText(ask.getWindow().getDecorView(), "您是否要退出APP?"));
        click(ask.findViewById(R.id.tv_cancel));
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());

        // Going back to home reuses the HomeFragment instance that MainActivity keeps.
        main.mNavigation.setSelectedItemId(R.id.id_menu_home);
        idle();
        assertSame(MainActivity.getHomeFragment(main), main.getSupportFragmentManager().findFragmentById(R.id.id_main_framelayout));

        // Confirm finishes the app's screens before the process ends (the end is refused here).
        main.mNavigation.setSelectedItemId(R.id.id_menu_setting);
        idle();
        click(setting.mIdExit);
        // Installs a security manager that refuses System.exit, so the process does not end and
        // the test can check that the screens finished. checkPermission allows everything else.
        SecurityManager system = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The old security manager is put back even if the click throws, so later tests run
            // without it.
            click(latestDialog().findViewById(R.id.tv_sure));
        } finally {
            System.setSecurityManager(system);
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void autoSettingSwitchesAndWebPages() throws Exception {
        MainActivity main = reachMain().get();
        // Title item 3 opens the auto settings screen.
        click(titleItem(MainActivity.getHomeFragment(main).mIdTitleBar, 3));
        ActivityController<AutoSettingActivity> settingsController = start(nextStarted());
        AutoSettingActivity settings = settingsController.get();
        boolean clickView = SettingsStore.isClickView(app);
        // Clicking the row flips the stored setting and the switch together.
        click(settings.mIdShowClickviewLayout);
        assertEquals(!clickView, SettingsStore.isClickView(app));
        assertEquals(!clickView, settings.mIdShowClickviewSwitch.isChecked());
        click(settings.mIdAppSwitch);
        assertEquals(settings.mIdAppSwitch.isChecked(), SettingsStore.isClearApp(app));
        // Changes the store directly and then pauses and resumes, which checks that the switch
        // reads the store again on resume.
        SettingsStore.setClearApp(app, !settings.mIdAppSwitch.isChecked());
        settingsController.pause().resume();
        assertEquals(SettingsStore.isClearApp(app), settings.mIdAppSwitch.isChecked());
        // Title item 0 goes back by starting MainActivity.
        click(titleItem(settings.mIdYideng168TitleBar, 0));
        assertStarted(MainActivity.class, null, null);

        click(main.findViewById(R.id.id_help));
        WebViewActivity help = (WebViewActivity) start(nextStarted()).get();
        assertNotNull(findText(help.mIdTitleBar, "常见问题"));
        // The help page loads its fixed address into the WebView.
        assertEquals("https://doc.example/web/#/48", shadowOf(help.mWebView).getLastLoadedUrl());
        click(titleItem(help.mIdTitleBar, 0));
        assertStarted(MainActivity.class, null, null);

        BaseWebActivity.startPage(main, "人工客服", ApiConfig.BASE_URL + "/", true);
        BaseWebActivity page = (BaseWebActivity) start(nextStarted()).get();
        assertEquals("人工客服", page.titleTV.getText().toString());
        WebView web = page.webView;
        // The page loads exactly the address passed to startPage.
        assertEquals(ApiConfig.BASE_URL + "/", shadowOf(web).getLastLoadedUrl());
        // The page script has a bridge: a secure page loads no plain-HTTP script or frame.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        ((BaseWebActivity.JsBridge) shadowOf(web).getJavascriptInterface("Android")).paySuccess();
        // Calling the bridge's paySuccess, as the page script would, finishes the web page.
        assertTrue(page.isFinishing());
    }

    /** After rotation or process death the system makes fragments with the no-argument constructor. */
    @Test
    public void fragmentsTheSystemRecreatesKeepWorking() throws Exception {
        MainActivity main = reachMain().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        // The fragment factory makes the fragment with its no-argument constructor, as the system
        // does when it recreates one.
        Fragment home = fragments.getFragmentFactory().instantiate(main.getClassLoader(), HomeFragment.class.getName());
        fragments.beginTransaction().replace(R.id.id_main_framelayout, home).commitNow();
        idle();
        click(main.findViewById(R.id.id_new));
        // The recreated home fragment still handles its buttons.
        assertStarted(WebViewActivity.class, "title", "新手入门");

        Fragment setting = fragments.getFragmentFactory().instantiate(main.getClassLoader(), SettingFragment.class.getName());
        fragments.beginTransaction().replace(R.id.id_main_framelayout, setting).commitNow();
        idle();
        // The recreated settings fragment still binds its views and shows the version.
        assertEquals("1.0", ((SettingFragment) setting).mIdVersion.getText().toString());
        click(((SettingFragment) setting).mIdExit);
        assertNotNull(findText(latestDialog().getWindow().getDecorView(), "您是否要退出APP?"));
    }

    @Test
    public void wxGonAndAutoFragmentWorkWhenStartedOrHosted() throws Exception {
        ActivityController<MainActivity> controller = reachMain();
        MainActivity main = controller.get();
        // This fragment takes its host in the constructor, unlike the no-argument path tested
        // above.
        AutoFragment auto = new AutoFragment(main);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.id_main_framelayout, auto).commitNow();
        idle();
        // The list shows every stored script, and the mIdZan view stays hidden.
        assertEquals(AutoBeanSqlUtil.getInstance().searchAll().size(), auto.mIdListview.getAdapter().getCount());
        assertEquals(View.GONE, auto.mIdZan.getVisibility());
        // Every script deleted elsewhere: back on the screen, only the empty label is left.
        AutoBeanSqlUtil.getInstance().delAll();
        // Resume reloads from the database. With no scripts left, the adapter is removed and the
        // empty label is shown.
        controller.pause().resume();
        assertEquals(View.VISIBLE, auto.mIdEmpty.getVisibility());
        assertNull(auto.mIdListview.getAdapter());
        click(titleItem(auto.mIdLmiotTitleBar, 3));
        assertStarted(AutoSettingActivity.class, null, null);
        // Here title item 1 opens the system overlay permission settings.
        click(titleItem(auto.mIdLmiotTitleBar, 1));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());

        ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // Registers a launcher activity for the target package in the shadow package manager, so
        // the screen finds that app installed.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(weChat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(weChat, launcher);
        WxGonActivity wx = Robolectric.buildActivity(WxGonActivity.class).setup().get();
        idle();
        // Start opens the target package's launcher activity with a boolean extra set to true.
        click(wx.mIdStart);
        Intent opened = nextStarted();
        assertEquals("com.tencent.mm", opened.getComponent().getPackageName());
        assertTrue(opened.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
    }
}
