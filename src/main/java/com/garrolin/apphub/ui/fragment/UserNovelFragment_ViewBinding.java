/*
 * Binds UserNovelFragment's rvList and stateView to the views with ids rv_list and stateView under
 * the given root, and clears both on unbind. A missing or wrongly typed view makes
 * findRequiredViewAsType throw, and calling unbind twice throws IllegalStateException.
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

public class UserNovelFragment_ViewBinding implements Unbinder {
  private UserNovelFragment target;

  @UiThread
  public UserNovelFragment_ViewBinding(UserNovelFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNovelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind hits the null check above.
    this.target = null;

    target.rvList = null;
    target.stateView = null;
  }
}
