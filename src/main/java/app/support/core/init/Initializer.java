package app.support.core.init;

import android.app.Application;

import app.overlay.service.AccessibilityController;

/**
 * Start-up hook: hands the application to the script engine, which performs actions with it.
 */
public class Initializer {

    public static void init(Application application) {
        AccessibilityController.getInstance().init(application);
    }
}
