/*
 * Turns the screen on if it is off, then dismisses the keyguard. It uses older PowerManager and
 * KeyguardManager calls whose deprecation warnings are suppressed.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

/**
 * 屏幕唤醒和解锁
 */

public class ScreenUnlocker {

    @SuppressWarnings("deprecation")
    @SuppressLint("InvalidWakeLockTag")
    public static void wakeAndUnlock(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (!pm.isScreenOn()) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            // ACQUIRE_CAUSES_WAKEUP lights the screen when the lock is taken; the ten-second limit
            // only caps how long the lock could be held, since it is released right after.
            wl.acquire(10000); // 点亮屏幕
            wl.release();    // 释放
        }

        // 屏幕解锁
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("unLock");
        // 屏幕锁定
        keyguardLock.reenableKeyguard();
        keyguardLock.disableKeyguard(); // 解锁
    }
}
