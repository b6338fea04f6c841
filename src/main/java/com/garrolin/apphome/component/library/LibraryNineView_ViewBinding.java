/*
 * Fills a LibraryNineView's title, list and content fields from its layout and clears them in
 * unbind. A binding can be unbound once; the next call throws.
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

public class LibraryNineView_ViewBinding implements Unbinder {
  private LibraryNineView target;

  @UiThread
  public LibraryNineView_ViewBinding(LibraryNineView target) {
    // Uses the view itself as the root to search, so each id must sit inside its layout.
    this(target, target);
  }

  @UiThread
  public LibraryNineView_ViewBinding(LibraryNineView target, View source) {
    this.target = target;

    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", LibraryTitleView.class);
    // Throws with the quoted field name if rv_list is missing or has the wrong class.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryNineView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as cleared, which the check above relies on.
    this.target = null;

    target.viewTitle = null;
    // After this, the view's bindFrame does nothing.
    target.rvList = null;
    target.llContent = null;
  }
}
