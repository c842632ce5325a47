/*
 * Hands out a Handler bound to a shared background-priority HandlerThread. getHandler rebuilds the
 * thread and handler under a class lock if the thread has died, re-checking inside the lock. Both
 * fields are volatile, so the new pair is visible to other threads.
 */
package io.dcloud.ads.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public class BackgroundThread {
    /**
     * The static block starts this thread.
     */
    private static volatile HandlerThread thread = new HandlerThread("dcloud_thread_thread", Process.THREAD_PRIORITY_BACKGROUND);
    private static volatile Handler handler;

    static {
        thread.start();
        // getLooper() waits until the started thread has prepared its looper.
        handler = new Handler(thread.getLooper());
    }

    public BackgroundThread() {
    }

    public static Handler getHandler() {
        // Recreate the thread if it is no longer alive
        if (thread == null || !thread.isAlive()) {
            synchronized(BackgroundThread.class) {
                if (thread == null || !thread.isAlive()) {
                    thread = new HandlerThread("dcloud_thread_init", Process.THREAD_PRIORITY_BACKGROUND);
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }

        return handler;
    }
}
