/*
 * Attaches CircleFollowFragment's three view fields to the inflated layout. The constructor finds
 * each view by id under source and checks its type, and unbind() clears the fields again. unbind()
 * may run only once; a second call throws because target is already null.
 */
package com.garrolin.apphub.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;

public class CircleFollowFragment_ViewBinding implements Unbinder {
  private CircleFollowFragment target;

  @UiThread
  public CircleFollowFragment_ViewBinding(CircleFollowFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or is of another class, so a layout
    // mismatch fails at binding instead of at first use.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFollowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.stateView = null;
    target.mFreshView = null;
  }
}
