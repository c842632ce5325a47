package app.action.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zy.click.Activity.AutoSettingActivity;
import com.zy.click.Activity.FirstActivity;
import com.zy.click.Activity.MainActivity;
import com.zy.click.Activity.v2.bean.VipUnlockEvent;
import com.zy.click.App.MyApp;
import com.zy.click.AppRule;
import com.zy.click.BackUpSDK.ReadAtFileActivity;
import com.zy.click.BackUpSDK.ReadFolderActivity;
import com.zy.click.Bean.DoAutoBean;
import com.zy.click.Bean.SQL.AutoBean;
import com.zy.click.Bean.SQL.AutoBeanSqlUtil;
import com.zy.click.R;
import com.zy.click.View.LmiotTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.file.ConfigFileHelper;
import app.util.AppPrefs;

/**
 * The saved-script list as the home tab shows it (AutoAdapter), its tap and menu, and the
 * export/import of the settings screen, with the demo scripts that the first start imports.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptListTest {

    @Rule
    public final AppRule reset = new AppRule();
    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final List<Object> posted = new ArrayList<>();

    @Before
    public void setUp() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onVipUnlock(VipUnlockEvent event) {
        posted.add(event);
    }

    @Subscribe
    public void onRun(DoAutoBean event) {
        posted.add(event);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private <T extends android.app.Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** A start after the agreement: splash, then the main screen, which imports the demo scripts once. */
    private MainActivity reachMain() throws Exception {
        AppPrefs.setFirstTip(app, false);
        start(FirstActivity.class, null);
        MainActivity main = start(MainActivity.class, nextStarted());
        AppRule.await(() -> !AppPrefs.isFirstData(app));
        idle();
        return main;
    }

    private static ListView list(MainActivity main) {
        return MainActivity.getHomeFragment(main).mIdListview;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Opens a row's menu and picks an entry. */
    private static void menu(ListView list, int position, int entry) {
        row(list, position).findViewById(R.id.id_auto_more).performClick();
        ListView items = latestDialog().findViewById(R.id.id_listview);
        items.getAdapter().getView(entry, null, items).performClick();
        idle();
    }

    private static void enter(String text) {
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(text);
        dialog.findViewById(R.id.tv_sure).performClick();
        idle();
    }

    private static AutoBean saved(String id) {
        return AutoBeanSqlUtil.getInstance().searchByID(id);
    }

    @Test
    public void demoScriptsAreListedOnceWithCountsAndATapChecksOverlayAccessibilityThenVip() throws Exception {
        MainActivity main = reachMain();
        assertEquals(2, list(main).getCount());
        View row = row(list(main), 0);
        assertEquals("示例：点击屏幕", text(row, R.id.id_name));
        assertEquals("动作：2个\r 次数：3次", text(row, R.id.id_detail));
        assertEquals("时间：2024-01-01 12:00:00", text(row, R.id.id_time));
        main = reachMain();
        assertEquals(2, AutoBeanSqlUtil.getInstance().searchAll().size());
        while (nextStarted() != null) ;

        row = row(list(main), 0);
        row.performClick();
        idle();
        DialogFragment tip = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("tip");
        tip.getView().findViewById(R.id.tv_sure).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextStarted().getAction());

        ShadowSettings.setCanDrawOverlays(true);
        row.performClick();
        idle();
        assertEquals(app.getString(R.string.optf), text(latestDialog().getWindow().getDecorView(), R.id.id_content));
        latestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextStarted().getAction());

        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/app.overlay.service.ClickAccessibilityService");
        row.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertEquals(1, posted.size()); // no DoAutoBean: nothing runs
        assertTrue(posted.get(0) instanceof VipUnlockEvent);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("unlock"));
    }

    @Test
    public void menuRenamesSetsRepeatCopiesAndDeletesInTheDatabase() throws Exception {
        ListView list = list(reachMain());
        ShadowSettings.setCanDrawOverlays(true);

        menu(list, 0, 0);
        enter("早上签到");
        assertEquals("早上签到", saved("demo_tap").getAutoName());
        assertEquals("早上签到", text(row(list, 0), R.id.id_name));

        menu(list, 0, 1);
        enter("-1");
        assertEquals(-1, saved("demo_tap").getRepeatNum());
        assertEquals("动作：2个\r 次数：无限次", text(row(list, 0), R.id.id_detail));
        menu(list, 0, 1);
        enter("3000000000");
        assertEquals("数字太大！", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, saved("demo_tap").getRepeatNum());

        menu(list, 0, 3);
        List<AutoBean> all = AutoBeanSqlUtil.getInstance().searchAll();
        assertEquals(3, all.size());
        assertEquals(3, list.getCount());
        int copy = "早上签到_副本".equals(all.get(0).getAutoName()) ? 0 : 1;
        AutoBean copied = all.get(copy);
        assertEquals("早上签到_副本", copied.getAutoName());
        assertNotEquals("demo_tap", copied.getAutoID());
        assertEquals(2, copied.getAction_list().size());

        menu(list, copy, 5);
        latestDialog().findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals(2, list.getCount());
        assertEquals(null, saved(copied.getAutoID()));
        assertEquals("早上签到", saved("demo_tap").getAutoName());
    }

    @Test
    public void exportThenImportRestoresTheScripts() throws Exception {
        reachMain();
        ShadowSettings.setCanDrawOverlays(true);
        while (nextStarted() != null) ;
        AutoSettingActivity settings = start(AutoSettingActivity.class, null);

        settings.findViewById(R.id.id_save_layout).performClick();
        idle();
        ReadFolderActivity folder = start(ReadFolderActivity.class, nextStarted());
        assertEquals(app.getExternalFilesDir(null).getPath(), text(folder.getWindow().getDecorView(), R.id.id_path));
        ((LmiotTitleBar) folder.findViewById(R.id.id_yideng168_title_bar)).getChildAt(3).performClick();
        idle();
        assertTrue(folder.isFinishing());
        assertEquals("备份成功！", ShadowToast.getTextOfLatestToast());

        AutoBeanSqlUtil.getInstance().delAll();
        idle();
        settings.findViewById(R.id.id_reset_layout).performClick();
        idle();
        ReadAtFileActivity file = start(ReadAtFileActivity.class, nextStarted());
        ListView files = file.findViewById(R.id.id_file_list);
        int position = files.getCount() - 1;
        assertTrue(((String) files.getItemAtPosition(position)).endsWith(".clk"));
        files.performItemClick(null, position, 0);
        idle();
        assertTrue(file.isFinishing());
        assertEquals("恢复成功！", ShadowToast.getTextOfLatestToast());
        List<AutoBean> all = AutoBeanSqlUtil.getInstance().searchAll();
        assertEquals(2, all.size());
        assertEquals("示例：点击屏幕", all.get(0).getAutoName());
        assertEquals(2, all.get(0).getAction_list().size());
        assertEquals(540, all.get(0).getAction_list().get(0).getDetailBean().getPointX0());
        assertFalse(all.get(1).getAction_list().isEmpty());
    }

    @Test
    public void failedExportAndUnreadableImportReportFailure() throws Exception {
        File dir = app.getExternalFilesDir(null);
        List<Boolean> results = new ArrayList<>();
        // A folder of the backup's name stands where the file would be written.
        assertTrue(new File(dir, "备份.clk").mkdirs());
        ConfigFileHelper.getInstance().exportToFile(app, "备份.clk", "[]", (ok, message) -> results.add(ok));
        ReadFolderActivity folder = start(ReadFolderActivity.class, nextStarted());
        ((LmiotTitleBar) folder.findViewById(R.id.id_yideng168_title_bar)).getChildAt(3).performClick();
        idle();

        // A .clk file that is not a list of scripts imports nothing.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "笔记.clk"))) {
            out.write("备忘".getBytes());
        }
        ConfigFileHelper.getInstance().importAutoBeans(app, (ok, message) -> results.add(ok));
        ReadAtFileActivity file = start(ReadAtFileActivity.class, nextStarted());
        ListView files = file.findViewById(R.id.id_file_list);
        int position = files.getCount() - 1;
        assertEquals("笔记.clk", files.getItemAtPosition(position));
        files.performItemClick(null, position, 0);
        idle();
        assertEquals(2, results.size());
        assertFalse(results.get(0));
        assertFalse(results.get(1));
    }
}
