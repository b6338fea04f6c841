/*
 * Binds the fragment's three view fields to views found by id in the given root view, and sets
 * them back to null on unbind.
 */
package com.garrolin.apphub.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.common.StateView;

public class CommunityCollectionFragment_ViewBinding implements Unbinder {
  private CommunityCollectionFragment target;

  @UiThread
  public CommunityCollectionFragment_ViewBinding(CommunityCollectionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view is not of the given type,
    // naming the field in its message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", MyRecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    target.rlChild = Utils.findRequiredViewAsType(source, R.id.rl_child, "field 'rlChild'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityCollectionFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment must not touch these fields until a new binding assigns them again.
    target.rvList = null;
    target.stateView = null;
    target.rlChild = null;
  }
}
