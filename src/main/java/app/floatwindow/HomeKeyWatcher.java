/*
 * Tracks whether the app's activities are in the foreground and reports this to a
 * VisibilityCallback. On each resume, shouldHandle decides from the resumed activity's class
 * whether to call onShow or onHide. onBackground is reported from three places: a delayed check
 * after a pause that finds no resumed activity, the last started activity stopping, and a
 * close-system-dialogs broadcast whose reason is the home key. The constructor registers the
 * instance for both lifecycle callbacks and that broadcast, so the context passed must be the
 * Application. All watchers share a static instance count and a static exit listener.
 */
package app.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

public class HomeKeyWatcher extends BroadcastReceiver implements Application.ActivityLifecycleCallbacks {
    private static final String HOME_KEY_VALUE = "homekey";
    private static final String REASON_EXTRA = "reason";
    private static final long HIDE_DELAY_MS = 300;
    /**
     * Static, so shared by every watcher: each constructor adds one, and each resume delivered to
     * any watcher removes one, but only while a listener is set.
     */
    private static int instanceCount = 0;
    private static AppExitListener sListener;
    /**
     * Goes up on every resume and down on every pause. The delayed check in onActivityPaused reads
     * it to tell whether any activity is still in front.
     */
    private int resumedCount;
    private int startedCount;
    private boolean backgrounded;
    /**
     * A no-argument Handler binds to the Looper of the constructing thread, so the watcher must be
     * built on a thread that has one, normally the main thread.
     */
    private Handler handler = new Handler();
    private boolean showOnMatch;
    private Class[] excludedClasses;
    private VisibilityCallback callback;

    public HomeKeyWatcher(Context context, boolean showOnMatch, Class[] excludedClasses, VisibilityCallback callback) {
        this.showOnMatch = showOnMatch;
        this.excludedClasses = excludedClasses;
        instanceCount++;
        this.callback = callback;
        ((Application) context).registerActivityLifecycleCallbacks(this);
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The listener fires once every created watcher has seen a resume
        if (sListener != null && --instanceCount == 0) {
            sListener.onExit();
            sListener = null;
        }

        resumedCount++;

        if (shouldHandle(activity)) {
            callback.onShow();
        } else {
            callback.onHide();
        }

        if (backgrounded) {
            backgrounded = false;
        }
    }

    /**
     * Example with showOnMatch true and excludedClasses {A}: resuming an A gives true (show), any
     * other activity gives false (hide). With showOnMatch false the results swap. A null array
     * always means show.
     */
    private boolean shouldHandle(Activity activity) {
        if (excludedClasses == null) return true;
        for (Class clz : excludedClasses) {
            if (clz.isInstance(activity)) return showOnMatch;
        }
        return !showOnMatch;
    }

    public static void setListener(AppExitListener listener) {
        HomeKeyWatcher.sListener = listener;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedCount--;
        // Wait briefly so switching between activities is not taken as leaving the app
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the count as it is when the delay ends, not when the pause happened. If A
                // pauses (1 to 0) and B resumes (0 to 1) within 300 ms, the check sees 1 and
                // reports nothing.
                if (resumedCount == 0) {
                    backgrounded = true;
                    callback.onBackground();
                }
            }
        }, HIDE_DELAY_MS);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Started/stopped counting is separate from resumed/paused counting, so the last activity
        // stopping reports onBackground at once, with no delay.
        if (--startedCount == 0) {
            callback.onBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The reason extra may be missing; calling equals on the constant handles a null extra
        // without a null check.
        if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                && HOME_KEY_VALUE.equals(intent.getStringExtra(REASON_EXTRA))) {
            callback.onBackground();
        }
    }

}
