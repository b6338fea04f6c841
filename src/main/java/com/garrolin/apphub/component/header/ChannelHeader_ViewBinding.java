/*
 * Looks up ChannelHeader's two lists and its empty label by id, failing if any is missing or has
 * the wrong type, and nulls them again on unbind. No click handlers are attached, so unbind only
 * clears fields. A second unbind throws because target is cleared on the first.
 */
package com.garrolin.apphub.component.header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

public class ChannelHeader_ViewBinding implements Unbinder {
  private ChannelHeader target;

  @UiThread
  public ChannelHeader_ViewBinding(ChannelHeader target) {
    this(target, target);
  }

  @UiThread
  public ChannelHeader_ViewBinding(ChannelHeader target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.rvSorts = Utils.findRequiredViewAsType(source, R.id.rv_sorts, "field 'rvSorts'", MyRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelHeader target = this.target;
    // target doubles as the flag that records whether the bindings are still live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.rvSorts = null;
    target.tvEmpty = null;
  }
}
