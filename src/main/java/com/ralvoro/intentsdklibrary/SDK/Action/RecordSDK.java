package com.ralvoro.intentsdklibrary.SDK.Action;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import ui.statusbar.model.NodeTarget;
import ui.statusbar.model.RecordGroup;

/**
 * 手势录制: a full-screen overlay that takes every tap, long press and swipe, and the back, home
 * and recent keys, and reports each as a RecordGroup. The overlay swallows the gesture, so after
 * each capture it lets touches and keys through for the gesture's length plus PASS_MS: the
 * listener replays the capture in that time, and the replay reaches the app below.
 */
public class RecordSDK {
    private final static RecordSDK instance = new RecordSDK();
    private static final long PASS_MS = 800;
    private static final int PASS_FLAGS = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

    public static boolean isRecording = false;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private View recordView;
    private RecordListener listener;
    private boolean showing;

    /**
     * The system closes its dialogs with reason "homekey" or "recentapps" when those keys are
     * pressed; an app cannot take the keys themselves.
     */
    private final BroadcastReceiver keyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason)) {
                capture(RecordType.RECORD_CLICK_KEY_HOME, 0);
            } else if ("recentapps".equals(reason)) {
                capture(RecordType.RECORD_CLICK_KEY_RECENT, 0);
            }
        }
    };

    private final Runnable rearm = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public enum RecordType {
        RECORD_LONGCLICK_XY,
        RECORD_SWIPE_XY,
        RECORD_CLICK_KEY_BACK,
        RECORD_CLICK_KEY_HOME,
        RECORD_CLICK_KEY_RECENT
    }

    public interface RecordListener {
        void onRecord(RecordGroup recordGroup);
    }

    private RecordSDK() {
    }

    public static RecordSDK getInstance() {
        return instance;
    }

    /**
     * Shows the overlay and reports each gesture to listener on the main thread until stopRecord.
     */
    public void startRecord(Context context, RecordListener listener) {
        stopRecord();
        this.context = context;
        this.listener = listener;
        isRecording = true;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        recordView = new RecordView(context);
        // A light tint tells the user that touches are being recorded.
        recordView.setBackgroundColor(0x1A2196F3);
        try {
            windowManager.addView(recordView, params);
            showing = true;
            context.registerReceiver(keyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the overlay and ends the recording; the listener gets nothing more.
     */
    public void stopRecord() {
        mainHandler.removeCallbacks(rearm);
        if (showing) {
            showing = false;
            try {
                context.unregisterReceiver(keyReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                windowManager.removeView(recordView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        recordView = null;
        listener = null;
        isRecording = false;
    }

    public void release() {
        stopRecord();
        context = null;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Makes the overlay take touches and keys again after a pass-through.
     */
    public void refresh() {
        if (!showing) {
            return;
        }
        mainHandler.removeCallbacks(rearm);
        params.flags &= ~PASS_FLAGS;
        try {
            windowManager.updateViewLayout(recordView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void letThrough(long ms) {
        params.flags |= PASS_FLAGS;
        try {
            windowManager.updateViewLayout(recordView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mainHandler.removeCallbacks(rearm);
        mainHandler.postDelayed(rearm, ms + PASS_MS);
    }

    /**
     * id is the press time in ms; points are raw screen positions.
     */
    private void capture(RecordType type, int id, NodeTarget... points) {
        if (!showing) {
            return;
        }
        List<NodeTarget> items = new ArrayList<>();
        for (NodeTarget point : points) {
            items.add(point);
        }
        RecordGroup recordGroup = new RecordGroup();
        recordGroup.setId(id);
        recordGroup.setItems(items);
        recordGroup.setRecordType(type);
        letThrough(id);
        if (listener != null) {
            listener.onRecord(recordGroup);
        }
    }

    /**
     * A press that stays within the touch slop is a tap or long press at its down point; one that
     * leaves it is a swipe from the down point to the up point.
     */
    private class RecordView extends View {
        private final int touchSlop;
        private int downX;
        private int downY;
        private boolean moved;

        RecordView(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            setFocusableInTouchMode(true);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    moved = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                        moved = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    int pressTime = (int) (event.getEventTime() - event.getDownTime());
                    if (moved || Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop) {
                        capture(RecordType.RECORD_SWIPE_XY, pressTime, new NodeTarget(downX, downY), new NodeTarget(x, y));
                    } else {
                        capture(RecordType.RECORD_LONGCLICK_XY, pressTime, new NodeTarget(downX, downY));
                    }
                    break;
            }
            return true;
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    capture(RecordType.RECORD_CLICK_KEY_BACK, (int) (event.getEventTime() - event.getDownTime()));
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }
    }
}
