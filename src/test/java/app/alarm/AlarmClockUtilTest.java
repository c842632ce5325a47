/*
 * Checks that setting a second alarm under an id already in use replaces the first. Robolectric's
 * alarm manager shadow must then hold one pending alarm, and firing that alarm must give one
 * callback carrying the second message.
 */
package app.alarm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.os.Looper;

import com.zy.click.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-shot alarm as AlarmClockUtil schedules it and hears it fire.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmClockUtilTest {
    @Rule
    public final AppRule reset = new AppRule();

    @Test
    public void alarmSetAgainForTheSameIdCallsBackOnce() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        // Both calls use id 7 but different times and messages, so only "7:second" may come back
        // if the second call replaced the first.
        AlarmClockUtil.getInstance().setAlarm(app, 7, "7", "30", "0", "first", "", (id, msg) -> heard.add(id + ":" + msg));
        AlarmClockUtil.getInstance().setAlarm(app, 7, "8", "0", "0", "second", "", (id, msg) -> heard.add(id + ":" + msg));

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Firing only delivers the pending intent, so idling the main looper lets the work it
        // posted run before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, heard.size());
        assertEquals("7:second", heard.get(0));
    }
}
