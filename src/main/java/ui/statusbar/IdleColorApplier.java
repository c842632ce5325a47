/*
 * Idle handler that, once the looper's message queue goes idle, sets the status bar background
 * through StatusBarUtil and then keeps reapplying it through a LayoutChangeListener.
 */
package ui.statusbar;

import android.app.Activity;
import android.os.MessageQueue;

public class IdleColorApplier implements MessageQueue.IdleHandler {
    public final StatusBarUtil util;
    public final Activity activity;
    public final int color;

    public IdleColorApplier(StatusBarUtil util, Activity activity, int color) {
        this.util = util;
        this.activity = activity;
        this.color = color;
    }

    @Override
    public boolean queueIdle() {
        util.setStatusBarDrawable(activity, color);
        activity.getWindow().getDecorView().addOnLayoutChangeListener(new LayoutChangeListener(this));
        // Returning false removes this handler after its single run.
        return false;
    }

}
