package app.overlay.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;

import app.floatwindow.SettingsStore;
import app.util.AccessibilityUtil;

/**
 * Front of the accessibility service: tells whether the user turned it on, and holds the connected
 * service and the application context the script engine works with.
 */
public class AccessibilityController {
    private static final AccessibilityController instance = new AccessibilityController();
    private volatile AccessibilityService service;
    private Context context;

    public static AccessibilityController getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * The connected service, or null while it is off or not yet bound.
     */
    public AccessibilityService getService() {
        return service;
    }

    void setService(AccessibilityService service) {
        this.service = service;
    }

    public boolean isServiceEnabled(Context context) {
        return AccessibilityUtil.isAccessibilityServiceEnabled(context,
                context.getPackageName() + "/" + ClickAccessibilityService.class.getName());
    }

    /**
     * True when the user turned vibration off (SettingsStore's auto-vibrate switch).
     */
    public static boolean isCloseAllVibrate(Context context) {
        return !SettingsStore.isAutoVibrate(context);
    }
}
