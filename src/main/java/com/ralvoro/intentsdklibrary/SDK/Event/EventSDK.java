/*
 * Routes events from the system to the app. The accessibility service calls onKeyEvent and
 * onNotification; these turn key events into KeyClickBean types and notification text into
 * AccessibilityEventBean, then pass them to the stored listener. Screen broadcasts go to the
 * listener given in registerScreenListener through a receiver on the application context. The key
 * and notification listeners are single fields that are read on each event, so a later setter call
 * takes effect for the next event.
 */
package com.ralvoro.intentsdklibrary.SDK.Event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import com.ralvoro.intentsdklibrary.KeyClickBean;

import ui.statusbar.AccessibilityEventBean;

/**
 * Hands key presses and notification texts from the accessibility service, and screen on, off and
 * unlock broadcasts, to the listeners the app sets. One listener of each kind; a new one replaces
 * the old.
 */
public class EventSDK {
    /**
     * Built eagerly, so the service and the app reach the same fields through getInstance.
     */
    private static final EventSDK instance = new EventSDK();
    /**
     * While null, key events are matched but then dropped.
     */
    private KeyClickListener keyClickListener;
    private DataCallback dataCallback;

    public interface KeyClickListener {
        void onKeyClick(KeyClickBean keyClickBean);
    }

    public interface DataCallback {
        void onData(AccessibilityEventBean accessibilityEventBean);
    }

    public interface ScreenListener {
        void onScreenChanged(ScreenType screenType);
    }

    public enum ScreenType {
        SCREEN_ON,
        SCREEN_OFF,
        UNLOCKED
    }

    public static EventSDK getInstance() {
        return instance;
    }

    public void setOnKeyClickListener(KeyClickListener listener) {
        keyClickListener = listener;
    }

    /**
     * A later call replaces the earlier callback; passing null stops delivery.
     */
    public void setNotificationCallback(Context context, DataCallback callback) {
        dataCallback = callback;
    }

    /**
     * Each call registers a separate receiver that is not kept, so two calls deliver each
     * broadcast to both listeners.
     */
    public void registerScreenListener(Context context, final ScreenListener listener) {
        BroadcastReceiver screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    listener.onScreenChanged(ScreenType.SCREEN_ON);
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    listener.onScreenChanged(ScreenType.SCREEN_OFF);
                } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                    listener.onScreenChanged(ScreenType.UNLOCKED);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The application context lets the receiver outlive the context the caller passed in.
        context.getApplicationContext().registerReceiver(screenReceiver, filter);
    }

    /**
     * Called by the accessibility service for each key it sees. A first press reports *_Action_Down,
     * the system's long-press repeat of back, home and recent reports *LongClick, a release
     * *_Action_Up; other keys and repeats are not reported.
     */
    public void onKeyEvent(KeyEvent event) {
        // Stays null for any key or action not matched below, which suppresses the callback.
        KeyClickBean.KeyClickType type = null;
        int code = event.getKeyCode();
        // The branch order matters. Holding back gives a first down with repeat count 0
        // (Back_Action_Down), later repeats flagged as long press (BackLongClick), then the
        // release (Back_Action_Up). Repeats without that flag match no branch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            // Separate ifs are enough because the key codes are distinct, so at most one matches.
            if (code == KeyEvent.KEYCODE_VOLUME_DOWN) type = KeyClickBean.KeyClickType.Volume_Down_Action_Down;
            if (code == KeyEvent.KEYCODE_VOLUME_UP) type = KeyClickBean.KeyClickType.Volume_Up_Action_Down;
            if (code == KeyEvent.KEYCODE_HOME) type = KeyClickBean.KeyClickType.Home_Action_Down;
            if (code == KeyEvent.KEYCODE_BACK) type = KeyClickBean.KeyClickType.Back_Action_Down;
            if (code == KeyEvent.KEYCODE_APP_SWITCH) type = KeyClickBean.KeyClickType.Recent_Action_Down;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.isLongPress()) {
            if (code == KeyEvent.KEYCODE_BACK) type = KeyClickBean.KeyClickType.BackLongClick;
            if (code == KeyEvent.KEYCODE_HOME) type = KeyClickBean.KeyClickType.HomeLongClick;
            if (code == KeyEvent.KEYCODE_APP_SWITCH) type = KeyClickBean.KeyClickType.RecentLongClick;
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (code == KeyEvent.KEYCODE_VOLUME_DOWN) type = KeyClickBean.KeyClickType.Volume_Down_Action_Up;
            if (code == KeyEvent.KEYCODE_VOLUME_UP) type = KeyClickBean.KeyClickType.Volume_Up_Action_Up;
            if (code == KeyEvent.KEYCODE_HOME) type = KeyClickBean.KeyClickType.Home_Action_Up;
            if (code == KeyEvent.KEYCODE_BACK) type = KeyClickBean.KeyClickType.Back_Action_Up;
            if (code == KeyEvent.KEYCODE_APP_SWITCH) type = KeyClickBean.KeyClickType.Recent_Action_Up;
        }
        if (type != null && keyClickListener != null) {
            keyClickListener.onKeyClick(new KeyClickBean(type));
        }
    }

    /**
     * Called by the accessibility service with the text of a notification.
     */
    public void onNotification(String text) {
        // Each notification is wrapped in a new bean; with no callback the text is dropped.
        if (dataCallback != null) {
            dataCallback.onData(new AccessibilityEventBean(text));
        }
    }
}
