/*
 * Draws a PointView built in code onto a screen-sized ARGB bitmap. It checks that the crosshair
 * centre is half the width and half the height, and that pixels are drawn at the centre but not at
 * the quarter point. Native graphics mode makes Canvas write real pixels, which the pixel checks
 * need.
 */
package com.lorleren.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.zy.click.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The crosshair view drawn on a screen-sized canvas (native graphics, which draw real pixels).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class PointViewTest {
    @Rule
    public final AppRule reset = new AppRule();

    @Test
    public void viewMadeInCodeDrawsItsCrosshairAtTheScreenCentre() {
        Application app = RuntimeEnvironment.getApplication();
        PointView view = new PointView(app);
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY specs force the view to full screen size, so its centre follows from the display
        // metrics. For example, 320 by 470 gives a centre of 160, 235 by integer division.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap screen = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        assertEquals(width / 2, view.getCenterX());
        assertEquals(height / 2, view.getCenterY());
        // The centre pixel lies on the crosshair, so something opaque must have been drawn there.
        assertNotEquals(Color.TRANSPARENT, screen.getPixel(width / 2, height / 2));
        // The quarter point is off the crosshair lines and must stay transparent.
        assertEquals(Color.TRANSPARENT, screen.getPixel(width / 4, height / 4));
    }
}
