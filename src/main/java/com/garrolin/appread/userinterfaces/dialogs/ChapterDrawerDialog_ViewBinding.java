/*
 * Connects the drawer's layout views to its fields and sends taps on the title, the title icon and
 * the sort label to its onClick. The constructor finds each view by id and assigns it. unbind
 * later clears those fields and removes the listeners, and throws if it is called a second time.
 */
package com.garrolin.appread.userinterfaces.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.appread.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

public class ChapterDrawerDialog_ViewBinding implements Unbinder {
  private ChapterDrawerDialog target;

  private View viewTvSort;

  private View viewIvTitle;

  private View viewTvTitle;

  @UiThread
  public ChapterDrawerDialog_ViewBinding(ChapterDrawerDialog target) {
    // Uses the dialog itself as the root searched for views.
    this(target, target);
  }

  @UiThread
  public ChapterDrawerDialog_ViewBinding(final ChapterDrawerDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the inflated layout lacks the id, so each
    // view here must exist in both themed layouts.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    // DebouncingOnClickListener ignores taps arriving in quick succession, so a fast double tap on
    // the sort label flips the order only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    viewTvSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", MyRecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // iv_title is only a click target; its view is kept here just so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_title, "method 'onClick'");
    viewIvTitle = view;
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
    ChapterDrawerDialog target = this.target;
    // A second unbind fails instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvInfo = null;
    target.tvSort = null;
    target.rvList = null;
    target.llContent = null;

    // Removing the listeners stops the views from holding on to the dialog after unbinding.
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewTvSort.setOnClickListener(null);
    viewTvSort = null;
    viewIvTitle.setOnClickListener(null);
    viewIvTitle = null;
  }
}
