/*
 * A ButterKnife binding for HomeFragment: its constructor fills four view fields and routes clicks
 * on three views to onViewClicked through DebouncingOnClickListener, which ignores a click that
 * arrives while another is still being handled. The clicked views are kept in fields so that
 * unbind can detach their listeners and drop every reference to the fragment.
 */
package com.zy.click.Fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.click.R;
import com.zy.click.View.LmiotTitleBar;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View viewIdNew;

  private View viewPpOpen;

  private View viewIdHelp;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // ppLayout is declared as a plain View, so it needs no type cast.
    target.ppLayout = Utils.findRequiredView(source, R.id.ppLayout, "field 'ppLayout'");
    target.ppDes = Utils.findRequiredViewAsType(source, R.id.ppDes, "field 'ppDes'", TextView.class);
    target.mIdTitleBar = Utils.findRequiredViewAsType(source, R.id.id_lmiot_title_bar, "field 'mIdTitleBar'", LmiotTitleBar.class);
    target.mIdListview = Utils.findRequiredViewAsType(source, R.id.id_listview, "field 'mIdListview'", ListView.class);
    // The description string appears in the exception message if this ID is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.id_new, "method 'onViewClicked'");
    viewIdNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppOpen, "method 'onViewClicked'");
    viewPpOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_help, "method 'onViewClicked'");
    viewIdHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ppLayout = null;
    target.ppDes = null;
    target.mIdTitleBar = null;
    target.mIdListview = null;

    // Removing the listeners stops these views from holding the fragment after unbinding.
    viewIdNew.setOnClickListener(null);
    viewIdNew = null;
    viewPpOpen.setOnClickListener(null);
    viewPpOpen = null;
    viewIdHelp.setOnClickListener(null);
    viewIdHelp = null;
  }
}
