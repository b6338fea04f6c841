/*
 * Resolves the view fields of CouponAdapter.ViewHolder from a row's root view and clears them
 * again, implementing butterknife's Unbinder. The constructor must run first. It looks up each
 * required id, casts it and assigns it straight into the holder's package-private fields. It also
 * collects the six text views into one list, which the adapter uses to toggle their selection
 * together. unbind nulls the same fields and may run only once per binding.
 */
package com.garrolin.appuser.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;

public class CouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled until unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private CouponAdapter.ViewHolder target;

  @UiThread
  public CouponAdapter$ViewHolder_ViewBinding(CouponAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the id is absent or the view
    // has another type, and the quoted field name appears in that error.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvCouponInfo = Utils.findRequiredViewAsType(source, R.id.tv_coupon_info, "field 'tvCouponInfo'", TextView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'tvCouponName'", TextView.class);
    target.tvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'tvFrom'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Holds the same six ids as the single text fields above, in the order of the @BindViews
    // annotation. listFilteringNull drops null entries.
    target.views = Utils.listFilteringNull(Utils.findRequiredView(source, R.id.tv_balance, "field 'views'"), Utils.findRequiredView(source, R.id.tv_coupon, "field 'views'"), Utils.findRequiredView(source, R.id.tv_coupon_info, "field 'views'"), Utils.findRequiredView(source, R.id.tv_coupon_name, "field 'views'"), Utils.findRequiredView(source, R.id.tv_from, "field 'views'"), Utils.findRequiredView(source, R.id.tv_time, "field 'views'"));
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a repeat call fails at this check rather
    // than touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvCoupon = null;
    target.tvCouponInfo = null;
    target.tvCouponName = null;
    target.tvFrom = null;
    target.tvTime = null;
    target.ivTag = null;
    target.ivBg = null;
    target.views = null;
  }
}
