/*
 * Attaches the six views of a charge option row to a ChargeAdapter.ViewHolder and clears them in
 * unbind. The lookups happen when the holder calls ButterKnife.bind. unbind works once; a second
 * call throws IllegalStateException because the stored target is already null.
 */
package com.garrolin.appuser.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;

public class ChargeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChargeAdapter.ViewHolder target;

  @UiThread
  public ChargeAdapter$ViewHolder_ViewBinding(ChargeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the quoted field, when the id is missing from the row or
    // the view has a different class.
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFrame = Utils.findRequiredViewAsType(source, R.id.tv_frame, "field 'tvFrame'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields, so a repeat call reaches the null check
    // above.
    this.target = null;

    target.tvBonus = null;
    target.tvPrice = null;
    target.tvFrame = null;
    target.tvCoin = null;
    target.llBg = null;
    target.tvAll = null;
  }
}
