/*
 * Binds UserCollectionFragment's three view fields from an inflated layout and clears them on
 * unbind. The constructor looks each view up by id and expected type and fails if one is missing,
 * and unbind may run only once per binding.
 */
package com.garrolin.apphub.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.common.StateView;

public class UserCollectionFragment_ViewBinding implements Unbinder {
  private UserCollectionFragment fragment;

  @UiThread
  public UserCollectionFragment_ViewBinding(UserCollectionFragment fragment, View source) {
    this.fragment = fragment;
    fragment.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    fragment.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
    fragment.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCollectionFragment fragment = this.fragment;
    if (fragment == null) {
      // A second unbind throws here instead of passing silently.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference before clearing the fields makes any later unbind hit the check
    // above.
    this.fragment = null;
    fragment.rvList = null;
    fragment.stateView = null;
    fragment.rlContent = null;
  }
}
