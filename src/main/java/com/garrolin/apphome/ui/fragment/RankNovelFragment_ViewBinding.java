/*
 * Binds the six views of RankNovelFragment by id from the inflated layout and clears them on
 * unbind. The constructor looks each view up as a required view of the stated type and writes it
 * straight into the fragment's fields. unbind() sets those fields back to null and can run only
 * once per binding.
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

public class RankNovelFragment_ViewBinding implements Unbinder {
  private RankNovelFragment target;

  /**
   * Each lookup is required, so a missing id or a view of another type fails here rather than
   * leaving a field null.
   */
  @UiThread
  public RankNovelFragment_ViewBinding(RankNovelFragment target, View source) {
    this.target = target;

    target.rvParams = Utils.findRequiredViewAsType(source, R.id.rv_params, "field 'rvParams'", MyRecyclerView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", MyRecyclerView.class);
    target.headerSort = Utils.findRequiredViewAsType(source, R.id.headerSort, "field 'headerSort'", SortHeader.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankNovelFragment target = this.target;
    // A second unbind() call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then clears each view field on the fragment.
    this.target = null;

    target.rvParams = null;
    target.rvTab = null;
    target.headerSort = null;
    target.rvList = null;
    target.stateView = null;
    target.mFreshView = null;
  }
}
