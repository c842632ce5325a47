/*
 * Connects AutoSettingActivity's annotated fields to the views in its layout, wires up click
 * handling, and undoes both on unbind. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the activity. Each of the six clickable views also gets a
 * debouncing listener that forwards to onViewClicked, and is kept here so unbind can detach it
 * later. unbind clears every field and listener in one pass and can run only once.
 */
package com.zy.click.Activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.click.R;
import com.zy.click.View.LmiotTitleBar;

public class AutoSettingActivity_ViewBinding implements Unbinder {
    
    /**
     * This is the activity being bound. It is set to null in unbind, which is how a second unbind
     * is detected.
     */
    private AutoSettingActivity target;
    
    /**
     * References to the clickable views are kept only so that unbind can remove their listeners
     * after the activity's fields are cleared.
     */
    private View appLayoutView;
    
    private View appSwitchView;
    
    private View resetLayoutView;
    
    private View saveLayoutView;
    
    private View showClickviewLayoutView;
    
    private View showClickviewSwitchView;
    
    @UiThread
    public AutoSettingActivity_ViewBinding(AutoSettingActivity autoSettingActivity) {
        // Binds against the window's decor view, so every id is searched for in the whole
        // hierarchy set by setContentView. That call must already have happened.
        this(autoSettingActivity, autoSettingActivity.getWindow().getDecorView());
    }
    
    @UiThread
    public AutoSettingActivity_ViewBinding(final AutoSettingActivity autoSettingActivity, View view) {
        this.target = autoSettingActivity;
        // findRequiredView throws an exception naming the field and the method when the id is
        // missing from the layout. A missing view therefore fails at bind time instead of leaving
        // a null field.
        View viewE = Utils.findRequiredView(view, R.id.id_app_layout, "field 'mIdAppLayout' and method 'onViewClicked'");
        autoSettingActivity.mIdAppLayout = Utils.castView(viewE, R.id.id_app_layout, "field 'mIdAppLayout'", RelativeLayout.class);
        this.appLayoutView = viewE;
        // DebouncingOnClickListener drops further clicks until the main thread has run again, so a
        // fast double tap does not toggle a row twice.
        viewE.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                autoSettingActivity.onViewClicked(view);
            }
        });
        View viewE2 = Utils.findRequiredView(view, R.id.id_app_switch, "field 'mIdAppSwitch' and method 'onViewClicked'");
        autoSettingActivity.mIdAppSwitch = Utils.castView(viewE2, R.id.id_app_switch, "field 'mIdAppSwitch'", SwitchCompat.class);
        this.appSwitchView = viewE2;
        viewE2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                autoSettingActivity.onViewClicked(view);
            }
        });
        View viewE3 = Utils.findRequiredView(view, R.id.id_reset_layout, "field 'mIdResetLayout' and method 'onViewClicked'");
        autoSettingActivity.mIdResetLayout = Utils.castView(viewE3, R.id.id_reset_layout, "field 'mIdResetLayout'", RelativeLayout.class);
        this.resetLayoutView = viewE3;
        viewE3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                autoSettingActivity.onViewClicked(view);
            }
        });
        View viewE4 = Utils.findRequiredView(view, R.id.id_save_layout, "field 'mIdSaveLayout' and method 'onViewClicked'");
        autoSettingActivity.mIdSaveLayout = Utils.castView(viewE4, R.id.id_save_layout, "field 'mIdSaveLayout'", RelativeLayout.class);
        this.saveLayoutView = viewE4;
        viewE4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                autoSettingActivity.onViewClicked(view);
            }
        });
        View viewE5 = Utils.findRequiredView(view, R.id.id_show_clickview_layout, "field 'mIdShowClickviewLayout' and method 'onViewClicked'");
        autoSettingActivity.mIdShowClickviewLayout = Utils.castView(viewE5, R.id.id_show_clickview_layout, "field 'mIdShowClickviewLayout'", RelativeLayout.class);
        this.showClickviewLayoutView = viewE5;
        viewE5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                autoSettingActivity.onViewClicked(view);
            }
        });
        View viewE6 = Utils.findRequiredView(view, R.id.id_show_clickview_switch, "field 'mIdShowClickviewSwitch' and method 'onViewClicked'");
        autoSettingActivity.mIdShowClickviewSwitch = Utils.castView(viewE6, R.id.id_show_clickview_switch, "field 'mIdShowClickviewSwitch'", SwitchCompat.class);
        this.showClickviewSwitchView = viewE6;
        viewE6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                autoSettingActivity.onViewClicked(view);
            }
        });
        // The title bar gets no click listener here; AutoSettingActivity sets its own listener in
        // onCreate.
        autoSettingActivity.mIdYideng168TitleBar = Utils.findRequiredViewAsType(view, R.id.id_yideng168_title_bar, "field 'mIdYideng168TitleBar'", LmiotTitleBar.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        AutoSettingActivity autoSettingActivity = this.target;
        // A cleared target means unbind already ran, so repeating it throws instead of silently
        // doing nothing.
        if (autoSettingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        autoSettingActivity.mIdAppLayout = null;
        autoSettingActivity.mIdAppSwitch = null;
        autoSettingActivity.mIdResetLayout = null;
        autoSettingActivity.mIdSaveLayout = null;
        autoSettingActivity.mIdShowClickviewLayout = null;
        autoSettingActivity.mIdShowClickviewSwitch = null;
        autoSettingActivity.mIdYideng168TitleBar = null;
        // Each anonymous listener captures the activity, so detaching the listeners drops that
        // reference along with the stored view.
        this.appLayoutView.setOnClickListener(null);
        this.appLayoutView = null;
        this.appSwitchView.setOnClickListener(null);
        this.appSwitchView = null;
        this.resetLayoutView.setOnClickListener(null);
        this.resetLayoutView = null;
        this.saveLayoutView.setOnClickListener(null);
        this.saveLayoutView = null;
        this.showClickviewLayoutView.setOnClickListener(null);
        this.showClickviewLayoutView = null;
        this.showClickviewSwitchView.setOnClickListener(null);
        this.showClickviewSwitchView = null;
    }
}
