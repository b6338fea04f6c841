/*
 * Binds SortFragment's view fields by looking up each id in the inflated layout, and clears them
 * again on unbind.
 */
package com.garrolin.apphome.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.apphome.component.header.SortHeader;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;

public class SortFragment_ViewBinding implements Unbinder {
  private SortFragment target;

  /**
   * findRequiredViewAsType throws when an id is missing or the view has another type, so a layout
   * lacking one of these views fails here at bind time.
   */
  @UiThread
  public SortFragment_ViewBinding(SortFragment target, View source) {
    this.target = target;

    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", MyRecyclerView.class);
    target.rvParams = Utils.findRequiredViewAsType(source, R.id.rv_params, "field 'rvParams'", MyRecyclerView.class);
    target.headerSort = Utils.findRequiredViewAsType(source, R.id.headerSort, "field 'headerSort'", SortHeader.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    // mLine is a plain View, so no typed lookup is needed.
    target.mLine = Utils.findRequiredView(source, R.id.view_line, "field 'mLine'");
  }

  /**
   * target is nulled first, so a second unbind throws. Clearing each field stops the fragment from
   * holding the old view hierarchy after its view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    SortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTab = null;
    target.rvParams = null;
    target.headerSort = null;
    target.rvList = null;
    target.mFreshView = null;
    target.stateView = null;
    target.mLine = null;
  }
}
