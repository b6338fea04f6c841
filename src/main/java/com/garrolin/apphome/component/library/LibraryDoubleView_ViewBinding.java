/*
 * Links LibraryDoubleView's rvList field to the view with id rv_list inside a source view, typed
 * as MyRecyclerView. The one-argument constructor searches the target itself. A required lookup
 * fails when the id is missing, and unbind clears the field and throws IllegalStateException on a
 * second call.
 */
package com.garrolin.apphome.component.library;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

public class LibraryDoubleView_ViewBinding implements Unbinder {
  private LibraryDoubleView target;

  @UiThread
  public LibraryDoubleView_ViewBinding(LibraryDoubleView target) {
    this(target, target);
  }

  @UiThread
  public LibraryDoubleView_ViewBinding(LibraryDoubleView target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    LibraryDoubleView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
