/*
 * Binds the fragment's rvList and stateView fields to views found by id under the given root, and
 * sets them back to null on unbind. findRequiredViewAsType throws when a view is missing or has
 * the wrong type.
 */
package com.garrolin.apphub.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.common.StateView;

public class TagNovelFragment_ViewBinding implements Unbinder {
  private TagNovelFragment target;

  @UiThread
  public TagNovelFragment_ViewBinding(TagNovelFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", MyRecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TagNovelFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.stateView = null;
  }
}
