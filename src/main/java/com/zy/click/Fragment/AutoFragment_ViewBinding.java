/*
 * A ButterKnife binding for AutoFragment: its constructor looks up four views by ID and stores
 * them in the fragment's fields, and unbind sets those fields back to null. Each lookup fails with
 * an exception naming the field if the ID is missing from the layout or the view has the wrong
 * type.
 */
package com.zy.click.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zy.click.R;
import com.zy.click.View.LmiotTitleBar;

public class AutoFragment_ViewBinding implements Unbinder {
  private AutoFragment target;

  @UiThread
  public AutoFragment_ViewBinding(AutoFragment target, View source) {
    this.target = target;

    target.mIdEmpty = Utils.findRequiredViewAsType(source, R.id.id_empty, "field 'mIdEmpty'", TextView.class);
    target.mIdListview = Utils.findRequiredViewAsType(source, R.id.id_listview, "field 'mIdListview'", ListView.class);
    target.mIdLmiotTitleBar = Utils.findRequiredViewAsType(source, R.id.id_lmiot_title_bar, "field 'mIdLmiotTitleBar'", LmiotTitleBar.class);
    target.mIdZan = Utils.findRequiredViewAsType(source, R.id.id_zan, "field 'mIdZan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoFragment target = this.target;
    // A second unbind call reaches this line with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so any later call takes the throwing branch
    // above.
    this.target = null;

    target.mIdEmpty = null;
    target.mIdListview = null;
    target.mIdLmiotTitleBar = null;
    target.mIdZan = null;
  }
}
