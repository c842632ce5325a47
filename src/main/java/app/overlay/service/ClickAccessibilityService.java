package app.overlay.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.accessibility.AccessibilityEvent;

import com.ralvoro.intentsdklibrary.SDK.Event.EventSDK;

/**
 * The accessibility service the user turns on in the system settings. Once connected it is handed
 * to AccessibilityController, through which the script engine taps, swipes, reads the node tree
 * and runs global actions; keys and notification texts it sees go to EventSDK.
 */
public class ClickAccessibilityService extends AccessibilityService {

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        AccessibilityController.getInstance().setService(this);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED) {
            EventSDK.getInstance().onNotification(TextUtils.join("", event.getText()));
        }
    }

    /**
     * Keys are only watched, never consumed, so they keep working as usual.
     */
    @Override
    protected boolean onKeyEvent(KeyEvent event) {
        EventSDK.getInstance().onKeyEvent(event);
        return false;
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AccessibilityController.getInstance().setService(null);
        return super.onUnbind(intent);
    }
}
