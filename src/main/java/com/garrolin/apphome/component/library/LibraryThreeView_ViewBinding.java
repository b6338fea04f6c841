/*
 * Butter Knife binding for LibraryThreeView: it finds the grid and the content container under a
 * source view and assigns them to the target's fields, and unbind sets both fields back to null.
 */
package com.garrolin.apphome.component.library;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

public class LibraryThreeView_ViewBinding implements Unbinder {
  private LibraryThreeView target;

  @UiThread
  public LibraryThreeView_ViewBinding(LibraryThreeView target) {
    // The view itself is used as the root that is searched for its children.
    this(target, target);
  }

  @UiThread
  public LibraryThreeView_ViewBinding(LibraryThreeView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type, so the
    // layout must contain both ids.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryThreeView target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.llContent = null;
  }
}
