/*
 * Binds six fields of BlogDetailActivity by id: three clickable text views, tv_comment, tv_share
 * and tv_like, whose debounced clicks all go to target.onClick, plus the list, the refresh layout
 * and the bar view. The clickable views are kept in fields so unbind can remove their listeners.
 * unbind also nulls every bound field and throws if it is called twice. The one-argument
 * constructor searches the window's decor view, so the activity's layout must be in place first.
 */
package com.garrolin.apphub.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BarView;

public class BlogDetailActivity_ViewBinding implements Unbinder {
  private BlogDetailActivity target;

  private View viewTvComment;

  private View viewTvShare;

  private View viewTvLike;

  @UiThread
  public BlogDetailActivity_ViewBinding(BlogDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlogDetailActivity_ViewBinding(final BlogDetailActivity target, View source) {
    this.target = target;

    View view;
    // All three clicks share one handler, so target.onClick has to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onClick'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    viewTvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views have no handler and are looked up and cast in one step; a missing or wrongly
    // typed view throws during construction.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
    target.barView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'barView'", BarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComment = null;
    target.tvShare = null;
    target.tvLike = null;
    target.rvList = null;
    target.mFreshView = null;
    target.barView = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvLike.setOnClickListener(null);
    viewTvLike = null;
  }
}
