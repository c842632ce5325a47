/*
 * Asks the user for the overlay ("draw over other apps") permission and reports the outcome to
 * every caller that asked meanwhile. requestOverlayPermission answers at once if the permission is
 * already held; otherwise it queues the caller and, for the first caller only, installs a shared
 * callback and launches this activity. The activity opens the system overlay settings screen, then
 * in onActivityResult re-checks the permission, calls the shared callback, which answers and
 * clears the queue, and finishes. The queue and the shared callback are static and guarded by the
 * class lock.
 */
package com.lorleren.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import app.util.PermissionUtil;
import app.floatwindow.PermissionCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FloatActivity extends Activity {
    private static List pendingCallbacks; //如果没权限的话需要缓冲一下调用者
    private static PermissionCallback callback;

    /**
     * Returns the live list, not a copy, so the shared callback's loops see and clear the real
     * queue.
     */
    public static List getPendingCallbacks() {
        return pendingCallbacks;
    }

    public static synchronized void requestOverlayPermission(Context context, PermissionCallback callback) {
        if (PermissionUtil.canDrawOverlays(context)) {
            // Already granted: the caller is answered directly and is neither queued nor shown the
            // activity.
            callback.onSuccess();
            return;
        }

        // Only the caller that finds the list null or answered (empty) creates it, installs the
        // shared callback and starts this activity. Callers arriving while it waits are only queued.
        if (FloatActivity.pendingCallbacks == null || FloatActivity.pendingCallbacks.isEmpty()) {
            pendingCallbacks = new ArrayList();
            // Held in the static field because onActivityResult runs on a later activity instance
            // and can only reach it through the class.
            FloatActivity.callback = new PermissionCallback() {
                @Override
                public void onSuccess() {
                    // Runs under the class lock that requestOverlayPermission holds (onActivityResult).
                    for (Iterator ir = FloatActivity.getPendingCallbacks().iterator(); ir.hasNext(); ) {
                        PermissionCallback cb = (PermissionCallback) ir.next();
                        cb.onSuccess();
                    }

                    FloatActivity.getPendingCallbacks().clear();
                }

                @Override
                public void onFail() {
                    for (Iterator ir = FloatActivity.getPendingCallbacks().iterator(); ir.hasNext(); ) {
                        PermissionCallback cb = (PermissionCallback) ir.next();
                        cb.onFail();
                    }

                    FloatActivity.getPendingCallbacks().clear();
                }
            };

            Intent intent = new Intent(context, FloatActivity.class);
            // Needed because the caller's context may not be an Activity, and starting an activity
            // from any other context requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }

        // Here callback is the method parameter, which shadows the static field, so the caller's
        // own callback is queued, including by the first caller.
        FloatActivity.pendingCallbacks.add(callback);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void openOverlaySettings() {
        // The package URI opens the settings page for this app.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
        // onActivityResult matches on this same request code; change both together.
        startActivityForResult(intent, 756232212);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 756232212) {
            // Under requestOverlayPermission's lock, so no caller is queued while the list is
            // answered and cleared.
            synchronized (FloatActivity.class) {
                // Decides from the permission itself and ignores resultCode.
                if (PermissionUtil.canDrawOverlays(FloatActivity.this)) {
                    callback.onSuccess();
                } else {
                    callback.onFail();
                }
            }
        }


        //即使失败也关闭
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // openOverlaySettings is only available from API 23 (Android M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            openOverlaySettings();
        }
    }
}
