/*
 * Draws a crosshair: a translucent circle of radius 30 at a point, with a horizontal and a
 * vertical line through it spanning the screen. The point starts at the screen centre and moves to
 * wherever the view is touched, or two pixels at a time through moveByDirection. onDraw clamps the
 * point to 0..screenWidth and 0..screenHeight before drawing. The screen size is read once in the
 * constructor.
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

public class PointView extends View {

    private Paint fillPaint;
    private Paint linePaint;
    private int posX;
    private int posY;
    private int screenWidth;
    private int screenHeight;

    private static final String TAG = "PointView";

    /**
     * The paints and screen size are set by the two-argument constructor, which this one runs.
     */
    public PointView(Context context) {
        this(context, null);
    }

    /**
     * Accepts "up", "down", "left" and "right". Any other string only redraws, and a null string
     * makes the switch throw, which the catch prints.
     */
    public void moveByDirection(String value) {
        try {
            switch (value) {
              case "up":
                  // View y grows downward, so "up" subtracts.
                  this.posY -= 2;
                  invalidate();
                  break;
              case "down":
                  this.posY += 2;
                  invalidate();
                  break;
              case "left":
                  this.posX -= 2;
                  invalidate();
                  break;
              case "right":
                  this.posX += 2;
                  invalidate();
                  break;

              default:
                  invalidate();
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

  /**
   * May report a point off screen until the next onDraw clamps it. For example, posX 0 followed by
   * "left" gives -2, and the next draw resets it to 0.
   */
  public int getCenterX()
  {
    return this.posX;
  }

  public int getCenterY()
  {
    return this.posY;
  }

  @Override
  public void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);

    // The clamp also changes the stored position, not just the drawn one.
    if (this.posX <= 0)
      this.posX = 0;

    if (this.posX >= this.screenWidth)
      this.posX = this.screenWidth;

    if (this.posY <= 0)
      this.posY = 0;

    if (this.posY >= this.screenHeight)
      this.posY = this.screenHeight;

    canvas.drawCircle(this.posX, this.posY, 30.0F, this.fillPaint);

    canvas.drawLine(0.0F, this.posY, this.screenWidth, this.posY, this.linePaint);

    canvas.drawLine(this.posX, 0.0F, this.posX, this.screenHeight, this.linePaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Every event type, including moves, jumps the point to the touch position in view
    // coordinates.
    this.posX = ((int)event.getX());
    this.posY = ((int)event.getY());

    invalidate();

    // Returning true consumes the gesture, so the later move events keep arriving.
    return true;
  }

  public PointView(Context context, @Nullable AttributeSet attrs)
  {
    super(context, attrs);

    WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();

    // Read once at construction, so rotation or a display change is not picked up.
    this.screenWidth = display.getWidth();
    this.screenHeight = display.getHeight();

    this.fillPaint = new Paint();
    this.fillPaint.setStyle(Paint.Style.FILL);
    this.fillPaint.setColor(-827570);
    // Overrides the colour's own alpha for the fill only, out of 255; the lines keep the colour
    // unchanged.
    this.fillPaint.setAlpha(135);
    this.fillPaint.setAntiAlias(true);

    this.linePaint = new Paint();
    this.linePaint.setColor(-827570);
    this.linePaint.setAntiAlias(true);

    // Starts centred; for example, a 1080 by 1920 screen gives (540, 960).
    this.posX = (this.screenWidth / 2);
    this.posY = (this.screenHeight / 2);
  }
}
