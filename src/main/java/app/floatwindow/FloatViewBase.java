/*
 * Abstract window-hosted view. Subclasses must implement view, size, position, show and remove;
 * updates and coordinate getters default to no-ops returning zero.
 */
package app.floatwindow;

import android.view.View;

public abstract class FloatViewBase {
    public abstract void remove();

    public abstract void setGravityAndPosition(int gravity, int x, int y);

    public abstract void setSize(int width, int height);

    public abstract void setView(View view);

    public abstract void show();

    /**
     * A no-op here, so callers cannot assume a move took effect unless the subclass overrides
     * this.
     */
    public void updatePosition(int x, int y) {
    }

    public void updateSize(int width, int height) {
    }

    public void updateX(int x) {
    }

    public void updateY(int y) {
    }

    public int getX() {
        return 0;
    }

    public int getY() {
        return 0;
    }
}
