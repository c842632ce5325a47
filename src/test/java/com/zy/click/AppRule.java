package com.zy.click;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.zy.click.App.MyApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.floatwindow.FloatWindow;
import app.overlay.Config;
import app.overlay.PathFloatWindow;
import app.overlay.RectFloatWindow;
import app.overlay.TextFloatWindow;
import app.overlay.TopBarSimpleWindow;
import app.overlay.TopBarWindow;
import app.overlay.WaveFloatWindow;
import standin.BackendServer;

/**
 * Each test gets a new MyApp, but Robolectric keeps the static state of a sandbox from one test to
 * the next (EventBus.getDefault(), FloatWindow's windows, the feedback overlays, Config, ApiConfig).
 * Before each test this points the app at the stand-in backend; after it, it ends what the test's
 * app started, as the end of its process would.
 */
public class AppRule extends ExternalResource {

    /**
     * One stand-in backend for the whole run, kept until the JVM ends: ApiConfig.BASE_URL is read
     * once per sandbox, so every sandbox sees the same live address.
     */
    @Override
    protected void before() throws IOException {
        if (System.getProperty("api.base.url") == null) {
            System.setProperty("api.base.url", BackendServer.start(0).getBaseUrl());
        }
    }

    @Override
    protected void after() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        Config.enabled = false;
        Config.paused = false;
        MyApp.runningAuto = null;
        if (app.getJobManager() != null) {
            app.getJobManager().stop();
        }
        app.stopVipTimer();
        EventBus.getDefault().unregister(app);
        for (String tag : new String[]{"floataddlayout", "floatViewPause", "pointView", "swipeView", "floatViewRecord"}) {
            FloatWindow.destroy(tag);
        }
        // The feedback overlays are set up once per process: the next app sets them up anew.
        for (Object overlay : new Object[]{WaveFloatWindow.getInstance(), TopBarWindow.getInstance(), TopBarSimpleWindow.getInstance(),
                TextFloatWindow.getInstance(), RectFloatWindow.getInstance(), PathFloatWindow.getInstance()}) {
            try {
                Field windowManager = overlay.getClass().getDeclaredField("windowManager");
                windowManager.setAccessible(true);
                windowManager.set(overlay, null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The views added to the app's window manager, the float windows and overlays among them. */
    public static List<View> windows() {
        WindowManager wm = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** Runs the main thread while the app's threads and the stand-in answer, up to 30 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
