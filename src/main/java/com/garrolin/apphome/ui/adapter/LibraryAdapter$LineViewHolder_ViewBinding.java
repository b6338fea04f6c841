/*
 * Fills the four view fields of a LineViewHolder from its row view and clears them all on unbind.
 * Each lookup is required. If the id is missing or names a view of another type, the lookup fails,
 * and its message carries the quoted field name.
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

public class LibraryAdapter$LineViewHolder_ViewBinding implements Unbinder {
  private LibraryAdapter.LineViewHolder holder;

  @UiThread
  public LibraryAdapter$LineViewHolder_ViewBinding(LibraryAdapter.LineViewHolder holder, View view) {
    this.holder = holder;

    holder.ivPoster = Utils.findRequiredViewAsType(view, R.id.iv_poster, "field 'ivPoster'", MyImageView.class);
    holder.tvBook = Utils.findRequiredViewAsType(view, R.id.tv_book, "field 'tvBook'", TextView.class);
    holder.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    holder.tvTag = Utils.findRequiredViewAsType(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.holder is cleared before the fields, so any later unbind hits the null check and
    // throws.
    LibraryAdapter.LineViewHolder holder = this.holder;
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
