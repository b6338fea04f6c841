/*
 * Fills the five view fields of a LinearViewHolder from its row view, including tv_info, which
 * only this layout has, and clears them all on unbind. Every lookup is required. A missing id, or
 * a view that is not the expected class, makes construction fail with the quoted field name.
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

public class LibraryAdapter$LinearViewHolder_ViewBinding implements Unbinder {
  private LibraryAdapter.LinearViewHolder holder;

  @UiThread
  public LibraryAdapter$LinearViewHolder_ViewBinding(LibraryAdapter.LinearViewHolder holder, View view) {
    this.holder = holder;

    holder.ivPoster = Utils.findRequiredViewAsType(view, R.id.iv_poster, "field 'ivPoster'", MyImageView.class);
    holder.tvBook = Utils.findRequiredViewAsType(view, R.id.tv_book, "field 'tvBook'", TextView.class);
    holder.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    holder.tvInfo = Utils.findRequiredViewAsType(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    holder.tvTag = Utils.findRequiredViewAsType(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes the holder into a local and nulls the field first, so a repeated unbind throws instead
    // of clearing the fields a second time.
    LibraryAdapter.LinearViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivPoster = null;
    holder.tvBook = null;
    holder.tvDesc = null;
    holder.tvInfo = null;
    holder.tvTag = null;
  }
}
