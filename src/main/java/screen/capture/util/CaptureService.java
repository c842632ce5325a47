/*
 * start parks the ScreenCapture in the static pending slot and starts the service, as a foreground
 * service from API 26. onStartCommand first enters the foreground with a low-importance notice,
 * typed for media projection from API 29. It then takes pending and calls capture(), or stops
 * itself when nothing is waiting. pending holds one capture, so a second start before
 * onStartCommand replaces the first.
 */
package screen.capture.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.zy.click.R;

/**
 * The foreground service of type mediaProjection that API 29+ wants running while the screen is
 * captured. It shows a notice, hands control back to the waiting ScreenCapture, and is stopped by
 * it when the frame is taken.
 */
public class CaptureService extends Service {
    private static final String CHANNEL_ID = "screen_capture";
    private static final int NOTIFICATION_ID = 1001;
    private static ScreenCapture pending;

    static void start(Context context, ScreenCapture capture) {
        pending = capture;
        Intent intent = new Intent(context, CaptureService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started this way must call startForeground soon, which onStartCommand does
            // before any other work.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    static void stop(Context context) {
        context.stopService(new Intent(context, CaptureService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists changes nothing, so this can run on every
            // start.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "截图", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        Notification notification = builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("正在截图")
                .build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        ScreenCapture capture = pending;
        // Cleared before use, so a later start without a new capture stops the service instead of
        // repeating this one.
        pending = null;
        if (capture != null) {
            capture.capture();
        } else {
            stopSelf();
        }
        // If the system kills the service, it is not restarted.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
