/*
 * Fills a NineViewHolder's poster, name, description and tag views from its row view, and clears
 * them on unbind. The lookups are required. A missing id or a view of the wrong type fails at
 * construction, and the message names the quoted field.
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

public class LibraryAdapter$NineViewHolder_ViewBinding implements Unbinder {
  private LibraryAdapter.NineViewHolder holder;

  @UiThread
  public LibraryAdapter$NineViewHolder_ViewBinding(LibraryAdapter.NineViewHolder holder, View view) {
    this.holder = holder;

    holder.ivPoster = Utils.findRequiredViewAsType(view, R.id.iv_poster, "field 'ivPoster'", MyImageView.class);
    holder.tvBook = Utils.findRequiredViewAsType(view, R.id.tv_book, "field 'tvBook'", TextView.class);
    holder.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    holder.tvTag = Utils.findRequiredViewAsType(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one has already nulled this.holder.
    LibraryAdapter.NineViewHolder holder = this.holder;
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
