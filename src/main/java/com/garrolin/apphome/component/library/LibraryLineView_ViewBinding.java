/*
 * Fills a LibraryLineView's four view fields from its layout: the title view, list, content
 * container and frame image. unbind clears them all. The target field marks whether the binding is
 * live, and a second unbind throws.
 */
package com.garrolin.apphome.component.library;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libbase.widget.MyImageView;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;

public class LibraryLineView_ViewBinding implements Unbinder {
  private LibraryLineView target;

  @UiThread
  public LibraryLineView_ViewBinding(LibraryLineView target) {
    // The view searches its own hierarchy, so all four ids must lie under it.
    this(target, target);
  }

  @UiThread
  public LibraryLineView_ViewBinding(LibraryLineView target, View source) {
    this.target = target;

    // Missing ids, or views of the wrong class, make the lookup throw with the quoted field name.
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", LibraryTitleView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivFrame = Utils.findRequiredViewAsType(source, R.id.iv_frame, "field 'ivFrame'", MyImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryLineView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTitle = null;
    target.rvList = null;
    target.llContent = null;
    // Clearing the fields drops the references to child views, so rvList is null afterwards and
    // bindFrame does nothing.
    target.ivFrame = null;
  }
}
