/*
 * Launches the app from its launcher intent and follows each activity it starts in turn, printing
 * the visible texts of each screen and of its shown dialogs. Where the latest dialog has a tv_sure
 * button, its label is printed and the button clicked before the next start is taken. The walk
 * ends when a screen starts no activity. A BackendServer on a free port serves the app for the
 * whole walk and is stopped in finally, even when a step throws.
 */
package com.zy.click;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.BackendServer;

/**
 * Starts the app under Robolectric as a user would and prints each screen that comes up. Not part
 * of the normal test run (the name matches no test pattern): mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.config")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, read back through getBaseUrl().
        BackendServer server = BackendServer.start(0);
        // ApiConfig is instrumented in this sandbox, so the address it reads here is this
        // server's.
        System.setProperty("api.base.url", server.getBaseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f1e2d3c4b5a6978");
            System.out.println("application: " + app.getClass().getName() + ", backend: " + server.getBaseUrl());
            // Starts where a user would, from the launcher's intent for this package.
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            while (next != null) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                idle();
                print(activity);
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Only a dialog that is still showing and has tv_sure is answered; others are just
                // printed.
                if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_sure) != null) {
                    System.out.println("  > " + ((TextView) dialog.findViewById(R.id.tv_sure)).getText());
                    dialog.findViewById(R.id.tv_sure).performClick();
                    idle();
                }
                // Takes the oldest recorded start; other starts stay queued for later rounds, and
                // null ends the loop.
                next = shadowOf(app).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the main thread, the app's threads and the stand-in server answer for a while. */
    private static void idle() throws InterruptedException {
        // 100 rounds of 20 ms give background work about two seconds to post its results to the
        // main thread.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.println("  " + texts(activity.getWindow().getDecorView(), new ArrayList<String>()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  [dialog] " + texts(dialog.getWindow().getDecorView(), new ArrayList<String>()));
            }
        }
    }

    private static List<String> texts(View view, List<String> out) {
        // isShown is false if the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return out;
        }
        // Empty texts are left out, so only visible wording reaches the output.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
