/*
 * Attaches the title and price views of a chapter consumption row to a
 * ConsumeDetailAdapter.ViewHolder and clears them in unbind, which throws IllegalStateException if
 * called a second time.
 */
package com.garrolin.appuser.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;

public class ConsumeDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConsumeDetailAdapter.ViewHolder target;

  @UiThread
  public ConsumeDetailAdapter$ViewHolder_ViewBinding(ConsumeDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a wrong view class throws at bind time, naming the quoted field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPrice = null;
  }
}
