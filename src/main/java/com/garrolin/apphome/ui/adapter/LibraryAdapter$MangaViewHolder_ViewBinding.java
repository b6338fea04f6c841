/*
 * Fills the four view fields of a MangaViewHolder from its row view. This layout looks up tv_title
 * where the similar layouts use tv_book. unbind clears all four fields. Each lookup is required,
 * so a layout without one of these ids, or with a view of the wrong class, fails when the holder
 * is built.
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

public class LibraryAdapter$MangaViewHolder_ViewBinding implements Unbinder {
  private LibraryAdapter.MangaViewHolder holder;

  @UiThread
  public LibraryAdapter$MangaViewHolder_ViewBinding(LibraryAdapter.MangaViewHolder holder, View view) {
    this.holder = holder;

    holder.ivPoster = Utils.findRequiredViewAsType(view, R.id.iv_poster, "field 'ivPoster'", MyImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    holder.tvTag = Utils.findRequiredViewAsType(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first unbind this.holder is null, so any further call throws rather than silently
    // doing nothing.
    LibraryAdapter.MangaViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivPoster = null;
    holder.tvTitle = null;
    holder.tvDesc = null;
    holder.tvTag = null;
  }
}
