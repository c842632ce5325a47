package app.floatview;

import com.zy.click.App.MyApp;

import app.floatwindow.SettingsStore;
import app.floatwindow.FloatWindow;

/**
 * Show or hide float windows
 */
public class FloatViewSwitch {

    /**
     * Show or hide the float adding window
     *
     * @param visible
     */
    public static void setFloatAddVisible(boolean visible) {
        // The setting is written first, so it changes even if FloatWindow.get or the show/hide
        // call throws afterwards.
        SettingsStore.setFloatAddLayout(MyApp.getContext(), visible);
        if (visible) {
            FloatWindow.get("floataddlayout").show();
        } else {
            FloatWindow.get("floataddlayout").hide();
        }
    }

    /**
     * Show or hide the float pause window
     *
     * @param visible
     */

    public static void setFloatPauseVisible(boolean visible) {
        SettingsStore.setPauseViewShown(visible);
        if (visible) {
            FloatWindow.get("floatViewPause").show();
        } else {
            FloatWindow.get("floatViewPause").hide();
        }
    }

    /**
     * Show or hide the coordinate view
     *
     * @param visible
     */

    public static void setPointViewVisible(boolean visible) {
        SettingsStore.setPointViewShown(visible);
        if (visible) {
            FloatWindow.get("pointView").show();
        } else {
            FloatWindow.get("pointView").hide();
        }
    }

    /**
     * Show or hide float record window
     *
     * @param visible
     */

    public static void setFloatRecordVisible(boolean visible) {
        SettingsStore.setRecordViewShown(visible);
        if (visible) {
            FloatWindow.get("floatViewRecord").show();
        } else {
            FloatWindow.get("floatViewRecord").hide();
        }
    }

    /**
     * Show or hide the swiping view
     *
     * @param visible
     */
    public static void setSwipeViewVisible(boolean visible) {
        SettingsStore.setSwipeViewShown(visible);
        if (visible) {
            FloatWindow.get("swipeView").show();
        } else {
            FloatWindow.get("swipeView").hide();
        }
    }
}
