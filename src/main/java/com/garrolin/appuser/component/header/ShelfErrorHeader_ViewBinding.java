/*
 * Binds ShelfErrorHeader's stateView field from its layout and clears it on unbind. No click
 * listeners are attached here, because retries go through StateView's own listener.
 */
package com.garrolin.appuser.component.header;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;
import com.garrolin.libservice.component.common.StateView;

public class ShelfErrorHeader_ViewBinding implements Unbinder {
  private ShelfErrorHeader target;

  @UiThread
  public ShelfErrorHeader_ViewBinding(ShelfErrorHeader target) {
    this(target, target);
  }

  @UiThread
  public ShelfErrorHeader_ViewBinding(ShelfErrorHeader target, View source) {
    this.target = target;

    // Throws if stateView is absent from source or is not a StateView.
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
  }

  @Override
  @CallSuper
  @SuppressWarnings("CallSuper")
  public void unbind() {
    ShelfErrorHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a second unbind throws instead of running again.
    this.target = null;

    target.stateView = null;
  }
}
