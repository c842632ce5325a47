/*
 * Connects PpDialog's annotated fields and click methods to views in its layout. The constructor
 * is reached through the ButterKnife.bind call in BaseDialog; it looks up each view by id and
 * wires the four buttons to their handlers. unbind, called from BaseDialog.onDestroy, undoes this.
 * The button views are kept in fields so unbind can remove their listeners.
 */
package com.zy.click.dlg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.click.R;

public class PpDialog_ViewBinding implements Unbinder {
  private PpDialog target;

  private View asOpenView;

  private View cancelView;

  private View floatOpenView;

  private View xmOpenView;

  @UiThread
  public PpDialog_ViewBinding(PpDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // field or method.
    target.asLayout = Utils.findRequiredView(source, R.id.asLayout, "field 'asLayout'");
    target.floatLayout = Utils.findRequiredView(source, R.id.floatLayout, "field 'floatLayout'");
    target.xmLayout = Utils.findRequiredView(source, R.id.xmLayout, "field 'xmLayout'");
    view = Utils.findRequiredView(source, R.id.asOpen, "method 'onAsOpenClick'");
    asOpenView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAsOpenClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.floatOpen, "method 'onFloatOpenClick'");
    floatOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFloatOpenClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xmOpen, "method 'onXmOpenClick'");
    xmOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onXmOpenClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PpDialog target = this.target;
    // A second unbind throws. BaseDialog clears its reference after calling this once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.asLayout = null;
    target.floatLayout = null;
    target.xmLayout = null;

    // The listeners are removed so these views no longer reach the dialog.
    asOpenView.setOnClickListener(null);
    asOpenView = null;
    floatOpenView.setOnClickListener(null);
    floatOpenView = null;
    xmOpenView.setOnClickListener(null);
    xmOpenView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
