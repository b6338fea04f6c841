/*
 * Connects NovelFansActivity to its layout. It looks up every @BindView view in a root view,
 * assigns it to the activity field and checks its type. The back and info views get debounced
 * click listeners that forward to the activity's onClick. unbind reverses all of this and may run
 * only once per binding object; a second call throws.
 */
package com.garrolin.appread.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;
import com.garrolin.appread.component.FansRankView;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.SmallGender;
import com.garrolin.libservice.component.user.SmallLevel;
import com.garrolin.libservice.component.user.SmallVip;
import com.garrolin.libservice.component.user.SmallYear;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NovelFansActivity_ViewBinding implements Unbinder {
  private NovelFansActivity target;

  /**
   * Kept apart from the activity's ivBack field so unbind can still detach the listener after the
   * activity fields are nulled.
   */
  private View viewIvBack;

  private View viewTvInfo;

  @UiThread
  public NovelFansActivity_ViewBinding(NovelFansActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NovelFansActivity_ViewBinding(final NovelFansActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one tap does not call finish or
    // open the web page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast together; a missing view or a view of
    // another type throws instead of leaving the field null.
    target.tabRank = Utils.findRequiredViewAsType(source, R.id.tab_rank, "field 'tabRank'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onClick'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    viewTvInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rlBar is bound but not read anywhere in NovelFansActivity.
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvLoss = Utils.findRequiredViewAsType(source, R.id.tv_loss, "field 'tvLoss'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", HeaderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.viewRankMine = Utils.findRequiredViewAsType(source, R.id.view_rank_mine, "field 'viewRankMine'", FansRankView.class);
    target.viewGenderMine = Utils.findRequiredViewAsType(source, R.id.viewGenderMine, "field 'viewGenderMine'", SmallGender.class);
    target.viewVip = Utils.findRequiredViewAsType(source, R.id.viewVip, "field 'viewVip'", SmallVip.class);
    target.viewLevel = Utils.findRequiredViewAsType(source, R.id.viewLevel, "field 'viewLevel'", SmallLevel.class);
    target.viewYear = Utils.findRequiredViewAsType(source, R.id.viewYear, "field 'viewYear'", SmallYear.class);
    target.tvValueMine = Utils.findRequiredViewAsType(source, R.id.tv_value_mine, "field 'tvValueMine'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelFansActivity target = this.target;
    // A null target means unbind already ran; a second call fails loudly rather than silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the binding object stops referring to the activity even
    // though the rest of the method still runs.
    this.target = null;

    target.ivBack = null;
    target.tabRank = null;
    target.tvInfo = null;
    target.rlBar = null;
    target.viewPager = null;
    target.tvRank = null;
    target.tvLoss = null;
    target.ivMine = null;
    target.tvName = null;
    target.viewRankMine = null;
    target.viewGenderMine = null;
    target.viewVip = null;
    target.viewLevel = null;
    target.viewYear = null;
    target.tvValueMine = null;
    target.rlBg = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer refer to it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvInfo.setOnClickListener(null);
    viewTvInfo = null;
  }
}
