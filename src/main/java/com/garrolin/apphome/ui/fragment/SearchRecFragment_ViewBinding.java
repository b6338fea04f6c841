/*
 * Binds SearchRecFragment's list and state view by id from the inflated layout and clears both
 * fields on unbind. Each lookup requires a view of the stated type. unbind() drops the binding's
 * fragment reference first, so a second call throws an IllegalStateException.
 */
package com.garrolin.apphome.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.common.StateView;

public class SearchRecFragment_ViewBinding implements Unbinder {
  private SearchRecFragment target;

  @UiThread
  public SearchRecFragment_ViewBinding(SearchRecFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecFragment target = this.target;
    // Throws on a repeated unbind, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.stateView = null;
  }
}
