/*
 * Schedules clock-time alarms through AlarmManager and hands them to a caller's AlarmCallback
 * through a receiver registered at runtime on the given context. setAlarm works out the next
 * occurrence of the given hour, minute and second. It registers a receiver for an action built
 * from the context and id, then passes the time to scheduleAlarm. scheduleAlarm cancels any
 * pending alarm with that action and request code, then sets a wake-up alarm. When a broadcast
 * carries a weekday filter, the receiver moves the time one day on and calls scheduleAlarm again,
 * so a filtered alarm repeats daily.
 */
package app.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class AlarmClockUtil {
    private final static String TAG = "AlarmClockUtil";
    private static final AlarmClockUtil INSTANCE = new AlarmClockUtil();
    private AlarmManager alarmManager;
    /**
     * Receivers keyed by action string, so a later setAlarm for the same context and id can find
     * and unregister the one it replaces.
     */
    private final Map<String, BroadcastReceiver> receivers = new HashMap<>();

    private AlarmClockUtil() {
    }

    public static AlarmClockUtil getInstance() {
        return INSTANCE;
    }


    /**
     * 启动一个闹钟
     *
     * @param context
     * @param id      标识
     * @param hour    小时
     * @param min     分钟
     * @param seconds 秒
     * @param msg     闹钟消息
     */
    public void setAlarm(final Context context, int id, String hour, String min, String seconds, final String msg, String weekFlag, AlarmCallback callback) {
        // Today's date with the requested time. Hour, minute and seconds go through
        // Integer.parseInt, so non-numeric text throws NumberFormatException before anything is
        // registered; the millisecond field keeps its current value.
        Calendar alarmCalendar = Calendar.getInstance();
        alarmCalendar.set(
                alarmCalendar.get(Calendar.YEAR),
                alarmCalendar.get(Calendar.MONTH),
                alarmCalendar.get(Calendar.DATE),
                Integer.parseInt(hour),
                Integer.parseInt(min),
                Integer.parseInt(seconds)
        );
        // A time already past today moves to tomorrow: at 14:00 a request for "09", "00", "00"
        // becomes 09:00 the next day. Calendar rolls a date past the month's end into the next
        // month.
        if (Calendar.getInstance().getTimeInMillis() > alarmCalendar.getTimeInMillis()) {
            alarmCalendar.set(Calendar.DATE, alarmCalendar.get(Calendar.DATE) + 1);
        }

        final BroadcastReceiver alarmClockReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                // Both extras come from the Intent that scheduleAlarm builds.
                String weekFlag = intent.getStringExtra("weekFlag");
                String alarMsg = intent.getStringExtra("alarMsg");
                // No weekFlag means a one-shot alarm: the callback runs and nothing is
                // rescheduled.
                if (TextUtils.isEmpty(weekFlag)) {
                    callback.onAlarm(id, alarMsg);
                } else {
                    //是否显示
                    if (weekFlag.contains(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + "")) {
                        // Reached only when weekFlag contains today's Calendar.DAY_OF_WEEK digit,
                        // 1 for Sunday to 7 for Saturday. For example, "246" fires on Monday,
                        // Wednesday and Friday. Days that don't match still reschedule.
                        callback.onAlarm(id, alarMsg);
                    }
                    //设置下次闹钟
                    alarmCalendar.set(Calendar.DATE, alarmCalendar.get(Calendar.DATE) + 1);
                    // alarmCalendar is the object captured from setAlarm, so each firing pushes it
                    // one more day ahead.
                    scheduleAlarm(context, id, msg, alarmCalendar.getTimeInMillis(), weekFlag);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        // The action is the context's toString plus the id. scheduleAlarm and cancelAlarm build
        // the same string, so their PendingIntents match this filter and each other. A new alarm
        // for the same context and id replaces the earlier one's receiver.
        intentFilter.addAction(context + "AlarmAction" + id);
        BroadcastReceiver earlier = receivers.put(context + "AlarmAction" + id, alarmClockReceiver);
        if (earlier != null) context.unregisterReceiver(earlier);
        // Registered without a handler, so onReceive and the callback run on the main thread.
        context.registerReceiver(alarmClockReceiver, intentFilter);

        scheduleAlarm(context, id, msg, alarmCalendar.getTimeInMillis(), weekFlag);
    }

    /**
     * The action string and request code match those in scheduleAlarm, which lets
     * AlarmManager.cancel find the pending alarm.
     */
    public void cancelAlarm(Context context, int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context + "AlarmAction" + id);
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        alarmManager.cancel(pi);
    }

    /**
     * 启动下次闹钟（第一次启动闹钟）
     *
     * @param context
     * @param id      标识
     * @param msg
     * @param runTime 毫秒时间戳
     */
    public void scheduleAlarm(Context context, int id, String msg, long runTime, String weekFlag) {
        // Cancelling first drops an alarm still pending for this context and id, so at most one is
        // queued per pair.
        cancelAlarm(context, id);
        // The AlarmManager comes from the first context to reach this line and is reused
        // afterwards.
        if (alarmManager == null)
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context + "AlarmAction" + id);
        intent.putExtra("alarMsg", msg);
        intent.putExtra("weekFlag", weekFlag);
        // FLAG_CANCEL_CURRENT replaces an existing PendingIntent with the same action and request
        // code, so the new msg and weekFlag extras are the ones delivered.
        PendingIntent pi = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze. On 19 to 22,
        // setExact avoids batching. Older releases are already exact with set.
        if (Build.VERSION.SDK_INT >= 23) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, runTime, pi);
        } else if (Build.VERSION.SDK_INT >= 19) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, runTime, pi);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, runTime, pi);
        }
    }

    /**
     * 闹钟触发回调
     */
    public interface AlarmCallback {
        /**
         * Called from onReceive with the id given to setAlarm and the message carried in the
         * broadcast.
         */
        void onAlarm(int id, String msg);
    }
}
