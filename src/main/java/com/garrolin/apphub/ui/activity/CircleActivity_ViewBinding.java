/*
 * Binds CircleActivity's view fields to its layout and wires its two click targets. The
 * constructor looks up each id under the source view (the one-argument form uses the window's
 * decor view), and the required-view helpers throw when an id is missing or has the wrong type, so
 * the layout must contain all eleven views. The back arrow and the add button both forward clicks
 * to the activity's onClick through debouncing listeners. unbind undoes this once: it nulls every
 * bound field and detaches both listeners, and a second call throws.
 */
package com.garrolin.apphub.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.garrolin.apphub.R;
import com.garrolin.apphub.component.CircleBarHeader;
import com.garrolin.apphub.component.header.CircleDetailHeader;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.community.SortView;

public class CircleActivity_ViewBinding implements Unbinder {
  private CircleActivity target;

  /**
   * Kept only so unbind can detach the back arrow's listener; view3 does the same for the add
   * button.
   */
  private View view2;

  private View view3;

  @UiThread
  public CircleActivity_ViewBinding(CircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleActivity_ViewBinding(final CircleActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2 = view;
    // The debouncing listener ignores clicks that follow too quickly after one it handled, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewBar = Utils.findRequiredViewAsType(source, R.id.viewBar, "field 'viewBar'", CircleBarHeader.class);
    target.rlBar = Utils.findRequiredViewAsType(source, R.id.rl_bar, "field 'rlBar'", RelativeLayout.class);
    target.viewDetail = Utils.findRequiredViewAsType(source, R.id.viewDetail, "field 'viewDetail'", CircleDetailHeader.class);
    target.viewSort = Utils.findRequiredViewAsType(source, R.id.viewSort, "field 'viewSort'", SortView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.blurView = Utils.findRequiredView(source, R.id.view_blur, "field 'blurView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleActivity target = this.target;
    // target is cleared on the first call, so any later unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivLeft = null;
    target.viewBar = null;
    target.rlBar = null;
    target.viewDetail = null;
    target.viewSort = null;
    target.appBarLayout = null;
    target.rvList = null;
    target.mFreshView = null;
    target.ivAdd = null;
    target.blurView = null;

    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
