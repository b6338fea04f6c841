/*
 * Binds MsgLikeActivity's list, state view and refresh layout fields to views found by id, and
 * clears those fields again on unbind. The one-argument constructor searches the activity's window
 * decor view, so the content layout must already be set.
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

public class MsgLikeActivity_ViewBinding implements Unbinder {
  private MsgLikeActivity target;

  @UiThread
  public MsgLikeActivity_ViewBinding(MsgLikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgLikeActivity_ViewBinding(MsgLikeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if no view has this id or the view is not of the given
    // class, rather than leaving the field null.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    target.mFreshView = Utils.findRequiredViewAsType(source, R.id.mFreshView, "field 'mFreshView'", MyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgLikeActivity target = this.target;
    // unbind works only once. A second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.stateView = null;
    target.mFreshView = null;
  }
}
