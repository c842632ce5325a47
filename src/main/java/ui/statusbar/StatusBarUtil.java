/*
 * Colors the status bar, switches its icons between dark and light, and offsets views by its
 * height. Icon tint is tried first through isFlymeOs and isMiuiV6OrLater, using reflection into
 * their window flags, and otherwise through the platform light-status-bar flag from API 23. Colors
 * pass through blendColorWithAlpha. From API 21 they end in Window.setStatusBarColor; on paths
 * that set FLAG_TRANSLUCENT_STATUS they end in an overlay view added by addStatusBarView.
 * defaultColor and defaultAlpha are shared static state, and the two instance methods work with
 * IdleColorApplier and LayoutChangeListener to reapply a window background after layout.
 */
package ui.statusbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.FloatRange;
import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

/**
 * Status bar color, light icon and inset helpers.
 */
public class StatusBarUtil {
    /**
     * API 19, the lower bound for the translucent-status and view offset paths.
     */
    public static final int KITKAT_SDK = Build.VERSION_CODES.KITKAT;
    /**
     * Read by the three default-color methods; left at 0 with defaultAlpha 0, blendColorWithAlpha
     * yields 0, a fully transparent bar.
     */
    public static int defaultColor;
    public static float defaultAlpha = 0f;


    // Re-applies the status bar drawable once the queue is idle and on every later layout change
    private void applyColorOnIdle(Activity activity, int color) {
        // Needs a looper on the calling thread; each call adds another idle handler and so, later,
        // another layout listener.
        Looper.myQueue().addIdleHandler(new IdleColorApplier(this, activity, color));
    }

    public void setStatusBarDrawable(Activity activity, int color) {
        // Resolves the platform view id by name; when the window has no such view nothing happens.
        // The color argument goes to setBackgroundResource, so it is read as a resource id.
        View statusBarBackground = activity.getWindow()
                .findViewById(activity.getResources().getIdentifier("statusBarBackground",
                        "id", "android"));
        if (statusBarBackground != null) {
            statusBarBackground.setBackgroundResource(color);
        }
    }

    public static void setDefaultStatusBar(Activity activity) {
        // Goes through applyStatusBarColorToWindow, so unlike setDefaultStatusBarColor it also
        // forces dark icons on the vendor and API 23 paths.
        applyStatusBarColorToWindow(activity.getWindow(), defaultColor, defaultAlpha);
    }

    public static void setStatusBarColor(Activity activity, int statusColor, @FloatRange(from = 0f, to = 1f) float alpha) {
        applyStatusBarColorToWindow(activity.getWindow(), statusColor, alpha);

    }

    /**
     * Set the text color and icon color of the status bar
     *
     * @param dark     Black or white
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        // Only the first matching branch runs, so a device passing isFlymeOs never uses the
        // platform flag; on other devices below API 23 nothing happens, and the vendor methods'
        // boolean results are dropped.
        if (isFlymeOs()) {
            setMeizuLightStatusBar(activity.getWindow(), dark);
        } else if (isMiuiV6OrLater()) {
            setMiuiLightStatusBar(activity.getWindow(), dark);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setMarshmallowLightStatusBar(activity.getWindow(), dark);

        }
    }

    public static void applyStatusBarColorToWindow(Window window, int color, @FloatRange(from = 0f, to = 1) float alpha) {

        // Each of the first three branches requests dark icons before coloring, so light icons
        // need a later setLightStatusBar(activity, false). On other devices from API 19 to 22 the
        // bar is made translucent and a colored view is laid over it instead of calling
        // setStatusBarColor.
        if (isFlymeOs()) {
            setMeizuLightStatusBar(window, true);
            applyStatusBarColor(window, color, alpha);
        } else if (isMiuiV6OrLater()) {
            setMiuiLightStatusBar(window, true);
            applyStatusBarColor(window, color, alpha);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setMarshmallowLightStatusBar(window, true);
            applyStatusBarColor(window, color, alpha);
        } else {
            if (Build.VERSION.SDK_INT >= KITKAT_SDK) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                ViewGroup contentView = ((ViewGroup) window.getDecorView());
                addStatusBarView(contentView, color, alpha);
            } else {
                applyStatusBarColor(window, color, alpha);
            }
        }
    }

    /**
     * Set the status bar dark font icon, adaptation Meizu
     *
     * @param window The window representing the application. The status bar is at its
     *               top, and the window of the application is just below.
     * @param dark   Black or white
     */
    public static boolean setMeizuLightStatusBar(Window window, boolean dark) {
        boolean result = false;

        // Sets or clears the bit read from the static field inside the window's meizuFlags,
        // leaving other bits alone, then applies it with setAttributes. Where these fields don't
        // exist the reflection throws, the exception is swallowed and false is returned, as it is
        // for a null window.
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }

