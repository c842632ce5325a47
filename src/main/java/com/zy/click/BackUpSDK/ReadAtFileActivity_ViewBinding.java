/*
 * ButterKnife binding for ReadAtFileActivity. The constructors look up the required title bar in
 * the given root view, which defaults to the window's decor view, and store it in mLmiotTitleBar.
 * unbind clears that field once.
 */
package com.zy.click.BackUpSDK;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zy.click.R;
import com.zy.click.View.LmiotTitleBar;

public class ReadAtFileActivity_ViewBinding implements Unbinder {
  private ReadAtFileActivity target;

  @UiThread
  public ReadAtFileActivity_ViewBinding(ReadAtFileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadAtFileActivity_ViewBinding(ReadAtFileActivity target, View source) {
    this.target = target;

    target.mLmiotTitleBar = Utils.findRequiredViewAsType(source, R.id.id_yideng168_title_bar, "field 'mLmiotTitleBar'", LmiotTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadAtFileActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLmiotTitleBar = null;
  }
}
