/*
 * Binds the single tvItem text view of a RepoParamAdapter row and clears it on unbind. The lookup
 * throws if the row layout lacks tv_item or it is not a TextView.
 */
package com.garrolin.apphome.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

public class RepoParamAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepoParamAdapter.ViewHolder target;

  @UiThread
  public RepoParamAdapter$ViewHolder_ViewBinding(RepoParamAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepoParamAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw.
    this.target = null;

    target.tvItem = null;
  }
}
