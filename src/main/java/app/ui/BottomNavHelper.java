/*
 * Clears the private mShiftingMode flag of a BottomNavigationView's menu view through reflection,
 * then re-applies each item's checked state.
 */
package app.ui;

import android.annotation.SuppressLint;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavHelper {
    @SuppressLint("RestrictedApi")
    public static void disableShiftingMode(BottomNavigationView navigationView) {
        // Assumes the menu view is the navigation view's first child; any other child type makes
        // this cast throw.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        try {
            // If the library has no field by this name, NoSuchFieldException is caught and the
            // view is left unchanged.
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            // After the flag is written, each item takes its checked state from its menu entry
            // again.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            // ignored
        } catch (IllegalAccessException e) {
            // ignored
        }
    }
}
