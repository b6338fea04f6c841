/*
 * Resolves the three text views of OrderAdapter.ViewHolder from a row's root view and clears them
 * on unbind, implementing butterknife's Unbinder. Each lookup is required and throws if the id is
 * missing or the view is not a TextView. unbind nulls the fields and throws if called a second
 * time.
 */
package com.garrolin.appuser.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;

public class OrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter.ViewHolder target;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(OrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCoin = null;
    target.tvMoney = null;
    target.tvTime = null;
  }
}
