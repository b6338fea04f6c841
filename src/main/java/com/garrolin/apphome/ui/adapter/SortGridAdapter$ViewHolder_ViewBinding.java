/*
 * Attaches the icon and label views of a SortGridAdapter.ViewHolder from its item view and
 * detaches them on unbind. Both lookups are required and type-checked, so a missing or mistyped
 * view fails immediately. A second unbind throws because the target is cleared first.
 */
package com.garrolin.apphome.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

public class SortGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SortGridAdapter.ViewHolder target;

  @UiThread
  public SortGridAdapter$ViewHolder_ViewBinding(SortGridAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivParam = Utils.findRequiredViewAsType(source, R.id.iv_param, "field 'ivParam'", ImageView.class);
    target.tvParam = Utils.findRequiredViewAsType(source, R.id.tv_param, "field 'tvParam'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivParam = null;
    target.tvParam = null;
  }
}
