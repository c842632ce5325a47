package app.floatwindow;

/**
 * What HomeKeyWatcher reports: an activity to show over, one to hide over, or the app left.
 */
public interface VisibilityCallback {
    void onShow();

    void onHide();

    void onBackground();
}
