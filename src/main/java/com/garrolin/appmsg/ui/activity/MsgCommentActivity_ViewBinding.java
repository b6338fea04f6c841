/*
 * Finds the list, state view and refresh layout by id in a root view and stores them in a
 * MsgCommentActivity's fields. unbind clears those fields and is allowed just once per binding.
 */
package com.garrolin.appmsg.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appmsg.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;

public class MsgCommentActivity_ViewBinding implements Unbinder {
  private MsgCommentActivity target;

  @UiThread
  public MsgCommentActivity_ViewBinding(MsgCommentActivity target) {
    // When no root is given, the Activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCommentActivity_ViewBinding(MsgCommentActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target goes null before the fields are cleared, so a repeated unbind fails at the check
    // above with IllegalStateException.
    this.target = null;

    target.rvList = null;
    target.stateView = null;
    target.mFreshView = null;
  }
}
