/*
 * Exercises the floating overlay windows under Robolectric. The first test covers the menu float
 * that appears after startApp and an activity resume, how a tap expands it and exit collapses it,
 * and how a drag snaps it to the edge. The second covers a tag-registered float that
 * FloatViewSwitch shows and hides. Windows are looked up through AppRule.windows(), so each lookup
 * sees only the views attached at that moment. setUp grants overlay permission and clears the
 * static pause-view flag before each test.
 */
package app.floatwindow;

import static org.junit.Assert.assertEquals;
import static com.zy.click.AppRule.windows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zy.click.App.MyApp;
import com.zy.click.AppRule;
import com.zy.click.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import app.floatview.FloatViewSwitch;

/**
 * The float windows as MyApp, FloatViewSwitch and an activity resume drive them.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    @Rule
    public final AppRule reset = new AppRule();
    private MyApp app;

    @Before
    public void setUp() {
        app = (MyApp) RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        // as in a new process, where no run has shown the pause float (the flag is static)
        SettingsStore.setPauseViewShown(false);
    }

    /**
     * Returns the first attached window whose tree holds a view with childId, or null if none
     * does. The tests read a null result as proof that a window is not attached.
     */
    private View window(int childId) {
        for (View view : windows()) {
            if (view.findViewById(childId) != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * Each event gets its own down time, so down, move and up form one gesture only through the
     * tracking done by the view's touch listener.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void floatMenuShowsOnResumeTapExpandsExitCollapsesDragSlidesToEdge() {
        app.startApp();
        Robolectric.buildActivity(Activity.class).setup();
        // Idling lets anything the resume posted to the main thread run before the windows are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        View menu = window(R.id.id_menu_icon);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // the pause float is built too, but stays hidden until a run shows it
        assertNull(window(R.id.id_play));
        View menuLayout = menu.findViewById(R.id.id_menu_layout);
        View menuIcon = menu.findViewById(R.id.id_menu_icon);

        menu.findViewById(R.id.id_exit).performClick();
        assertEquals(View.GONE, menuLayout.getVisibility());
        assertEquals(View.VISIBLE, menuIcon.getVisibility());

        // a tap on the collapsed icon reaches the root's click listener through the drag listener
        shadowOf(Looper.getMainLooper()).idle();
        touch(menu, MotionEvent.ACTION_DOWN, 2, 2);
        touch(menu, MotionEvent.ACTION_UP, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, menuLayout.getVisibility());
        assertEquals(View.GONE, menuIcon.getVisibility());
        menu.findViewById(R.id.id_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // a drag moves the window and, let go in the left half, slides it to the left edge; no click
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) menu.getLayoutParams();
        // Worked example: on a 1080-pixel screen the move ends at x = 2 - 972 = -970, deep in the
        // left half, and y goes from 2 to 102. The window should therefore end at x 0 and 100
        // below startY.
        int startY = params.y;
        int screenWidth = SettingsStore.getScreenWidth(app);
        touch(menu, MotionEvent.ACTION_DOWN, 2, 2);
        touch(menu, MotionEvent.ACTION_MOVE, 2 - screenWidth * 0.9f, 102);
        touch(menu, MotionEvent.ACTION_UP, 2 - screenWidth * 0.9f, 102);
        // 600 ms of looper time lets the slide to the edge finish before the params are read
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        params = (WindowManager.LayoutParams) menu.getLayoutParams();
        assertEquals(0, params.x);
        assertEquals(startY + 100, params.y);
        // The menu layout staying GONE shows that the drag was not also taken as the click that
        // expands the menu.
        assertEquals(View.GONE, menuLayout.getVisibility());
    }

    @Test
    public void floatViewSwitchShowsAndHidesByTagAndAResumeKeepsWhatItStored() {
        // Clears any float under this tag first, so the build below starts with the tag free.
        FloatWindow.destroy("pointView");
        View view = new View(app);
        // Building registers the view under its tag without attaching it; only FloatViewSwitch
        // adds it to the windows.
        FloatWindow.with(app).setView(view).setTag("pointView").setMoveType(1).build();
        assertFalse(windows().contains(view));

        FloatViewSwitch.setPointViewVisible(true);
        assertTrue(windows().contains(view));
        assertEquals(View.VISIBLE, view.getVisibility());

        FloatViewSwitch.setPointViewVisible(false);
        // A resume after hiding keeps the window attached but GONE, so the resume restores the
        // stored visibility and does not force the float visible.
        Robolectric.buildActivity(Activity.class).setup();
        assertTrue(windows().contains(view));
        assertEquals(View.GONE, view.getVisibility());

        // a tag in use can't be built again until it is destroyed
        try {
            FloatWindow.with(app).setView(new View(app)).setTag("pointView").build();
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // Destroy both detaches the view and frees the tag, so get returns null afterwards.
        FloatWindow.destroy("pointView");
        assertFalse(windows().contains(view));
        assertNull(FloatWindow.get("pointView"));
    }
}
