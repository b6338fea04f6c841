/*
 * Binds ChaptersActivity's four view fields to views found by ID under a root view, and clears
 * them again in unbind.
 */
package com.garrolin.appread.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BarView;
import com.garrolin.libservice.component.common.StateView;

public class ChaptersActivity_ViewBinding implements Unbinder {
  private ChaptersActivity target;

  @UiThread
  public ChaptersActivity_ViewBinding(ChaptersActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout has to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChaptersActivity_ViewBinding(ChaptersActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent or the view has a different type, so the field is
    // never left null.
    target.barView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'barView'", BarView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChaptersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.barView = null;
    target.rvList = null;
    target.stateView = null;
    target.mFreshView = null;
  }
}
