package app.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import java.util.HashMap;
import java.util.Map;

/**
 * Overlay windows kept by tag. build() only registers the window; show() adds it the first time
 * (again later if that add failed, e.g. before the overlay permission) and otherwise makes its
 * view visible; hide() hides the view and keeps the window; destroy(tag) removes it. A tag in use
 * makes build() throw, so callers destroy the old window first.
 * Move type 1 stays where it is put; move type 3 follows a drag and then slides to the nearer
 * screen edge, while a tap still reaches the view's click listener.
 * Each window watches the activities: when one resumes, the window shows again only if
 * FloatViewSwitch stored it as visible; without desktopShow it hides when the app leaves the
 * screen.
 */
public class FloatWindow {
    private static final Map<String, FloatWindow> windows = new HashMap<>();

    private final Builder builder;
    private final WindowFloatView floatView;
    private final HomeKeyWatcher watcher;
    private ValueAnimator animator;

    private FloatWindow(Builder builder) {
        this.builder = builder;
        floatView = new WindowFloatView(builder.context, builder.tag);
        floatView.setSize(builder.width, builder.height);
        floatView.setGravityAndPosition(Gravity.TOP | Gravity.START, builder.x, builder.y);
        floatView.setView(builder.view);
        if (builder.moveType == 3) {
            bindDrag();
        }
        watcher = new HomeKeyWatcher(builder.context, true, null, new VisibilityCallback() {
            @Override
            public void onShow() {
                if (isStoredVisible(builder.context, builder.tag)) {
                    show();
                }
            }

            @Override
            public void onHide() {
                hide();
            }

            @Override
            public void onBackground() {
                if (!builder.desktopShow) {
                    hide();
                }
            }
        });
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /**
     * The window built under tag, or null.
     */
    public static FloatWindow get(String tag) {
        return windows.get(tag);
    }

    /**
     * Removes the window built under tag and stops its watcher; nothing happens for an unknown tag.
     * The tag is free again even if the removal fails (e.g. its Application is gone).
     */
    public static void destroy(String tag) {
        FloatWindow window = windows.remove(tag);
        if (window == null) {
            return;
        }
        try {
            if (window.animator != null) {
                window.animator.cancel();
            }
            Context context = window.builder.context;
            ((Application) context).unregisterActivityLifecycleCallbacks(window.watcher);
            context.unregisterReceiver(window.watcher);
            if (window.builder.view.getParent() != null) {
                window.floatView.remove();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * What FloatViewSwitch last stored for the window under tag; a window it does not switch
     * shows on every activity resume.
     */
    private static boolean isStoredVisible(Context context, String tag) {
        switch (tag) {
            case "floataddlayout":
                return SettingsStore.isFloatAddLayout(context);
            case "floatViewPause":
                return SettingsStore.isPauseViewShown();
            case "pointView":
                return SettingsStore.isPointViewShown();
            case "floatViewRecord":
                return SettingsStore.isRecordViewShown();
            case "swipeView":
                return SettingsStore.isSwipeViewShown();
            default:
                return true;
        }
    }

    public void show() {
        if (builder.view.getParent() == null) {
            floatView.show();
        }
        builder.view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        builder.view.setVisibility(View.GONE);
    }

    private void bindDrag() {
        final int touchSlop = ViewConfiguration.get(builder.context).getScaledTouchSlop();
        builder.view.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private int startX;
            private int startY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (animator != null) {
                            animator.cancel();
                        }
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = floatView.getX();
                        startY = floatView.getY();
                        dragging = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            dragging = true;
                        }
                        if (dragging) {
                            floatView.updatePosition(startX + (int) dx, startY + (int) dy);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (dragging) {
                            slideToEdge(v);
                        }
                        break;
                }
                // Only a drag is kept from the view, so a tap still ends in its click listener.
                return dragging;
            }
        });
    }

    private void slideToEdge(View view) {
        int screenWidth = SettingsStore.getScreenWidth(builder.context);
        int startX = floatView.getX();
        int endX = startX + view.getWidth() / 2 > screenWidth / 2 ? screenWidth - view.getWidth() : 0;
        animator = ValueAnimator.ofInt(startX, endX);
        animator.setDuration(builder.moveDuration);
        animator.setInterpolator(builder.moveInterpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                floatView.updateX((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public static class Builder {
        private final Context context;
        private View view;
        private String tag = "default";
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private int moveType = 1;
        private boolean desktopShow = true;
        private long moveDuration = 300;
        private TimeInterpolator moveInterpolator = new DecelerateInterpolator();

        private Builder(Context context) {
            // HomeKeyWatcher needs the Application itself.
            this.context = context.getApplicationContext();
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        /**
         * 1: fixed; 3: dragged and slid to the nearer edge.
         */
        public Builder setMoveType(int moveType) {
            this.moveType = moveType;
            return this;
        }

        public Builder setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        /**
         * Duration and interpolator of the slide to the edge.
         */
        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            this.moveDuration = duration;
            this.moveInterpolator = interpolator;
            return this;
        }

        public void build() {
            if (windows.containsKey(tag)) {
                throw new IllegalArgumentException("FloatWindow of tag " + tag + " exists, destroy it first");
            }
            windows.put(tag, new FloatWindow(this));
        }
    }
}
