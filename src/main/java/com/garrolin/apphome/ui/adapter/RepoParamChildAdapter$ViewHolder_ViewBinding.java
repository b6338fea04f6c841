/*
 * Binds the single tvItem text view of a RepoParamChildAdapter row and clears it on unbind. The
 * lookup throws if home_item_repo_param_child lacks tv_item or it is not a TextView.
 */
package com.garrolin.apphome.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

public class RepoParamChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepoParamChildAdapter.ViewHolder target;

  @UiThread
  public RepoParamChildAdapter$ViewHolder_ViewBinding(RepoParamChildAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepoParamChildAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing fields makes a repeated unbind fail fast.
    this.target = null;

    target.tvItem = null;
  }
}
