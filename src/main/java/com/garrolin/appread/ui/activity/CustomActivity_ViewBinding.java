/*
 * Binds CustomActivity's views from a given root and sends taps on five of them to its onClick.
 * Each required lookup names the field, so a missing or wrongly typed view fails with a clear
 * message. The clickable views are kept here so that unbind can remove their listeners after it
 * clears the activity's fields.
 */
package com.garrolin.appread.ui.activity;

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
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BarView;

public class CustomActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set to null by unbind; that null is how a second unbind is detected.
   */
  private CustomActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewTvBalance;

  private View viewRlCharge;

  private View viewRlMore;

  private View viewTvSub;

  private View viewTvAll;

  @UiThread
  public CustomActivity_ViewBinding(CustomActivity target) {
    // Without an explicit root, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomActivity_ViewBinding(final CustomActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.barView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'barView'", BarView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_balance, "field 'tvBalance' and method 'onClick'");
    target.tvBalance = Utils.castView(view, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    viewTvBalance = view;
    // The debouncing listener drops rapid repeated taps. All five clickable views share onClick,
    // which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.ivCharge = Utils.findRequiredViewAsType(source, R.id.iv_charge, "field 'ivCharge'", ImageView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_charge, "field 'rlCharge' and method 'onClick'");
    target.rlCharge = Utils.castView(view, R.id.rl_charge, "field 'rlCharge'", LinearLayout.class);
    viewRlCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onClick'");
    target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
    viewRlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onClick'");
    target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
    viewTvSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call because target has already been cleared.
    CustomActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls every view field, so the activity holds no views after unbinding.
    target.rvList = null;
    target.barView = null;
    target.tvTotal = null;
    target.tvBalance = null;
    target.rlTop = null;
    target.ivCharge = null;
    target.tvCharge = null;
    target.rlCharge = null;
    target.rlMore = null;
    target.llBottom = null;
    target.tvSub = null;
    target.tvAll = null;
    target.mFreshView = null;
    target.tvDiscount = null;

    // Removes listeners that would otherwise keep calling onClick on the activity.
    viewTvBalance.setOnClickListener(null);
    viewTvBalance = null;
    viewRlCharge.setOnClickListener(null);
    viewRlCharge = null;
    viewRlMore.setOnClickListener(null);
    viewRlMore = null;
    viewTvSub.setOnClickListener(null);
    viewTvSub = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
  }
}
