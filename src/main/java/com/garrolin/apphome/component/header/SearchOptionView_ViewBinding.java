/*
 * Binds the option bar's tab indicator, sort button, filter button and filter row to
 * SearchOptionView fields, and sends clicks on both buttons to its onClick through debouncing
 * listeners. unbind may be called only once; it nulls the fields and detaches both listeners.
 */
package com.garrolin.apphome.component.header;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchOptionView_ViewBinding implements Unbinder {
  /**
   * Null after unbind; checked so a second call is rejected.
   */
  private SearchOptionView target;

  private View viewSort;

  private View viewFilter;

  @UiThread
  public SearchOptionView_ViewBinding(SearchOptionView target) {
    this(target, target);
  }

  @UiThread
  public SearchOptionView_ViewBinding(final SearchOptionView target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", MagicIndicator.class);
    View view;
    // Found once and used for both the field and the listener, then kept in viewSort so unbind can
    // detach it.
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onClick'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onClick'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Looked up last; like the others, a missing id makes the constructor throw.
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOptionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.tvSort = null;
    target.tvFilter = null;
    target.rlFilter = null;

    // Detaching the listeners drops the references these views hold back to the target.
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
  }
}
