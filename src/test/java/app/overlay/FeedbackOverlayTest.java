/*
 * Drives the run feedback overlays through the default EventBus. A PositionBean places the wave
 * image, a MatchResult places the rectangle and a PathShowEvent shows the path view. Each
 * overlay's y is shifted up by the status bar height, and each is hidden again after its own
 * delay. The second test wraps the window manager in a proxy that refuses addView until a flag is
 * set. It shows that a later init attaches windows that failed to attach before, and that init
 * does not attach them twice.
 */
package app.overlay;

import static org.junit.Assert.assertEquals;
import static com.zy.click.AppRule.windows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralvoro.intentsdklibrary.SDK.FloatView.PathView;
import com.zy.click.App.MyApp;
import com.zy.click.AppRule;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Proxy;
import java.time.Duration;

import app.overlay.core.PositionBean;
import app.vision.match.MatchResult;
import ui.statusbar.PathShowEvent;
import ui.statusbar.StatusBarUtil;

/**
 * The run feedback overlays as MyApp's EventBus handlers drive them (native graphics: the legacy
 * Path shadow loses the points on offset).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class FeedbackOverlayTest {
    @Rule
    public final AppRule reset = new AppRule();

    /**
     * Advances the main looper's clock by ms and runs every task due in that span; the hide timers
     * are checked this way.
     */
    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void waveRectAndPathShowAtTheirPlaceOnlyWithOverlayPermissionAndHideAfterTheirTime() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // as MainActivity.onResume does with the overlay permission
        WaveFloatWindow.getInstance().init(app);
        RectFloatWindow.getInstance().init(app);
        PathFloatWindow.getInstance().init(app);
        // Windows are told apart by type: the ImageView is the wave and the PathView is the path.
        // Any other attached view is taken as the rectangle, so this relies on no further windows
        // being attached.
        View wave = null, rect = null, pathView = null;
        for (View view : windows()) {
            if (view instanceof ImageView) wave = view;
            else if (view instanceof PathView) pathView = view;
            else rect = view;
        }
        int bar = StatusBarUtil.getStatusBarHeight(app);

        // Without overlay permission, the position event must leave the wave hidden.
        ShadowSettings.setCanDrawOverlays(false);
        EventBus.getDefault().post(new PositionBean(300, 400));
        assertEquals(View.GONE, wave.getVisibility());

        ShadowSettings.setCanDrawOverlays(true);
        EventBus.getDefault().post(new PositionBean(300, 400));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) wave.getLayoutParams();
        assertEquals(View.VISIBLE, wave.getVisibility());
        // Worked example: for the point (300, 400), the wave lands at x 250 and y 350 minus the
        // bar, which is 50 pixels up and left of the point, with the bar height also taken off y.
        assertEquals(250, params.x);
        assertEquals(350 - bar, params.y);

        // A match at (10, 200) sized 30 by 40 keeps its x and its size; only y loses the bar
        // height.
        EventBus.getDefault().post(new MatchResult(10, 200, 30, 40));
        params = (WindowManager.LayoutParams) rect.getLayoutParams();
        assertEquals(View.VISIBLE, rect.getVisibility());
        assertEquals(10, params.x);
        assertEquals(200 - bar, params.y);
        assertEquals(30, params.width);
        assertEquals(40, params.height);

        Path path = new Path();
        path.moveTo(0, 300);
        path.lineTo(200, 500);
        EventBus.getDefault().post(new PathShowEvent(path));
        RectF bounds = new RectF();
        // The posted Path object is offset in place, so its bounds top moves from 300 to 300 minus
        // the bar, checked to within half a pixel.
        path.computeBounds(bounds, true);
        assertEquals(View.VISIBLE, pathView.getVisibility());
        assertEquals(300 - bar, bounds.top, 0.5f);

        // At 1100 ms the rectangle is gone but the wave is still shown; by 2100 ms the wave and
        // the path are both hidden. This brackets each hide delay between those two marks.
        wait(1100);
        assertEquals(View.GONE, rect.getVisibility());
        assertEquals(View.VISIBLE, wave.getVisibility());
        wait(1000);
        assertEquals(View.GONE, wave.getVisibility());
        assertEquals(View.GONE, pathView.getVisibility());
    }

    @Test
    public void overlaysRefusedOnTheFirstInitAreAddedByTheNextOnce() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // The system refuses overlay windows until the user has granted the permission.
        WindowManager windowManager = app.getSystemService(WindowManager.class);
        boolean[] granted = {false};
        // Forwards every call to the real window manager except addView while granted[0] is false,
        // which throws BadTokenException instead.
        WindowManager system = (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(),
                new Class<?>[]{WindowManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("addView") && !granted[0]) {
                        throw new WindowManager.BadTokenException("permission denied for window type 2038");
                    }
                    return method.invoke(windowManager, args);
                });
        // Only the window service is swapped; every other service still comes from the
        // application.
        Context context = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return Context.WINDOW_SERVICE.equals(name) ? system : super.getSystemService(name);
            }
        };
        int before = windows().size();
        // Runs three rounds: refused, then granted twice. The first granted round must add all six
        // windows and the second must add none, so init neither gives up after a refusal nor
        // attaches twice.
        for (boolean grant : new boolean[]{false, true, true}) {
            granted[0] = grant;
            WaveFloatWindow.getInstance().init(context);
            TopBarWindow.getInstance().init(context);
            TopBarSimpleWindow.getInstance().init(context);
            TextFloatWindow.getInstance().init(context);
            RectFloatWindow.getInstance().init(context);
            PathFloatWindow.getInstance().init(context);
            assertEquals(before + (grant ? 6 : 0), windows().size());
        }
    }
}
