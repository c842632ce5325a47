/*
 * Binds WebViewActivity's views for ButterKnife: it finds the title bar and the WebView by id
 * under the window's decor view, stores them in the activity's fields, and clears them again on
 * unbind.
 */
package com.zy.click.Activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zy.click.R;
import com.zy.click.View.LmiotTitleBar;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // With no view given, the window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not an LmiotTitleBar; the quoted field name
        // goes into the error message.
        target.mIdTitleBar = Utils.findRequiredViewAsType(source, R.id.id_yideng168_title_bar, "field 'mIdTitleBar'", LmiotTitleBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // Calling unbind a second time throws, because the target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIdTitleBar = null;
        target.mWebView = null;
    }
}
