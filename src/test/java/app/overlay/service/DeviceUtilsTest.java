/*
 * Checks two DeviceUtils actions against Robolectric shadows. Waking the screen takes a wake lock
 * that is released within a minute of looper time, and stopAlerts ends a vibration that is still
 * running.
 */
package app.overlay.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Vibrator;

import com.zy.click.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.time.Duration;

/**
 * The device actions of DeviceUtils that a script run and its alerts use.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    @Rule
    public final AppRule reset = new AppRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void wakingTheScreenOfAnUnlockedDeviceLetsTheScreenGoOffLater() {
        // The screen starts out off, the state in which waking it is expected to take a wake lock.
        shadowOf(app.getSystemService(PowerManager.class)).setIsScreenOn(false);
        DeviceUtils.getInstance().wakeUpScreen(app);
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        // A minute of looper time runs any delayed release that was posted; the lock must be free
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertFalse(wakeLock.isHeld());
    }

    @Test
    public void stopAlertsEndsAVibration() {
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        // A 60000 ms vibration would still be running at the check, so only stopAlerts can have
        // ended it.
        DeviceUtils.getInstance().vibrate(app, 60000);
        assertTrue(shadowOf(vibrator).isVibrating());
        DeviceUtils.getInstance().stopAlerts();
        assertFalse(shadowOf(vibrator).isVibrating());
    }
}
