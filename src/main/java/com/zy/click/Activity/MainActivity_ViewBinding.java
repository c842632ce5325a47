/*
 * Binds MainActivity's views for ButterKnife: it finds the frame layout and the bottom navigation
 * bar by id under the window's decor view, casts them and stores them in the activity's fields,
 * and unbind clears those fields again.
 */
package com.zy.click.Activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zy.click.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // With no view given, the window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // The required lookup throws if the id is missing or has the wrong type, and the quoted
        // field name goes into that error message.
        target.mIdMainFramelayout = Utils.findRequiredViewAsType(source, R.id.id_main_framelayout, "field 'mIdMainFramelayout'", FrameLayout.class);
        target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", BottomNavigationView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdMainFramelayout = null;
        target.mNavigation = null;
    }
}
