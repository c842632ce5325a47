/*
 * Edits a swipe by hand. The constructor reads the display size and places both points, and
 * onTouchEvent and moveByDirection move one point. getCenterX0 through getCenterY1 read the result
 * back. The shared flag movingEnd, set on each press, decides which point the arrow keys move
 * later. Every change is clamped to the display bounds and then redrawn.
 */
package com.lorleren.floatwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/**
 * Two draggable end points of a swipe, start (0) and end (1), with a line between them. A touch
 * takes the nearer point; the arrows move the last touched one in 2-pixel steps.
 */
public class SwipeView extends View {

    private Paint startPaint;
    private Paint endPaint;
    private Paint linePaint;
    /**
     * posX0/posY0 are the start point and posX1/posY1 the end point, in this view's coordinates.
     */
    private int posX0;
    private int posY0;
    private int posX1;
    private int posY1;
    /**
     * Starts false, so before any touch the arrows move the start point.
     */
    private boolean movingEnd;
    private int screenWidth;
    private int screenHeight;

    public SwipeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // Used only as the upper bounds for clamping, so the limits match the screen only when the
        // view fills the display.
        this.screenWidth = display.getWidth();
        this.screenHeight = display.getHeight();

        this.startPaint = new Paint();
        this.startPaint.setStyle(Paint.Style.FILL);
        this.startPaint.setColor(0xFF36B37E);
        this.startPaint.setAlpha(135);
        this.startPaint.setAntiAlias(true);

        this.endPaint = new Paint();
        this.endPaint.setStyle(Paint.Style.FILL);
        this.endPaint.setColor(-827570);
        this.endPaint.setAlpha(135);
        this.endPaint.setAntiAlias(true);

        this.linePaint = new Paint();
        this.linePaint.setColor(-827570);
        this.linePaint.setStrokeWidth(6.0F);
        this.linePaint.setAntiAlias(true);

        // Starts as an upward swipe through the middle: for 1080x1920, (540, 1440) to (540, 480).
        this.posX0 = this.screenWidth / 2;
        this.posY0 = this.screenHeight * 3 / 4;
        this.posX1 = this.screenWidth / 2;
        this.posY1 = this.screenHeight / 4;
    }

    /**
     * Accepts "up", "down", "left" and "right"; any other value only redraws.
     */
    public void moveByDirection(String value) {
        // One step is 2 pixels; with posY1 at 1, "up" gives -1, which clamps to 0.
        int dx = 0;
        int dy = 0;
        if ("up".equals(value)) {
            dy = -2;
        } else if ("down".equals(value)) {
            dy = 2;
        } else if ("left".equals(value)) {
            dx = -2;
        } else if ("right".equals(value)) {
            dx = 2;
        }
        if (movingEnd) {
            this.posX1 = clamp(this.posX1 + dx, this.screenWidth);
            this.posY1 = clamp(this.posY1 + dy, this.screenHeight);
        } else {
            this.posX0 = clamp(this.posX0 + dx, this.screenWidth);
            this.posY0 = clamp(this.posY0 + dy, this.screenHeight);
        }
        invalidate();
    }

    public int getCenterX0() {
        return this.posX0;
    }

    public int getCenterY0() {
        return this.posY0;
    }

    public int getCenterX1() {
        return this.posX1;
    }

    public int getCenterY1() {
        return this.posY1;
    }

    /**
     * Both ends are allowed: x = 1100 with max 1080 gives 1080, and -5 gives 0.
     */
    private int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line is drawn first so the 30-pixel circles cover its ends.
        canvas.drawLine(this.posX0, this.posY0, this.posX1, this.posY1, this.linePaint);
        canvas.drawCircle(this.posX0, this.posY0, 30.0F, this.startPaint);
        canvas.drawCircle(this.posX1, this.posY1, 30.0F, this.endPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // The point nearer to the press follows the finger until it lifts.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Squared distances in long avoid int overflow. A tie keeps the start point: for
            // (540,1440) and (540,480), a press at (540,960) gives 230400 for both.
            long d0 = (long) (x - posX0) * (x - posX0) + (long) (y - posY0) * (y - posY0);
            long d1 = (long) (x - posX1) * (x - posX1) + (long) (y - posY1) * (y - posY1);
            movingEnd = d1 < d0;
        }
        // Move and up events also run this, so the chosen point follows the finger through the
        // whole gesture.
        if (movingEnd) {
            this.posX1 = clamp(x, this.screenWidth);
            this.posY1 = clamp(y, this.screenHeight);
        } else {
            this.posX0 = clamp(x, this.screenWidth);
            this.posY0 = clamp(y, this.screenHeight);
        }
        invalidate();
        // Returning true keeps the move and up events coming to this view.
        return true;
    }
}
