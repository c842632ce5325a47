/*
 * Connects a SettingFragment to its inflated layout. The constructor finds each view by id in
 * source, writes eight fragment fields, and gives seven views a debouncing click listener that
 * forwards to onViewClicked. The clickable views are kept so that unbind can remove those
 * listeners. Construction runs on the UI thread before the fragment reads its fields, and unbind
 * may run once; a second call throws IllegalStateException.
 */
package com.zy.click.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zy.click.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingFragment target;

  /**
   * Kept only so unbind can clear their listeners. Three of them (vipLayout, serviceLayout,
   * qqLayout) have no matching fragment field.
   */
  private View exitView;
  private View privateView;
  private View serverView;
  private View userIdCopyView;
  private View vipLayoutView;
  private View serviceLayoutView;
  private View qqLayoutView;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // The required lookups throw IllegalStateException naming the quoted field or method if the id
    // is missing from the layout.
    target.mIdBtDev = Utils.findRequiredViewAsType(source, R.id.id_bt_dev, "field 'mIdBtDev'", LinearLayout.class);
    View view;
    // Found once as a plain View, then cast for the field and reused for the listener, because
    // this id serves both a field and the click method.
    view = Utils.findRequiredView(source, R.id.id_exit, "field 'mIdExit' and method 'onViewClicked'");
    target.mIdExit = Utils.castView(view, R.id.id_exit, "field 'mIdExit'", LinearLayout.class);
    exitView = view;
    // DebouncingOnClickListener suppresses a repeat click that arrives before the main thread
    // re-enables clicks after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_private, "field 'mIdPrivate' and method 'onViewClicked'");
    target.mIdPrivate = Utils.castView(view, R.id.id_private, "field 'mIdPrivate'", TextView.class);
    privateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_server, "field 'mIdServer' and method 'onViewClicked'");
    target.mIdServer = Utils.castView(view, R.id.id_server, "field 'mIdServer'", TextView.class);
    serverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Fields with no listener use the combined find-and-cast call.
    target.mIdUserId = Utils.findRequiredViewAsType(source, R.id.id_user_id, "field 'mIdUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_user_id_copy, "field 'mIdUserIdCopy' and method 'onViewClicked'");
    target.mIdUserIdCopy = Utils.castView(view, R.id.id_user_id_copy, "field 'mIdUserIdCopy'", ImageView.class);
    userIdCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIdVersion = Utils.findRequiredViewAsType(source, R.id.id_version, "field 'mIdVersion'", TextView.class);
    target.vipText = Utils.findRequiredViewAsType(source, R.id.vipText, "field 'vipText'", TextView.class);
    // This view has no field and is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.vipLayout, "method 'onViewClicked'");
    vipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceLayout, "method 'onViewClicked'");
    serviceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.qqLayout, "method 'onViewClicked'");
    qqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any use of these fields fails with a NullPointerException instead of touching
    // a detached view.
    target.mIdBtDev = null;
    target.mIdExit = null;
    target.mIdPrivate = null;
    target.mIdServer = null;
    target.mIdUserId = null;
    target.mIdUserIdCopy = null;
    target.mIdVersion = null;
    target.vipText = null;

    // Removing the listeners stops the views from holding the anonymous listener classes, which
    // reach the fragment through target.
    exitView.setOnClickListener(null);
    exitView = null;
    privateView.setOnClickListener(null);
    privateView = null;
    serverView.setOnClickListener(null);
    serverView = null;
    userIdCopyView.setOnClickListener(null);
    userIdCopyView = null;
    vipLayoutView.setOnClickListener(null);
    vipLayoutView = null;
    serviceLayoutView.setOnClickListener(null);
    serviceLayoutView = null;
    qqLayoutView.setOnClickListener(null);
    qqLayoutView = null;
  }
}
