/*
 * Connects the five views of a gift row to the fields of GiftAdapter.RewardViewHolder, and later
 * nulls them. The constructor resolves each view by id with typed lookups; unbind clears them
 * once.
 */
package com.garrolin.appread.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;
import com.garrolin.libbase.widget.MyImageView;

public class GiftAdapter$RewardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind nulls it to detect a repeated call.
   */
  private GiftAdapter.RewardViewHolder target;

  @UiThread
  public GiftAdapter$RewardViewHolder_ViewBinding(GiftAdapter.RewardViewHolder target,
      View source) {
    this.target = target;

    // Throws if an id is missing from source or the view has another class, so both gift layouts
    // must contain all five views.
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", MyImageView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftAdapter.RewardViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGift = null;
    target.tvGift = null;
    target.tvBonus = null;
    target.tvPrice = null;
    target.llItem = null;
  }
}
