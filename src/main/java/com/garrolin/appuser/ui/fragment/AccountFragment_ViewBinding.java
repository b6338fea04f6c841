/*
 * Connects AccountFragment's annotated fields to views in its inflated layout and sends clicks on
 * five of them to its onClick. The constructor finds each view by id and casts it to the field's
 * type. For each clickable view it keeps the view and attaches a debouncing listener. unbind must
 * be called once, when the views go away: it clears the fragment's view fields and removes the
 * listeners, and a second call throws.
 */
package com.garrolin.appuser.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.garrolin.appuser.R;

public class AccountFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null marks the bindings as cleared.
   */
  private AccountFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View viewTvCoin;

  private View viewTvCharge;

  private View viewTvOrder;

  private View viewTvConsume;

  private View viewTvUser;

  @UiThread
  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the quoted field, if the layout lacks this id or the view has a different
    // type.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coin, "field 'tvCoin' and method 'onClick'");
    target.tvCoin = Utils.castView(view, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    viewTvCoin = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one burst of
    // taps triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onClick'");
    target.tvCharge = Utils.castView(view, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    viewTvCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onClick'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", SuperTextView.class);
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consume, "field 'tvConsume' and method 'onClick'");
    target.tvConsume = Utils.castView(view, R.id.tv_consume, "field 'tvConsume'", SuperTextView.class);
    viewTvConsume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onClick'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", SuperTextView.class);
    viewTvUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvVip and tvBalance are bound without click listeners.
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountFragment target = this.target;
    // Stops a second unbind from touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalance = null;
    target.tvCoin = null;
    target.tvCharge = null;
    target.tvOrder = null;
    target.tvConsume = null;
    target.tvUser = null;
    target.tvVip = null;

    // The anonymous listeners hold target, so detaching them stops the views from keeping the
    // fragment reachable.
    viewTvCoin.setOnClickListener(null);
    viewTvCoin = null;
    viewTvCharge.setOnClickListener(null);
    viewTvCharge = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewTvConsume.setOnClickListener(null);
    viewTvConsume = null;
    viewTvUser.setOnClickListener(null);
    viewTvUser = null;
  }
}
