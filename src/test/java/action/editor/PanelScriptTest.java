package action.editor;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorleren.floatwindow.PointView;
import com.lorleren.floatwindow.SwipeView;
import com.ralvoro.intentsdklibrary.SDK.Action.RecordSDK;
import com.zy.click.App.MyApp;
import com.zy.click.AppRule;
import com.zy.click.Bean.SQL.ActionBean;
import com.zy.click.Bean.SQL.AutoBean;
import com.zy.click.Bean.SQL.AutoBeanSqlUtil;
import com.zy.click.Bean.SQL.DetailBean;
import com.zy.click.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.action.adapter.ActionAdapter;
import app.floatview.FloatViewSwitch;
import app.overlay.Config;
import app.floatwindow.SettingsStore;
import app.overlay.service.ClickAccessibilityService;
import app.script.core.action.ActionDialogManager;
import app.util.AppPrefs;

import static org.junit.Assert.assertEquals;
import static com.zy.click.AppRule.windows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The floating panel's script editor: catalogue, point and swipe pickers, recording, the action
 * list's menu and edit dialog, and saving.
 */
@RunWith(RobolectricTestRunner.class)
public class PanelScriptTest {
    @Rule
    public final AppRule reset = new AppRule();
    private MyApp app;

    @Before
    public void setUp() {
        app = (MyApp) RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        app.startApp();
        FloatViewSwitch.setFloatAddVisible(true);
        idle();
    }

