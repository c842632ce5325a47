/*
 * The constructor looks up each required view under source by id and stores it in the matching
 * field of the target. It also sets a click listener on rechargeBtn that calls onRechargeClick.
 * unbind reverses this by nulling the target and each field and removing that listener. It may run
 * only once, because a second call finds target null and throws.
 */
package com.zy.click.Activity.v2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.click.R;

/**
 * Wires RechargeActivity's views and its pay-button click. It is undone by unbind.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View rechargeBtnView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The window's decor view is the root, so the activity's layout must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    target.desText = Utils.findRequiredViewAsType(source, R.id.desText, "field 'desText'", TextView.class);
    target.uidText = Utils.findRequiredViewAsType(source, R.id.uidText, "field 'uidText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rechargeBtn, "field 'rechargeBtn' and method 'onRechargeClick'");
    target.rechargeBtn = Utils.castView(view, R.id.rechargeBtn, "field 'rechargeBtn'", TextView.class);
    // Kept separately so unbind can remove the listener after the target's fields are cleared.
    rechargeBtnView = view;
    // The debouncing listener filters out a click that comes right after another, so a quick
    // double tap calls onRechargeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRechargeClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.productsListLayout, "field 'recyclerView'", RecyclerView.class);
    target.payLayout = Utils.findRequiredView(source, R.id.payLayout, "field 'payLayout'");
    target.toolLayout = Utils.findRequiredView(source, R.id.toolLayout, "field 'toolLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.desText = null;
    target.uidText = null;
    target.rechargeBtn = null;
    target.recyclerView = null;
    target.payLayout = null;
    target.toolLayout = null;

    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
  }
}
