/*
 * Draws a Path given from outside as a red, round-capped 10-pixel stroke; setPath stores it and
 * asks for a redraw.
 */
package com.ralvoro.intentsdklibrary.SDK.FloatView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * Strokes the last Path given to setPath; nothing is drawn before that.
 */
public class PathView extends View {
    private Paint paint;
    private Path path;

    public PathView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(10);
    }

    public void setPath(Path path) {
        // The reference is stored, not copied, so later edits to the same Path show after the next
        // redraw.
        this.path = path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first setPath, or after setPath(null), the view draws nothing.
        if (path != null) {
            canvas.drawPath(path, paint);
        }
    }
}
