/*
 * Binds the eleven SubscribeDialog view fields from a source view by id and hooks six of them,
 * close, download tab, pay row, top-up section, balance and user label, to the dialog's onClick
 * through debouncing listeners that suppress rapid repeat clicks. Those six views are also stored
 * here so unbind can drop their listeners; unbind then nulls every field and throws if called a
 * second time. A missing id or a view of the wrong class makes construction throw.
 */
package com.garrolin.appread.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

public class SubscribeDialog_ViewBinding implements Unbinder {
  private SubscribeDialog target;

  private View viewIvClose;

  private View viewTvDownload;

  private View viewLlPay;

  private View viewRlMore;

  private View viewTvBalance;

  private View viewTvUser;

  @UiThread
  public SubscribeDialog_ViewBinding(SubscribeDialog target) {
    // Uses the target itself as the view to search.
    this(target, target);
  }

  @UiThread
  public SubscribeDialog_ViewBinding(final SubscribeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is absent; castView does the same
    // when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views get no listener, so no reference to them is kept here.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onClick'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    viewTvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivPay = Utils.findRequiredViewAsType(source, R.id.iv_pay, "field 'ivPay'", ImageView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    // Pay row clicks reach the dialog's ll_pay branch, which reads the pay label and the current
    // selection.
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'llPay' and method 'onClick'");
    target.llPay = Utils.castView(view, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    viewLlPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onClick'");
    target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    viewRlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onClick'");
    target.tvBalance = Utils.castView(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    viewTvBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onClick'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    viewTvUser = view;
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
    SubscribeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeated unbind fail at the check above rather than
    // on the already nulled views.
    this.target = null;

    target.ivClose = null;
    target.tvStart = null;
    target.rvList = null;
    target.tvDownload = null;
    target.ivPay = null;
    target.tvPay = null;
    target.llPay = null;
    target.tvMore = null;
    target.rlMore = null;
    target.tvBalance = null;
    target.tvUser = null;

    // Listeners are removed before the references are dropped, while the views are still
    // reachable.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
    viewLlPay.setOnClickListener(null);
    viewLlPay = null;
    viewRlMore.setOnClickListener(null);
    viewRlMore = null;
    viewTvBalance.setOnClickListener(null);
    viewTvBalance = null;
    viewTvUser.setOnClickListener(null);
    viewTvUser = null;
  }
}
