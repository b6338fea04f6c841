/*
 * Finds the nine views of a fan row in the source view and stores each on the holder, cast to its
 * declared type. These are the rank image, avatar, name, fan badge, gender, vip, level, value text
 * and year badge. unbind sets every one of these fields back to null and drops the binding's
 * target, which makes the binding single-use.
 */
package com.garrolin.appread.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;
import com.garrolin.appread.component.FansRankView;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.SmallGender;
import com.garrolin.libservice.component.user.SmallLevel;
import com.garrolin.libservice.component.user.SmallVip;
import com.garrolin.libservice.component.user.SmallYear;

public class NovelFansAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NovelFansAdapter.ViewHolder target;

  @UiThread
  public NovelFansAdapter$ViewHolder_ViewBinding(NovelFansAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, and the quoted field
    // name is included in the error.
    target.ivRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'ivRank'", ImageView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // These ids are camelCase while the others use underscores; each R.id name here must match the
    // row layout exactly.
    target.viewFans = Utils.findRequiredViewAsType(source, R.id.viewFans, "field 'viewFans'", FansRankView.class);
    target.viewGender = Utils.findRequiredViewAsType(source, R.id.viewGender, "field 'viewGender'", SmallGender.class);
    target.viewVip = Utils.findRequiredViewAsType(source, R.id.viewVip, "field 'viewVip'", SmallVip.class);
    target.viewLevel = Utils.findRequiredViewAsType(source, R.id.viewLevel, "field 'viewLevel'", SmallLevel.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.viewYear = Utils.findRequiredViewAsType(source, R.id.viewYear, "field 'viewYear'", SmallYear.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelFansAdapter.ViewHolder target = this.target;
    // The check runs before target is nulled, so a repeated unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all nine fields so the holder no longer references the row's views once unbound.
    target.ivRank = null;
    target.ivHead = null;
    target.tvName = null;
    target.viewFans = null;
    target.viewGender = null;
    target.viewVip = null;
    target.viewLevel = null;
    target.tvValue = null;
    target.viewYear = null;
  }
}
