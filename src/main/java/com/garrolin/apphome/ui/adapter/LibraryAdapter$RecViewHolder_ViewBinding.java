/*
 * Binds the four views that a RecViewHolder needs from its row view and releases them on unbind.
 * Each required lookup fails with the quoted field description if its id is absent or the view is
 * not the expected class, so the holder never starts with a null field.
 */
package com.garrolin.apphome.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libbase.widget.MyImageView;

public class LibraryAdapter$RecViewHolder_ViewBinding implements Unbinder {
  private LibraryAdapter.RecViewHolder holder;

  @UiThread
  public LibraryAdapter$RecViewHolder_ViewBinding(LibraryAdapter.RecViewHolder holder, View view) {
    this.holder = holder;

    holder.ivPoster = Utils.findRequiredViewAsType(view, R.id.iv_poster, "field 'ivPoster'", MyImageView.class);
    holder.tvBook = Utils.findRequiredViewAsType(view, R.id.tv_book, "field 'tvBook'", TextView.class);
    holder.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    holder.tvTag = Utils.findRequiredViewAsType(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.holder before the fields makes the binding single-use: calling unbind again
    // throws.
    LibraryAdapter.RecViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivPoster = null;
    holder.tvBook = null;
    holder.tvDesc = null;
    holder.tvTag = null;
  }
}
