/*
 * Binds the ten view fields declared on BaseRankUserView and clears them on unbind. Because target
 * is typed as the base class, any of the three slot subclasses can be passed in, and the same
 * lookups run against whichever layout that subclass inflated. Each lookup throws if an id is
 * missing or its view has another type, so the second and third layouts must hold the same ids as
 * the first.
 */
package com.garrolin.appread.component.rank;

import android.view.View;
import android.widget.LinearLayout;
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

public class BaseRankUserView_ViewBinding implements Unbinder {
  private BaseRankUserView target;

  @UiThread
  public BaseRankUserView_ViewBinding(BaseRankUserView target) {
    // The slot view is its own lookup root.
    this(target, target);
  }

  @UiThread
  public BaseRankUserView_ViewBinding(BaseRankUserView target, View source) {
    this.target = target;

    // The FansRankView, SmallGender, SmallVip and SmallLevel lookups also check the view's class,
    // so a plain view under one of these ids fails here.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    target.tvEmptyName = Utils.findRequiredViewAsType(source, R.id.tv_empty_name, "field 'tvEmptyName'", TextView.class);
    target.viewRank = Utils.findRequiredViewAsType(source, R.id.view_rank, "field 'viewRank'", FansRankView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.viewGender = Utils.findRequiredViewAsType(source, R.id.viewGender, "field 'viewGender'", SmallGender.class);
    target.viewVip = Utils.findRequiredViewAsType(source, R.id.viewVip, "field 'viewVip'", SmallVip.class);
    target.viewLevel = Utils.findRequiredViewAsType(source, R.id.viewLevel, "field 'viewLevel'", SmallLevel.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call throws because target was nulled on the first; fields are cleared only after
    // that check.
    BaseRankUserView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvEmptyName = null;
    target.viewRank = null;
    target.tvName = null;
    target.viewGender = null;
    target.viewVip = null;
    target.viewLevel = null;
    target.llInfo = null;
    target.tvFans = null;
    target.tvValue = null;
  }
}
