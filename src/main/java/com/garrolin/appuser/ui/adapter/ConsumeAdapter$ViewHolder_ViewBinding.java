/*
 * Attaches the five views of a consumption record row to a ConsumeAdapter.ViewHolder and releases
 * them in unbind. ButterKnife.bind in the holder's constructor triggers the lookups. unbind may
 * run once; after that, the null target makes any further call throw.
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

public class ConsumeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConsumeAdapter.ViewHolder target;

  @UiThread
  public ConsumeAdapter$ViewHolder_ViewBinding(ConsumeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the row lacks the id or the view has a
    // different class, so a layout mismatch fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.ivMore = null;
  }
}
