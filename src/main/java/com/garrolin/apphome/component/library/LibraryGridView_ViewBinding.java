/*
 * Fills a LibraryGridView's rvList and llContent fields from its layout and clears them again in
 * unbind, which throws if called twice.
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

public class LibraryGridView_ViewBinding implements Unbinder {
  private LibraryGridView target;

  @UiThread
  public LibraryGridView_ViewBinding(LibraryGridView target) {
    // Searches the target view's own hierarchy for both ids.
    this(target, target);
  }

  @UiThread
  public LibraryGridView_ViewBinding(LibraryGridView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a MyRecyclerView. The quoted text names the
    // field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryGridView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once rvList is null, the view's bindFrame stops touching the adapter.
    target.rvList = null;
    target.llContent = null;
  }
}
