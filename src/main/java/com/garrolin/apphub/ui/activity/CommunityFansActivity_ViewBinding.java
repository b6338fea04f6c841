/*
 * Binds CommunityFansActivity's list, refresh layout, title bar and state view fields to views
 * found by id under a root view. unbind sets those fields back to null.
 */
package com.garrolin.apphub.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BarView;
import com.garrolin.libservice.component.common.StateView;

public class CommunityFansActivity_ViewBinding implements Unbinder {
  private CommunityFansActivity target;

  @UiThread
  public CommunityFansActivity_ViewBinding(CommunityFansActivity target) {
    // Uses the activity window's decor view as the search root, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityFansActivity_ViewBinding(CommunityFansActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout mismatch surfaces at bind time.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
    target.barView = Utils.findRequiredViewAsType(source, R.id.barView, "field 'barView'", BarView.class);
    target.viewState = Utils.findRequiredViewAsType(source, R.id.view_state, "field 'viewState'", StateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFansActivity target = this.target;
    // unbind works once; a second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mFreshView = null;
    target.barView = null;
    target.viewState = null;
  }
}
