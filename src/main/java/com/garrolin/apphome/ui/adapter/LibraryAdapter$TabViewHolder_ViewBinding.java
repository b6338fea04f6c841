/*
 * Connects a TabViewHolder to its tab icon and tab label. The icon is looked up as a plain
 * ImageView, not MyImageView. unbind releases both views. Both lookups are required, so a layout
 * missing either id fails when the holder is built.
 */
package com.garrolin.apphome.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

public class LibraryAdapter$TabViewHolder_ViewBinding implements Unbinder {
  private LibraryAdapter.TabViewHolder holder;

  @UiThread
  public LibraryAdapter$TabViewHolder_ViewBinding(LibraryAdapter.TabViewHolder holder, View view) {
    this.holder = holder;

    holder.ivTab = Utils.findRequiredViewAsType(view, R.id.iv_tab, "field 'ivTab'", ImageView.class);
    holder.tvTab = Utils.findRequiredViewAsType(view, R.id.tv_tab, "field 'tvTab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The first unbind nulls holder, so any later call throws here.
    LibraryAdapter.TabViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivTab = null;
    holder.tvTab = null;
  }
}
