/*
 * Looks up the content container, scroll view and state view by id within the given root view and
 * stores them on the fragment; findRequiredViewAsType fails with an exception naming the field if
 * a view is missing. unbind nulls those fields, and calling it twice throws.
 */
package com.garrolin.apphome.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.apphome.ui.widget.MyNestedScrollView;
import com.garrolin.libservice.component.common.StateView;

public class LibraryChildFragment_ViewBinding implements Unbinder {
  private LibraryChildFragment target;

  @UiThread
  public LibraryChildFragment_ViewBinding(LibraryChildFragment target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.scContent = Utils.findRequiredViewAsType(source, R.id.sc_content, "field 'scContent'", MyNestedScrollView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.stateView, "field 'stateView'", StateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind reach the exception above.
    this.target = null;

    target.llContent = null;
    target.scContent = null;
    target.stateView = null;
  }
}
