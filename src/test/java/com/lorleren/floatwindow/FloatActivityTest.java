/*
 * Drives FloatActivity's overlay-permission flow through Robolectric's shadows. A static request
 * starts FloatActivity only while overlays are not allowed, and it queues each caller's callback.
 * The activity opens the system overlay settings for a result; when it returns, the activity
 * answers every queued callback from the current setting and finishes. answerSettings plays the
 * user, changing ShadowSettings before delivering the result, and one recording callback is reused
 * across three rounds.
 */
package com.lorleren.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.zy.click.AppRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.floatwindow.PermissionCallback;

/**
 * The overlay-permission request: FloatActivity opens the settings screen and answers every queued
 * caller with what the user chose.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatActivityTest {
    @Rule
    public final AppRule reset = new AppRule();
    /**
     * Records each outcome in order, so each round can check how many answers came and which ones.
     */
    private final List<String> answers = new ArrayList<>();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onSuccess() {
            answers.add("success");
        }

        @Override
        public void onFail() {
            answers.add("fail");
        }
    };

    /** Runs the FloatActivity that a request started, with the user leaving the settings screen. */
    private void answerSettings(Intent started, boolean grant) {
        // The request must have started FloatActivity by component; the helper then builds that
        // activity from the same intent.
        assertEquals(FloatActivity.class.getName(), started.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(FloatActivity.class, started).setup().get();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.getAction());
        // Clears the intents recorded at app level so that a later request sees only what it
        // started itself.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The permission is set before the result arrives, and RESULT_OK is sent for both grant
        // and denial. The outcome must therefore come from the setting, not from the result code.
        ShadowSettings.setCanDrawOverlays(grant);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void requestAnswersEveryQueuedCallerAndAsksAgainNextTime() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(false);
        FloatActivity.requestOverlayPermission(app, callback);
        // A second request while the first is still pending only queues its callback; the null
        // check below proves no second activity started.
        FloatActivity.requestOverlayPermission(app, callback);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNull(shadowOf(app).getNextStartedActivity());
        answerSettings(started, true);
        assertEquals(Arrays.asList("success", "success"), answers);

        answers.clear();
        FloatActivity.requestOverlayPermission(app, callback);
        // With the permission already granted, the request answers at once and opens nothing.
        assertEquals(Collections.singletonList("success"), answers);
        assertNull(shadowOf(app).getNextStartedActivity());

        answers.clear();
        ShadowSettings.setCanDrawOverlays(false);
        FloatActivity.requestOverlayPermission(app, callback);
        // After the queue was emptied, a denial answers only the new caller, with one fail.
        answerSettings(shadowOf(app).getNextStartedActivity(), false);
        assertEquals(Collections.singletonList("fail"), answers);
    }
}
