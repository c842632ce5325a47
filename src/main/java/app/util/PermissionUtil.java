package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.zy.click.App.MyApp;

import app.callback.OperationCallback;
import app.overlay.service.DeviceUtils;

/**
 * Permission checks and the settings screens that grant them.
 */
public class PermissionUtil {

    /**
     * The one overlay-permission check: always granted below API 23.
     */
    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    /**
     * Callers pass the application context, so the settings screen starts in a new task.
     */
    public static void openOverlaySettings(Context context) {
        DeviceUtils.getInstance().openOverlaySettingsNewTask(context);
    }

    /**
     * MIUI's "show windows while running in the background" op (10021). A system without that op
     * sets no such limit.
     */
    public static boolean isAppOpAllowed(Context context) {
        try {
            AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            int mode = (Integer) AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class)
                    .invoke(ops, 10021, Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            return true;
        }
    }

    public static void camera(OperationCallback callback) {
        request(Manifest.permission.CAMERA, callback);
    }

    /**
     * Storage for the backup file. From API 29 the choosers start in the app's own external
     * folder, which needs no permission.
     */
    public static void sd(OperationCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            callback.onComplete(true, "");
            return;
        }
        request(Manifest.permission.WRITE_EXTERNAL_STORAGE, callback);
    }

    private static OperationCallback pendingCallback;

    /**
     * Answers at once when the permission is held; otherwise RequestActivity asks the user.
     */
    public static void request(String permission, OperationCallback callback) {
        Context context = MyApp.getContext();
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onComplete(true, "");
            return;
        }
        pendingCallback = callback;
        context.startActivity(new Intent(context, RequestActivity.class)
                .putExtra("permission", permission).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * A see-through screen that shows the system permission prompt and hands the answer on.
     */
    public static class RequestActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            requestPermissions(new String[]{getIntent().getStringExtra("permission")}, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            OperationCallback callback = pendingCallback;
            pendingCallback = null;
            finish();
            if (callback != null) {
                callback.onComplete(granted, granted ? "" : "缺少权限");
            }
        }
    }
}
