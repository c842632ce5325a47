/*
 * Layout listener that reruns setStatusBarDrawable with the activity and color held by the
 * IdleColorApplier that registered it.
 */
package ui.statusbar;

import android.view.View;

public class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final IdleColorApplier applier;

    public LayoutChangeListener(IdleColorApplier applier) {
        this.applier = applier;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Ignores the bounds arguments and reapplies on every layout change of the decor view.
        applier.util.setStatusBarDrawable(applier.activity, applier.color);
    }
}
