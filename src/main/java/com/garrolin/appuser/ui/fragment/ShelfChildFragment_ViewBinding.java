/*
 * Connects a ShelfChildFragment to its inflated layout. The constructor looks up five views by id
 * and stores them in the fragment's fields. Clicks on the gift and close icons both go to the
 * fragment's onClick through debounced listeners. unbind undoes this work, and it can run only
 * once.
 */
package com.garrolin.appuser.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

public class ShelfChildFragment_ViewBinding implements Unbinder {
  private ShelfChildFragment target;

  /**
   * Kept so that unbind can detach the gift listener after the fragment's own field has been
   * nulled.
   */
  private View viewIvGift;

  private View viewIvClose;

  @UiThread
  public ShelfChildFragment_ViewBinding(final ShelfChildFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    // This view is both stored in a field and given a click handler, so it is looked up once and
    // then cast, rather than found twice.
    view = Utils.findRequiredView(source, R.id.iv_gift, "field 'ivGift' and method 'onClick'");
    target.ivGift = Utils.castView(view, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    viewIvGift = view;
    // Both icons share target.onClick, so the fragment must tell them apart by the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivDot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'ivDot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlGift = Utils.findRequiredViewAsType(source, R.id.rl_gift, "field 'rlGift'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelfChildFragment target = this.target;
    // target is cleared before any other work, so a second unbind call fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ivGift = null;
    target.ivDot = null;
    target.ivClose = null;
    target.rlGift = null;

    viewIvGift.setOnClickListener(null);
    viewIvGift = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