    @After
    public void tearDown() {
        RecordSDK.getInstance().release();
        AppPrefs.currentAction = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest overlay window holding a view with this id. */
    private View window(int id) {
        List<View> views = windows();
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).findViewById(id) != null) {
                return views.get(i);
            }
        }
        return null;
    }

    private static void pick(Dialog dialog, int index) {
        ListView listView = dialog.findViewById(R.id.id_listview);
        listView.getAdapter().getView(index, null, listView).performClick();
        idle();
    }

    private static void touch(View view, int action, long downTime, long time, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static void sure(Dialog dialog) {
        dialog.findViewById(R.id.tv_sure).performClick();
        idle();
    }

    private ListAdapter panelAdapter() {
        ListView listView = window(R.id.id_listview).findViewById(R.id.id_listview);
        return listView.getAdapter();
    }

    /** Opens a new script and picks the catalogue entry at index from id_right_add. */
    private void addFromCatalogue(int index) {
        window(R.id.id_add).findViewById(R.id.id_add).performClick();
        window(R.id.id_right_add).findViewById(R.id.id_right_add).performClick();
        idle();
        pick(ShadowDialog.getLatestDialog(), index);
    }

    @Test
    public void catalogueClickPlacesPointIntoPanelList() {
        addFromCatalogue(0); // 点击位置
        View picker = window(R.id.id_pointview);
        PointView pointView = picker.findViewById(R.id.id_pointview);
        touch(pointView, MotionEvent.ACTION_DOWN, 0, 0, 200, 400);
        picker.findViewById(R.id.id_sure).performClick();
        idle();

        ListAdapter adapter = panelAdapter();
        assertEquals(1, adapter.getCount());
        ActionBean action = (ActionBean) MyApp.getActionList(app).get(0);
        assertEquals("a_click", action.getActionType());
        assertEquals(200, action.getDetailBean().getPointX0());
        assertEquals(400 + ui.statusbar.StatusBarUtil.getStatusBarHeight(app), action.getDetailBean().getPointY0());
        assertEquals(50, action.getDetailBean().getDruation());
        assertEquals(1000, action.getDelay());
    }

    @Test
    public void heldArrowRepeatsUntilTheSystemCancelsThePress() throws InterruptedException {
        addFromCatalogue(0); // 点击位置
        View picker = window(R.id.id_pointview);
        PointView pointView = picker.findViewById(R.id.id_pointview);
        View left = picker.findViewById(R.id.id_left);
        int start = pointView.getCenterX();
        touch(left, MotionEvent.ACTION_DOWN, 0, 0, 1, 1);
        AppRule.await(() -> pointView.getCenterX() < start - 2);
        // The system ends the press with a cancel instead of a release: the repeat stops too.
        touch(left, MotionEvent.ACTION_CANCEL, 0, 50, 1, 1);
        Thread.sleep(50);
        idle();
        int stopped = pointView.getCenterX();
        Thread.sleep(200);
        idle();
        assertEquals(stopped, pointView.getCenterX());
    }

    @Test
    public void catalogueSwipeTakesBothEndPoints() {
        addFromCatalogue(1); // 自由滑动
        View picker = window(R.id.id_swipe_view);
        SwipeView swipeView = picker.findViewById(R.id.id_swipe_view);
        // The press near the start point drags the start; the arrow then moves it 2 px.
        touch(swipeView, MotionEvent.ACTION_DOWN, 0, 0, swipeView.getCenterX0() + 5, swipeView.getCenterY0());
        touch(swipeView, MotionEvent.ACTION_MOVE, 0, 10, 100, 400);
        touch(swipeView, MotionEvent.ACTION_UP, 0, 20, 100, 400);
        picker.findViewById(R.id.id_left).performClick();
        int endX = swipeView.getCenterX1();
        int endY = swipeView.getCenterY1();
        picker.findViewById(R.id.id_sure).performClick();
        idle();

        assertEquals(1, panelAdapter().getCount());
        DetailBean detail = ((ActionBean) MyApp.getActionList(app).get(0)).getDetailBean();
        int bar = ui.statusbar.StatusBarUtil.getStatusBarHeight(app);
        assertEquals(98, detail.getPointX0());
        assertEquals(400 + bar, detail.getPointY0());
        assertEquals(endX, detail.getPointX1());
        assertEquals(endY + bar, detail.getPointY1());
        assertEquals(300, detail.getDruation());
    }

    @Test
    public void catalogueCancelAndUneditableTypeAnswerFalse() {
        final List<Boolean> results = new ArrayList<>();
        ActionDialogManager.getInstance().showActionDialog((ok, bean) -> results.add(ok));
        ShadowDialog.getLatestDialog().findViewById(R.id.id_cancel).performClick();
        // 声音 (c_volume) has no editing step in ActionEditor.
        ActionDialogManager.getInstance().showActionDialog((ok, bean) -> results.add(ok));
        pick(ShadowDialog.getLatestDialog(), com.zy.click.Util.Constants.ActionEnum.SYSTEM_VOLUME.ordinal());
        assertEquals(2, results.size());
        assertFalse(results.get(0));
        assertFalse(results.get(1));
    }

    @Test
    public void recordTapAndSwipeGiveTwoActions() {
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app.getPackageName() + "/" + ClickAccessibilityService.class.getName());
        window(R.id.id_record).findViewById(R.id.id_record).performClick();
        idle();
        View recordButton = window(R.id.id_record_text);
        recordButton.performClick();
        idle();
        assertTrue(RecordSDK.getInstance().isShowing());
        List<View> views = windows();
        View overlay = views.get(views.size() - 1);

        long t = SystemClock.uptimeMillis();
        // A 600 ms press at one spot: a long press that keeps its press time.
        touch(overlay, MotionEvent.ACTION_DOWN, t, t, 200, 300);
        touch(overlay, MotionEvent.ACTION_UP, t, t + 600, 200, 300);
        // The overlay lets the replay through, then takes touches again.
        assertTrue((((WindowManager.LayoutParams) overlay.getLayoutParams()).flags
                & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(0, ((WindowManager.LayoutParams) overlay.getLayoutParams()).flags
                & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        touch(overlay, MotionEvent.ACTION_DOWN, t, t, 100, 400);
        touch(overlay, MotionEvent.ACTION_MOVE, t, t + 150, 100, 250);
        touch(overlay, MotionEvent.ACTION_UP, t, t + 300, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The tap on the stop button is captured too and then dropped.
        touch(overlay, MotionEvent.ACTION_DOWN, t, t, 20, 20);
        touch(overlay, MotionEvent.ACTION_UP, t, t + 50, 20, 20);
        recordButton.performClick();
        idle();

        assertFalse(RecordSDK.isRecording);
        assertFalse(RecordSDK.getInstance().isShowing());
        assertFalse(Config.enabled);
        List<?> actions = MyApp.getActionList(app);
        assertEquals(2, actions.size());
        ActionBean tap = (ActionBean) actions.get(0);
        ActionBean swipe = (ActionBean) actions.get(1);
        assertEquals("a_click", tap.getActionType());
        assertEquals(200, tap.getDetailBean().getPointX0());
        assertEquals(600, tap.getDetailBean().getDruation());
        assertEquals("a_swipe", swipe.getActionType());
        assertEquals(400, swipe.getDetailBean().getPointY0());
        assertEquals(100, swipe.getDetailBean().getPointY1());
        assertEquals(300, swipe.getDetailBean().getDruation());
    }

    private ActionBean click(String id, int x, int y) {
        ActionBean bean = new ActionBean();
        bean.setActionID(id);
        bean.setActionName("点击位置");
        bean.setActionType("a_click");
        bean.setEnable(true);
        bean.setRemark("");
        DetailBean detail = new DetailBean();
        detail.setPointX0(x);
        detail.setPointY0(y);
        detail.setRepeat(1);
        detail.setDruation(50);
        bean.setDetailBean(detail);
        return bean;
    }

    private View row(ActionAdapter adapter, int position) {
        return adapter.getView(position, null, new FrameLayout(app));
    }

    @Test
    public void editDialogChangesActionPoint() {
        List<ActionBean> actions = new ArrayList<>();
        actions.add(click("a", 10, 20));
        ActionAdapter adapter = new ActionAdapter(app, actions);
        row(adapter, 0).performLongClick();
        Dialog dialog = ActionEditDialog.getDialog(ActionEditDialog.getInstance());
        ((EditText) dialog.findViewById(R.id.point_x)).setText("640");
        ((EditText) dialog.findViewById(R.id.point_y)).setText("1200");
        sure(dialog);
        assertEquals(640, actions.get(0).getDetailBean().getPointX0());
        assertEquals(1200, actions.get(0).getDetailBean().getPointY0());
    }

    private void menu(ActionAdapter adapter, int position, int entry) {
        row(adapter, position).findViewById(R.id.id_more).performClick();
        pick(ShadowDialog.getLatestDialog(), entry);
    }

    @Test
    public void actionMenuEntries() {
        List<ActionBean> actions = new ArrayList<>();
        actions.add(click("a", 10, 20));
        actions.add(click("b", 30, 40));
        actions.add(click("c", 50, 60));
        ActionAdapter adapter = new ActionAdapter(app, actions);

        // 0 重选动作: the point picker gives "a" a new point.
        menu(adapter, 0, 0);
        View picker = window(R.id.id_pointview);
        touch(picker.findViewById(R.id.id_pointview), MotionEvent.ACTION_DOWN, 0, 0, 111, 222);
        picker.findViewById(R.id.id_sure).performClick();
        assertEquals(111, actions.get(0).getDetailBean().getPointX0());

        // 1 修改参数
        menu(adapter, 1, 1);
        Dialog edit = ActionEditDialog.getDialog(ActionEditDialog.getInstance());
        ((EditText) edit.findViewById(R.id.edit_repeat)).setText("5");
        sure(edit);
        assertEquals(5, actions.get(1).getDetailBean().getRepeat());

        // 2 移动动作: "a" to the end.
        menu(adapter, 0, 2);
        Dialog move = ShadowDialog.getLatestDialog();
        ((EditText) move.findViewById(R.id.editText)).setText("2");
        sure(move);
        assertEquals("a", actions.get(2).getActionID());

        // 3 复制 then 4 粘贴: the copy goes in at the chosen row with its own action id.
        menu(adapter, 0, 3);
        menu(adapter, 1, 4);
        assertEquals(4, adapter.getCount());
        ActionBean copy = actions.get(1);
        assertNotEquals(AppPrefs.currentAction.getActionID(), copy.getActionID());
        assertEquals(AppPrefs.currentAction.getActionType(), copy.getActionType());
        // The copy has its own point: moving it leaves the source where it was.
        copy.getDetailBean().setPointX0(999);
        assertNotEquals(999, AppPrefs.currentAction.getDetailBean().getPointX0());

        // 5 禁用动作, 6 删除动作
        ActionBean first = actions.get(0);
        menu(adapter, 0, 5);
        assertFalse(first.isEnable());
        menu(adapter, 0, 6);
        assertEquals(3, adapter.getCount());
    }

    private void move(ActionAdapter adapter, int position, String to) {
        menu(adapter, position, 2);
        Dialog move = ShadowDialog.getLatestDialog();
        ((EditText) move.findViewById(R.id.editText)).setText(to);
        sure(move);
    }

    private static String ids(List<ActionBean> actions) {
        StringBuilder ids = new StringBuilder();
        for (ActionBean action : actions) {
            ids.append(action.getActionID());
        }
        return ids.toString();
    }

    @Test
    public void moveLandsAtTheEnteredIndex() {
        List<ActionBean> actions = new ArrayList<>();
        for (String id : new String[]{"A", "B", "C", "D"}) {
            actions.add(click(id, 1, 1));
        }
        ActionAdapter adapter = new ActionAdapter(app, actions);
        move(adapter, 3, "0");
        assertEquals("DABC", ids(actions));
        move(adapter, 0, "2");
        assertEquals("ABDC", ids(actions));
    }

    @Test
    public void cancelInRowDialogsChangesNothing() {
        List<ActionBean> actions = new ArrayList<>();
        actions.add(click("A", 1, 1));
        actions.add(click("B", 1, 1));
        actions.get(0).setRemark("备注");
        actions.get(0).setDelay(700);
        ActionAdapter adapter = new ActionAdapter(app, actions);
        row(adapter, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        row(adapter, 0).findViewById(R.id.id_time_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        menu(adapter, 0, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        idle();
        assertEquals("备注", actions.get(0).getRemark());
        assertEquals(700, actions.get(0).getDelay());
        assertEquals("AB", ids(actions));
        assertNotEquals("数字太大！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldKeepsDialogOpenUntilInputPasses() {
        // 延时等待 from the catalogue: an empty sure warns and stays; cancel brings the menu back.
        addFromCatalogue(com.zy.click.Util.Constants.ActionEnum.DELAY.ordinal());
        Dialog delay = ShadowDialog.getLatestDialog();
        sure(delay);
        assertTrue(delay.isShowing());
        assertFalse(SettingsStore.isFloatAddLayout(app));
        delay.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertTrue(SettingsStore.isFloatAddLayout(app));

        // 修改参数 with an empty x stays open; with x filled it applies and the menu comes back.
        List<ActionBean> actions = new ArrayList<>();
        actions.add(click("a", 10, 20));
        menu(new ActionAdapter(app, actions), 0, 1);
        Dialog edit = ActionEditDialog.getDialog(ActionEditDialog.getInstance());
        EditText x = edit.findViewById(R.id.point_x);
        x.setText("");
        sure(edit);
        assertTrue(edit.isShowing());
        assertFalse(SettingsStore.isFloatAddLayout(app));
        // A number past int range is no number either: it stays open and keeps the old x.
        x.setText("2147483648");
        sure(edit);
        assertTrue(edit.isShowing());
        assertEquals(10, actions.get(0).getDetailBean().getPointX0());
        x.setText("70");
        sure(edit);
        assertFalse(edit.isShowing());
        assertEquals(70, actions.get(0).getDetailBean().getPointX0());
        assertTrue(SettingsStore.isFloatAddLayout(app));
    }

    @Test
    public void reselectingAppKeepsStoredPackage() {
        ActionBean app1 = new ActionBean();
        app1.setActionType("a_app");
        app1.setActionName("设置");
        DetailBean detail = new DetailBean();
        detail.setPackName("com.android.settings");
        app1.setDetailBean(detail);
        final List<Boolean> results = new ArrayList<>();
        ActionEditor.getInstance().editAction(app1, (ok, bean) -> results.add(ok));
        assertEquals(1, results.size());
        assertTrue(results.get(0));
        assertEquals("com.android.settings", app1.getDetailBean().getPackName());
        assertEquals("设置", app1.getActionName());
    }

    @Test
    public void saveStoresScriptWithItsActions() {
        addFromCatalogue(0);
        View picker = window(R.id.id_pointview);
        touch(picker.findViewById(R.id.id_pointview), MotionEvent.ACTION_DOWN, 0, 0, 200, 400);
        picker.findViewById(R.id.id_sure).performClick();
        idle();
        String actionId = ((ActionBean) MyApp.getActionList(app).get(0)).getActionID();

        // An empty name only warns.
        window(R.id.id_right_save).findViewById(R.id.id_right_save).performClick();
        sure(ShadowDialog.getLatestDialog());
        assertEquals(app.getString(R.string.nepty), ShadowToast.getTextOfLatestToast());
        assertTrue(AutoBeanSqlUtil.getInstance().searchAll().isEmpty());

        window(R.id.id_right_save).findViewById(R.id.id_right_save).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.auto_name)).setText("我的脚本");
        ((EditText) save.findViewById(R.id.auto_repeat)).setText("3");
        sure(save);

        List<AutoBean> autos = AutoBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, autos.size());
        AutoBean auto = autos.get(0);
        assertEquals("我的脚本", auto.getAutoName());
        assertEquals(3, auto.getRepeatNum());
        assertNotNull(auto.getAutoID());
        assertEquals(1, auto.getAction_list().size());
        assertEquals(actionId, auto.getAction_list().get(0).getActionID());
        assertEquals(0, MyApp.getActionList(app).size());
    }
}
