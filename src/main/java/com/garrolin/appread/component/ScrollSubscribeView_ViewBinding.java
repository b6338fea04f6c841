/*
 * Connects ScrollSubscribeView's ten view fields to views found by id in the source. It also wires
 * six tappable views to the target's onClick through debouncing listeners and keeps references to
 * those views so unbind can detach them. Each required lookup throws if its view is missing; the
 * description string names the field in that error. The subscribe row gets a listener but no
 * field.
 */
package com.garrolin.appread.component;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class ScrollSubscribeView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null state to reject a second call.
   */
  private ScrollSubscribeView target;

  /**
   * The tappable views are held separately from the target's fields so their listeners can still
   * be removed after the fields are nulled.
   */
  private View autoView;

  private View batchView;

  private View userView;

  private View memberView;

  private View rewardView;

  private View subscribeView;

  @UiThread
  public ScrollSubscribeView_ViewBinding(ScrollSubscribeView target) {
    this(target, target);
  }

  @UiThread
  public ScrollSubscribeView_ViewBinding(ScrollSubscribeView target, View source) {
    this.target = target;

    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    View view;
    // Each tappable view is looked up once, then cast for the field and given the listener, so
    // field and click handler refer to the same view.
    view = Utils.findRequiredView(source, R.id.tv_auto, "field 'tvAuto' and method 'onClick'");
    target.tvAuto = Utils.castView(view, R.id.tv_auto, "field 'tvAuto'", TextView.class);
    autoView = view;
    // The debouncing listener suppresses rapid repeat taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_subscribe, "field 'tvSubscribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_batch, "field 'tvBatch' and method 'onClick'");
    target.tvBatch = Utils.castView(view, R.id.tv_batch, "field 'tvBatch'", TextView.class);
    batchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onClick'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'onClick'");
    target.tvMember = Utils.castView(view, R.id.tv_member, "field 'tvMember'", TextView.class);
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlMember = Utils.findRequiredViewAsType(source, R.id.rl_member, "field 'rlMember'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_reward, "field 'rlReward' and method 'onClick'");
    target.rlReward = Utils.castView(view, R.id.rl_reward, "field 'rlReward'", RelativeLayout.class);
    rewardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    // Only a click target; the panel keeps no field for the subscribe row.
    view = Utils.findRequiredView(source, R.id.rl_subscribe, "method 'onClick'");
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollSubscribeView target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All bound fields are nulled so the panel's null checks treat the views as unbound.
    target.tvInfo = null;
    target.tvAuto = null;
    target.tvSubscribe = null;
    target.tvBatch = null;
    target.tvTime = null;
    target.tvUser = null;
    target.tvMember = null;
    target.rlMember = null;
    target.rlReward = null;
    target.tvDiscount = null;

    // Listeners are removed so these views no longer call into the released panel.
    autoView.setOnClickListener(null);
    autoView = null;
    batchView.setOnClickListener(null);
    batchView = null;
    userView.setOnClickListener(null);
    userView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    rewardView.setOnClickListener(null);
    rewardView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
  }
}
