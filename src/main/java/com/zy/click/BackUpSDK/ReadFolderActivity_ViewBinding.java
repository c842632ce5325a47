/*
 * ButterKnife binding for ReadFolderActivity. The constructors find the required title bar in the
 * given root view, which defaults to the window's decor view, and assign it to mLmiotTitleBar.
 * unbind clears that field and may run only once.
 */
package com.zy.click.BackUpSDK;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.zy.click.R;
import com.zy.click.View.LmiotTitleBar;

public class ReadFolderActivity_ViewBinding implements Unbinder {
  private ReadFolderActivity target;

  @UiThread
  public ReadFolderActivity_ViewBinding(ReadFolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadFolderActivity_ViewBinding(ReadFolderActivity target, View source) {
    this.target = target;

    target.mLmiotTitleBar = Utils.findRequiredViewAsType(source, R.id.id_yideng168_title_bar, "field 'mLmiotTitleBar'", LmiotTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadFolderActivity target = this.target;
    // The first call nulls target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLmiotTitleBar = null;
  }
}
