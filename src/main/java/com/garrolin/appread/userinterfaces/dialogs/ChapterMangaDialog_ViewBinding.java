/*
 * Fills the bottom dialog's view fields from its layout and forwards taps on the title, the title
 * icon and the sort label to its onClick. Lookups and listener setup happen in the constructor,
 * and unbind reverses them once, throwing on a repeat call.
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

public class ChapterMangaDialog_ViewBinding implements Unbinder {
  private ChapterMangaDialog target;

  private View viewTvSort;

  private View viewIvTitle;

  private View viewTvTitle;

  @UiThread
  public ChapterMangaDialog_ViewBinding(ChapterMangaDialog target) {
    // Searches the dialog itself for the bound views.
    this(target, target);
  }

  @UiThread
  public ChapterMangaDialog_ViewBinding(final ChapterMangaDialog target, View source) {
    this.target = target;

    View view;
    // Throws with this description when the layout has no such id, so both themed layouts must
    // contain every id bound here.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps on the title opens the
    // details page once.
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
    // iv_title has no field on the dialog; keeping its view lets unbind clear its listener.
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
    ChapterMangaDialog target = this.target;
    // Unbinding twice throws rather than operating on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvInfo = null;
    target.tvSort = null;
    target.rvList = null;
    target.llContent = null;

    // Clearing listeners releases the references the views hold to the dialog.
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewTvSort.setOnClickListener(null);
    viewTvSort = null;
    viewIvTitle.setOnClickListener(null);
    viewIvTitle = null;
  }
}
