/*
 * Connects a ChannelSortAdapter.ViewHolder to its item view. The constructor finds the sort label
 * by id and stores it in the holder, and unbind releases that label again.
 */
package com.garrolin.apphub.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class ChannelSortAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChannelSortAdapter.ViewHolder target;

  @UiThread
  public ChannelSortAdapter$ViewHolder_ViewBinding(ChannelSortAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelSortAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSort = null;
  }
}
