package app.floatwindow;

/**
 * Answer of an overlay-permission request (FloatActivity.requestOverlayPermission).
 */
public interface PermissionCallback {
    void onSuccess();

    void onFail();
}
