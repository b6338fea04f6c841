/*
 * Butter Knife binding for AllSubscribeView. The constructor finds five views by id and stores
 * them in the view's fields. The member, subscribe and user labels also get debounced click
 * listeners that all call the same onClick method, which tells them apart by id. Those three views
 * are kept in fields so that unbind can detach their listeners after clearing the target's fields.
 * A second unbind throws.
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

public class AllSubscribeView_ViewBinding implements Unbinder {
  private AllSubscribeView target;

  /**
   * Holds the member label so that unbind can remove its click listener.
   */
  private View memberView;

  private View subscribeView;

  private View userView;

  @UiThread
  public AllSubscribeView_ViewBinding(AllSubscribeView target) {
    this(target, target);
  }

  @UiThread
  public AllSubscribeView_ViewBinding(AllSubscribeView target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click source, so the error message names both.
    view = Utils.findRequiredView(source, R.id.tv_member, "field 'tvMember' and method 'onClick'");
    target.tvMember = Utils.castView(view, R.id.tv_member, "field 'tvMember'", TextView.class);
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The member row is only bound as a field; it gets no listener.
    target.rlMember = Utils.findRequiredViewAsType(source, R.id.rl_member, "field 'rlMember'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_subscribe_all, "field 'tvSubscribe' and method 'onClick'");
    target.tvSubscribe = Utils.castView(view, R.id.tv_subscribe_all, "field 'tvSubscribe'", TextView.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The balance field is bound from the tv_time id.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onClick'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSubscribeView target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMember = null;
    target.rlMember = null;
    target.tvSubscribe = null;
    target.tvBalance = null;
    target.tvUser = null;

    // Removing the listeners stops taps from reaching a target whose fields are now null.
    memberView.setOnClickListener(null);
    memberView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    userView.setOnClickListener(null);
    userView = null;
  }
}
