package app.callback;

/**
 * 操作结果回调: message carries a path, a folder or a text for the user, as each caller documents.
 */
public interface OperationCallback {
    void onComplete(boolean result, String message);
}
