/*
 * Binds the rv_list view of a ShelfCollectionFragment into its rvList field on construction, and
 * unbind clears that field. unbind nulls target first, so only the first call succeeds and any
 * later call throws IllegalStateException.
 */
package com.garrolin.appuser.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

public class ShelfCollectionFragment_ViewBinding implements Unbinder {
  private ShelfCollectionFragment target;

  @UiThread
  public ShelfCollectionFragment_ViewBinding(ShelfCollectionFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShelfCollectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
