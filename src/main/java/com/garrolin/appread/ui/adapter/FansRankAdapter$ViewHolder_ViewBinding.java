/*
 * Connects the nine views of a fan-ranking row to the fields of FansRankAdapter.ViewHolder, and
 * releases them again. The constructor resolves each field from the row view by resource id, using
 * typed lookups for the custom user widgets as well as the text views. unbind clears every field
 * and the holder reference, so binding must come first and unbind may run only once.
 */
package com.garrolin.appread.ui.adapter;

import android.view.View;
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

public class FansRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. Nulling it in unbind marks the bindings as cleared.
   */
  private FansRankAdapter.ViewHolder target;

  @UiThread
  public FansRankAdapter$ViewHolder_ViewBinding(FansRankAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup here is typed. It throws if the id is absent from source or the found view is
    // not the requested class, so the row layout must contain all nine views with these exact
    // types.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.viewFans = Utils.findRequiredViewAsType(source, R.id.viewFans, "field 'viewFans'", FansRankView.class);
    target.viewGender = Utils.findRequiredViewAsType(source, R.id.viewGender, "field 'viewGender'", SmallGender.class);
    target.viewVip = Utils.findRequiredViewAsType(source, R.id.viewVip, "field 'viewVip'", SmallVip.class);
    target.viewLevel = Utils.findRequiredViewAsType(source, R.id.viewLevel, "field 'viewLevel'", SmallLevel.class);
    target.viewYear = Utils.findRequiredViewAsType(source, R.id.viewYear, "field 'viewYear'", SmallYear.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansRankAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRank = null;
    target.ivHead = null;
    target.tvName = null;
    target.viewFans = null;
    target.viewGender = null;
    target.viewVip = null;
    target.viewLevel = null;
    target.viewYear = null;
    target.tvValue = null;
  }
}