        return result;
    }

    /**
     * Set the status bar dark text icon, adapted to api >= 23 system
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private static void setMarshmallowLightStatusBar(Window window, boolean dark) {
        View decorView = window.getDecorView();
        // Toggles only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, keeping other flags such as the layout
        // bits applyStatusBarColor adds; dark true means dark icons.
        int oldSystemUiFlags = decorView.getSystemUiVisibility();
        int newSystemUiFlags = oldSystemUiFlags;
        if (dark)
            newSystemUiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        else
            newSystemUiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(newSystemUiFlags);
    }

    /**
     * Set the status bar dark mode through MIUI's extra window flags
     */
    public static boolean setMiuiLightStatusBar(Window window, boolean dark) {
        boolean result = false;
        // getClass runs outside the try, so window must not be null. The flag is passed as mask to
        // setExtraFlags, and as value only when dark is true; any reflective failure is printed
        // and gives false.
        Class windowClass = window.getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = windowClass.getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Hides the title bar and makes the window full screen
     */
    public static void setTranslucentStatusBar(Activity activity) {
        // requestWindowFeature must run before the content view is set, or the platform throws;
        // FLAG_FULLSCREEN hides the status bar rather than making it translucent.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Gets the height of the status bar
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the dimension is absent; the fallback is 24dp in system
        // display metrics, e.g. 72 px at density 3.0.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Gets the height of the navigation bar, 0 without the platform dimension
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    // -------------------- SETTING COLOR API --------------------

    public static void setDefaultStatusBarColor(Activity activity) {
        setStatusBarColorWithAlpha(activity, defaultColor, defaultAlpha);
    }

    public static void setOpaqueStatusBarColor(Activity activity, int color) {
        // These helpers call applyStatusBarColor directly and leave the icon color alone. Alpha 1
        // keeps the color's own alpha: 0x80FF0000 stays 0x80FF0000, while 0xFF0000 becomes
        // 0xFFFF0000.
        applyStatusBarColor(activity.getWindow(), color, 1);
    }

    public static void setStatusBarColorWithAlpha(Activity activity, int color, @FloatRange(from = 0f, to = 1f) float alpha) {
        applyStatusBarColor(activity.getWindow(), color, alpha);
    }

    public static void setDefaultWindowStatusBarColor(Window window) {
        applyStatusBarColor(window, defaultColor, defaultAlpha);
    }

    public static void setWindowStatusBarColorOpaque(Window window, int color) {
        applyStatusBarColor(window, color, 1);
    }

    /**
     * Set status bar color
     */
    public static void applyStatusBarColor(Window window, int color, @FloatRange(from = 0f, to = 1f) float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
            // added, both needed for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(blendColorWithAlpha(color, alpha));
            // These flags let content draw under the bar, so top views need the padding or margin
            // helpers below.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= KITKAT_SDK) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup contentView = ((ViewGroup) window.getDecorView());
            addStatusBarView(contentView, color, alpha);
        } else if (Build.VERSION.SDK_INT >= KITKAT_SDK && Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


    public static boolean isFlymeOs() {
        // Checks three build strings, compiling the Pattern anew on each call; it runs first in
        // both setLightStatusBar and applyStatusBarColorToWindow.
        return Build.FINGERPRINT.contains("Flyme_OS_4")
                || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                || Pattern.compile("Flyme OS [4|5]", Pattern.CASE_INSENSITIVE).matcher(Build.DISPLAY).find();
    }


    public static boolean isMiuiV6OrLater() {
        boolean result = false;
        try {
            // Reads the system property through the hidden SystemProperties.get by reflection,
            // strips every v or V and parses the rest: "V12" gives 12 and true, "V5" gives false.
            // A value that is not a whole integer, such as "12.5", or any reflective failure ends
            // in the catch with false.
            Class<?> classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getMethod("get", new Class<?>[]{String.class});
            String version = (String) getMethod.invoke(classType,
                    new Object[]{"ro.miui.ui.version.name"});
            version = version.replaceAll("[vV]", "");
            int versionCode = Integer.parseInt(version);
            if (versionCode >= 6) {
                result = true;
            }
        } catch (final Exception ignored) {
        }
        return result;
    }

    /**
     * Scales the color's alpha by the given factor; a color without alpha counts as opaque
     */
    public static int blendColorWithAlpha(int color, @FloatRange(from = 0f, to = 1f) float alpha) {
        // The unsigned shift keeps the alpha positive when the top bit is set. The scaled alpha is
        // truncated: 0x80FF0000 with 0.5 gives 64, result 0x40FF0000; 0xFF0000 with 0.5 gives 127,
        // result 0x7FFF0000; Color.TRANSPARENT with 1 becomes opaque black 0xFF000000.
        int colorAlpha = (color & 0xFF000000) == 0x00000000 ? 255 : color >>> 24;
        colorAlpha = (int) (colorAlpha * alpha);
        color = color & 0x00FFFFFF;
        color = colorAlpha << 24 | color;
        return color;
    }


    // -------------------- ADAPTATION CROP SCREEN --------------------

    /**
     * Adds the status bar height to the view's height and top padding
     */
    public static void addPaddingForStatusBar(Context context, View ll) {
        if (Build.VERSION.SDK_INT >= KITKAT_SDK) {
            // getLayoutParams must be non-null. The height grows without the sign check that
            // addHeightForStatusBar makes, and the change is not passed back through
            // setLayoutParams. Every call adds the height again, so two calls double the offset.
            ll.getLayoutParams().height += getStatusBarHeight(context);
            ll.setPadding(ll.getPaddingLeft(), ll.getPaddingTop() + getStatusBarHeight(context), ll.getPaddingRight(), ll.getPaddingBottom());
        }
    }

    /**
     * Adds the status bar height to the view's top margin
     */
    public static void addMarginForStatusBar(Context context, View ll) {
        if (Build.VERSION.SDK_INT >= KITKAT_SDK) {
            // Only margin params get the extra top margin; setLayoutParams still runs to request a
            // new layout. Repeated calls stack.
            ViewGroup.LayoutParams params = ll.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) params);
                marginLayoutParams.topMargin += getStatusBarHeight(context);
            }
            ll.setLayoutParams(params);
        }
    }

    public static void addPaddingForStatusBarSafe(Context context, View ll) {
        try {
            if (Build.VERSION.SDK_INT >= KITKAT_SDK) {
                // Only the top padding changes, and exceptions are printed instead of thrown.
                ll.setPadding(ll.getPaddingLeft(), ll.getPaddingTop() + getStatusBarHeight(context), ll.getPaddingRight(), ll.getPaddingBottom());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addHeightForStatusBar(Context context, View ll) {
        if (Build.VERSION.SDK_INT >= KITKAT_SDK) {
            ViewGroup.LayoutParams params = ll.getLayoutParams();
            // MATCH_PARENT and WRAP_CONTENT are negative, so only a fixed pixel height grows; the
            // top padding is added in every case.
            if (params != null && params.height > 0) {
                params.height += getStatusBarHeight(context);
            }
            ll.setPadding(ll.getPaddingLeft(), ll.getPaddingTop() + getStatusBarHeight(context), ll.getPaddingRight(), ll.getPaddingBottom());
        }
    }

    /**
     * Add a status bar view
     */
    public static void addStatusBarView(ViewGroup container, int statusBarColor, @FloatRange(from = 0f, to = 1f) float alpha) {
        if (Build.VERSION.SDK_INT >= KITKAT_SDK) {
            statusBarColor = blendColorWithAlpha(statusBarColor, alpha);
            // Searches under container for android.R.id.custom, so repeated calls recolor one view
            // instead of stacking more. A view is created only when none exists and the blended
            // color is not 0; for example, defaultColor 0 with defaultAlpha 0 adds nothing. The
            // view is appended last, so it draws over earlier children.
            View statusBarView = container.findViewById(android.R.id.custom);
            if (null == statusBarView && statusBarColor != Color.TRANSPARENT) {
                statusBarView = new View(container.getContext());
                statusBarView.setId(android.R.id.custom);
                container.addView(statusBarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(container.getContext())));
            }
            if (null != statusBarView) {
                statusBarView.setBackgroundColor(statusBarColor);
            }
        }
    }


}
