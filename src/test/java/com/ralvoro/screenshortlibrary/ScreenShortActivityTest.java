/*
 * Tests ShortCutSDK's three capture requests: a rectangle the user marks, a rectangle passed in,
 * and the full screen. All of them go through ScreenShortActivity. ShortCutSDK keeps request state
 * in static fields (projectionGranted, cutRect, cutType, imageName and the callbacks), which the
 * tests set before each request and inspect afterwards. A request starts ScreenShortActivity; for
 * a marked rectangle the user drags on MarkSizeView, and then the activity asks for the grant.
 * After the grant the test passes a frame to processCapture, and every failure path must reach the
 * caller's callback.
 */
package com.ralvoro.screenshortlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zy.click.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import screen.capture.util.CaptureService;

/**
 * Screen capture through ShortCutSDK and ScreenShortActivity. Robolectric's device has no screen
 * projection, so the frame a capture would deliver is handed to the activity by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenShortActivityTest {
    @Rule
    public final AppRule reset = new AppRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each callback is stored as "success:path", so one list shows the order and content of every
     * report.
     */
    private final List<String> results = new ArrayList<>();

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and event time are both now, and metaState is 0. The event goes through
        // the view's normal touch dispatch and is recycled afterwards, because obtain takes it
        // from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The user grants the capture on the system screen the activity asked for. */
    private static void grant(ScreenShortActivity activity) {
        // The activity must have asked for the grant with a result; null here means it never
        // asked.
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(ask);
        // RESULT_OK with an empty Intent is the consent the activity waits for.
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void markedRectIsCutFromTheCaptureAndSaved() {
        // Clearing the grant makes the request go through the grant screen instead of reusing an
        // earlier grant.
        ShortCutSDK.projectionGranted = false;
        ShortCutSDK.getInstance().startCaptureByRect(app, "capture/part", new ShortCutSDK.RectCallback() {
            @Override
            public void onRectResult(boolean isSuccess, String path) {
                results.add(isSuccess + ":" + path);
            }
        });
        ScreenShortActivity activity = Robolectric.buildActivity(ScreenShortActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        MarkSizeView markView = ScreenShortActivity.getMarkView(activity);
        assertEquals(View.VISIBLE, markView.getVisibility());

        // A drag too small to be a rectangle is a cancel; then a real one, dragged up-left.
        touch(markView, MotionEvent.ACTION_DOWN, 50, 50);
        // A drag of 5 by 2 pixels counts as a cancel, so the tips view stays visible.
        touch(markView, MotionEvent.ACTION_UP, 55, 52);
        assertEquals(View.VISIBLE, ScreenShortActivity.getCaptureTipsView(activity).getVisibility());
        touch(markView, MotionEvent.ACTION_DOWN, 200, 300);
        touch(markView, MotionEvent.ACTION_MOVE, 120, 200);
        // The drag runs from 200,300 up to 40,60. The stored rectangle must be normalised so that
        // left and top are the smaller values: Rect(40, 60, 200, 300).
        touch(markView, MotionEvent.ACTION_UP, 40, 60);
        int[] origin = new int[2];
        markView.getLocationOnScreen(origin);
        Rect marked = new Rect(40, 60, 200, 300);
        // cutRect is in screen coordinates, so the rectangle in view coordinates is shifted by the
        // view's position on screen.
        marked.offset(origin[0], origin[1]);
        assertEquals(marked, ShortCutSDK.cutRect);
        // The mark view hides as soon as a rectangle is chosen, before the grant is asked for.
        assertEquals(View.GONE, markView.getVisibility());

        grant(activity);
        assertTrue(ShortCutSDK.projectionGranted);
        Bitmap screen = Bitmap.createBitmap(ShortCutSDK.screenWidth, ShortCutSDK.screenHeight, Bitmap.Config.ARGB_8888);
        screen.eraseColor(Color.WHITE);
        // Only the marked area is painted red, so a correct cut is 160 by 240 pixels and red
        // throughout.
        for (int x = marked.left; x < marked.right; x++) {
            for (int y = marked.top; y < marked.bottom; y++) {
                screen.setPixel(x, y, Color.RED);
            }
        }
        activity.processCapture(screen);

        // The name "capture/part" becomes a PNG under the app's files directory, subfolder
        // included.
        String path = new File(app.getFilesDir(), "capture/part.png").getAbsolutePath();
        assertEquals("true:" + path, results.get(0));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(marked.width(), saved.getWidth());
        assertEquals(marked.height(), saved.getHeight());
        // A pixel two in from the cut's corner must be red. That shows the cut starts at the
        // marked origin, not at the frame's origin.
        int corner = saved.getPixel(2, 2);
        assertTrue(Color.red(corner) > 200 && Color.green(corner) < 60);
        // The activity finishes once it has delivered the result.
        assertTrue(activity.isFinishing());
    }

    /** A rectangle capture asked for, with a rectangle marked; the activity waits for the grant. */
    private ScreenShortActivity markRect() {
        // The grant is reset on every call, so each request asks again and grant() finds a new
        // result request.
        ShortCutSDK.projectionGranted = false;
        ShortCutSDK.getInstance().startCaptureByRect(app, "part", (isSuccess, path) -> results.add(isSuccess + ":" + path));
        ScreenShortActivity activity = Robolectric.buildActivity(ScreenShortActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        MarkSizeView markView = ScreenShortActivity.getMarkView(activity);
        touch(markView, MotionEvent.ACTION_DOWN, 40, 60);
        touch(markView, MotionEvent.ACTION_MOVE, 120, 200);
        // This drag runs from top-left to bottom-right, giving the rectangle 40,60 to 200,300 with
        // no normalising needed.
        touch(markView, MotionEvent.ACTION_UP, 200, 300);
        return activity;
    }

    @Test
    public void rectangleCallerHearsEachFailure() {
        // The user refuses the capture.
        ScreenShortActivity refused = markRect();
        ShadowActivity.IntentForResult ask = shadowOf(refused).getNextStartedActivityForResult();
        // RESULT_CANCELED is the refusal, and the caller hears exactly one failure.
        shadowOf(refused).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, results.size());
        // The capture brings no frame.
        ScreenShortActivity failed = markRect();
        grant(failed);
        // A null frame counts as a failed capture.
        failed.processCapture(null);
        assertEquals(2, results.size());
        // The frame is too short for the marked rectangle.
        ScreenShortActivity outside = markRect();
        grant(outside);
        // A frame only 100 pixels tall cannot hold a rectangle that reaches y=300, so the cut
        // reports a failure.
        outside.processCapture(Bitmap.createBitmap(ShortCutSDK.screenWidth, 100, Bitmap.Config.ARGB_8888));
        assertEquals(3, results.size());
        for (String result : results) {
            // Each of the three failures so far reports false with a null path.
            assertEquals("false:null", result);
        }
        // The cut can't be written: its name is too long for a file.
        ScreenShortActivity unsaved = markRect();
        grant(unsaved);
        // markRect stored "part" as the name, so it is overwritten here, after the grant. 300
        // characters exceed the usual 255-byte file name limit, so writing the file fails.
        ShortCutSDK.imageName = String.join("", Collections.nCopies(300, "a"));
        unsaved.processCapture(Bitmap.createBitmap(ShortCutSDK.screenWidth, ShortCutSDK.screenHeight, Bitmap.Config.ARGB_8888));
        // A failure to save reports an empty path, unlike the null path of the earlier failures.
        assertEquals("false:", results.get(3));
    }

    @Test
    public void deniedByDataCaptureTellsItsCallerAndNoEarlierFullCaptures() {
        ShortCutSDK.projectionGranted = false;
        // A callback left over from a full capture. It must not hear the refusal of the data
        // request.
        ShortCutSDK.pathCallback = (isSuccess, path) -> results.add("full " + isSuccess);
        // The rectangle is passed in directly, so no marking is needed, and the refusal goes
        // straight to this callback.
        ShortCutSDK.getInstance().startCaptureByData(app, "rect", new Rect(0, 0, 10, 10),
                (isSuccess, path) -> results.add("data " + isSuccess + ":" + path));
        ScreenShortActivity activity = Robolectric.buildActivity(ScreenShortActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        // Only the data callback reported, and it reported exactly once.
        assertEquals(Collections.singletonList("data false:null"), results);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void captureRunsInAMediaProjectionServiceAndAFailedProjectionAsksAgain() {
        ShortCutSDK.projectionGranted = false;
        ShortCutSDK.cutType = ShortCutSDK.CutType.CutByRect;
        final ShortCutSDK.CutType[] typeAtStart = new ShortCutSDK.CutType[1];
        // Wraps the application to record cutType at the moment the activity is started.
        ContextWrapper caller = new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent) {
                typeAtStart[0] = ShortCutSDK.cutType;
                super.startActivity(intent);
            }
        };
        ShortCutSDK.getInstance().startCaptureFull(caller, "full", new ShortCutSDK.PathCallback() {
            @Override
            public void onPathResult(boolean isSuccess, String path) {
                results.add(isSuccess + ":" + path);
            }
        });
        // cutType was CutByRect beforehand, so CutFull here shows startCaptureFull set the type
        // before it started the activity.
        assertEquals(ShortCutSDK.CutType.CutFull, typeAtStart[0]);
        ScreenShortActivity activity = Robolectric.buildActivity(ScreenShortActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        grant(activity);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CaptureService.class.getName(), started.getComponent().getClassName());
        // startCommand with no flags and start id 1. The service must run in the foreground with
        // the media-projection type.
        CaptureService service = Robolectric.buildService(CaptureService.class, started).create().startCommand(0, 1).get();
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION, service.getForegroundServiceType());
        // No projection here: the request ends, the service stops, and the grant is asked for anew.
        assertTrue(activity.isFinishing());
        // The failed projection ends the request without any callback report.
        assertTrue(results.isEmpty());
        // The grant is cleared so the next request asks for it again, which the last two lines
        // prove by finding a new grant request.
        assertFalse(ShortCutSDK.projectionGranted);
        // The failed capture also stops CaptureService.
        assertEquals(CaptureService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        ShortCutSDK.getInstance().startCaptureFull(app, "full", null);
        grant(Robolectric.buildActivity(ScreenShortActivity.class, shadowOf(app).getNextStartedActivity()).setup().get());
    }
}
