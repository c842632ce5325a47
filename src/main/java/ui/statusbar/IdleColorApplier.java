package ui.statusbar;

import android.app.Activity;
import android.os.MessageQueue;

/**
 * Applies the status bar drawable once the message queue goes idle, then reapplies it on later
 * decor layout changes.
 */
public class IdleColorApplier implements MessageQueue.IdleHandler {
    public final StatusBarUtil util;
    public final Activity activity;
    public final int color;

    public IdleColorApplier(StatusBarUtil util1, Activity activity1, int color1) {
        util = util1;
        activity = activity1;
        color = color1;
    }

    @Override
    public boolean queueIdle() {
        util.setStatusBarDrawable(activity, color);
        activity.getWindow().getDecorView().addOnLayoutChangeListener(new LayoutChangeListener(this));
        // Returning false removes this handler, so each queued handler adds only one listener.
        return false;
    }

}
