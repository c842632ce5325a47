/*
 * Binds WxGonActivity's views for ButterKnife: it finds the image, the start button and the title
 * bar by id under the window's decor view, and attaches a debounced click listener that calls
 * onViewClicked. On unbind it clears the fields and detaches the listener.
 */
package com.zy.click.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.click.R;
import com.zy.click.View.LmiotTitleBar;

public class WxGonActivity_ViewBinding implements Unbinder {
    private WxGonActivity target;

    /**
     * Kept so that unbind can remove the click listener it attached.
     */
    private View startButtonView;

    @UiThread
    public WxGonActivity_ViewBinding(WxGonActivity target) {
        // With no view given, the window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WxGonActivity_ViewBinding(WxGonActivity target, View source) {
        this.target = target;

        target.mIdImg = Utils.findRequiredViewAsType(source, R.id.id_img, "field 'mIdImg'", ImageView.class);
        View view;
        // Looked up as a plain View first, so that the same view can be cast for the field and
        // also get the click listener.
        view = Utils.findRequiredView(source, R.id.id_start, "field 'mIdStart' and method 'onViewClicked'");
        target.mIdStart = Utils.castView(view, R.id.id_start, "field 'mIdStart'", TextView.class);
        startButtonView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click
        // has been handled, so a quick double tap does not run the save and open twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.mIdTitleBar = Utils.findRequiredViewAsType(source, R.id.id_title_bar, "field 'mIdTitleBar'", LmiotTitleBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WxGonActivity target = this.target;
        // Calling unbind a second time throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdImg = null;
        target.mIdStart = null;
        target.mIdTitleBar = null;

        // Detaching the listener stops later clicks from reaching an activity that has already
        // been unbound.
        startButtonView.setOnClickListener(null);
        startButtonView = null;
    }
}
