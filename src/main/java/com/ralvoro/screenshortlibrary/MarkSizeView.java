/*
 * A touch gesture becomes markedRect: the down point stays fixed as one corner, and each move or
 * lift sets the opposite corner, with min and max keeping the rect ordered. Every handled event
 * repaints. onDraw then dims everything outside markedRect with unmarkedColor and strokes its
 * border. The listener gets onMarkStart on down, then onRectMarked or onCancel on lift, or
 * onCancel when the gesture is cancelled; reset clears the rect without calling it.
 */
package com.ralvoro.screenshortlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 框选区域: dims the screen and lets the user drag out a rectangle, drawn clear with a border.
 * Lifting the finger reports the rectangle in screen pixels; one smaller than MIN_SIZE on either
 * side counts as a cancel and is cleared.
 */
public class MarkSizeView extends View {

    public interface OnMarkListener {
        void onMarkStart();

        void onCancel();

        void onRectMarked(Rect rect);

        void onPathMarked(MarkSizeView.GraphicPath path);
    }

    /**
     * A marked free-form path. This view marks only rectangles, so it never hands one out.
     */
    public static class GraphicPath {
    }

    /**
     * Each side is checked on its own in view pixels: a 30 by 15 drag is cancelled because its
     * height of 15 is below 20.
     */
    private static final int MIN_SIZE = 20;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect markedRect = new Rect();
    /**
     * A semi-transparent black in ARGB, laid over everything outside the marked rect.
     */
    private int unmarkedColor = 0x88000000;
    /**
     * Anchor set on ACTION_DOWN; later moves and the lift use it as the fixed corner.
     */
    private int startX;
    private int startY;
    private OnMarkListener listener;

    public MarkSizeView(Context context) {
        this(context, null);
    }

    public MarkSizeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.parseColor("#FF1E90FF"));
    }

    public void setOnMarkListener(OnMarkListener listener) {
        this.listener = listener;
    }

    public void setUnmarkedColor(int color) {
        unmarkedColor = color;
        invalidate();
    }

    /**
     * An empty rect makes onDraw dim the whole view with no border, and no listener call is made.
     */
    public void reset() {
        markedRect.setEmpty();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed, so a disabled view gets no further events
        // of that gesture.
        if (!isEnabled()) {
            return false;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = x;
                startY = y;
                // A zero-size rect counts as empty, so nothing is cut out until the finger moves.
                markedRect.set(x, y, x, y);
                if (listener != null) {
                    listener.onMarkStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a start at (100,200) and a finger at (40,250) give left 40, top 200,
                // right 100, bottom 250.
                markedRect.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                break;
            case MotionEvent.ACTION_UP:
                markedRect.set(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                if (markedRect.width() < MIN_SIZE || markedRect.height() < MIN_SIZE) {
                    markedRect.setEmpty();
                    if (listener != null) {
                        listener.onCancel();
                    }
                } else if (listener != null) {
                    // The view's own coordinates moved to the screen's, where the capture is cut.
                    int[] location = new int[2];
                    getLocationOnScreen(location);
                    // A copy is offset so markedRect keeps view coordinates for drawing; for a
                    // view at screen (0,72), (40,200,100,250) becomes (40,272,100,322).
                    Rect rect = new Rect(markedRect);
                    rect.offset(location[0], location[1]);
                    listener.onRectMarked(rect);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                markedRect.setEmpty();
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The clip is undone before the border is drawn, so the stroke shows on both sides of the
        // edge instead of only outside it.
        canvas.save();
        if (!markedRect.isEmpty()) {
            canvas.clipRect(markedRect, Region.Op.DIFFERENCE);
        }
        canvas.drawColor(unmarkedColor);
        canvas.restore();
        if (!markedRect.isEmpty()) {
            canvas.drawRect(markedRect, borderPaint);
        }
    }
}
