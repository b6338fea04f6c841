/*
 * Connects a DoubleViewHolder to the poster image inside its row view, and disconnects it again
 * later. The constructor looks up the required iv_poster view as a MyImageView and stores it in
 * the holder. unbind clears that field and the stored holder reference.
 */
package com.garrolin.apphome.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libbase.widget.MyImageView;

public class LibraryAdapter$DoubleViewHolder_ViewBinding implements Unbinder {
  private LibraryAdapter.DoubleViewHolder holder;

  @UiThread
  public LibraryAdapter$DoubleViewHolder_ViewBinding(LibraryAdapter.DoubleViewHolder holder, View view) {
    this.holder = holder;

    holder.ivPoster = Utils.findRequiredViewAsType(view, R.id.iv_poster, "field 'ivPoster'", MyImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryAdapter.DoubleViewHolder holder = this.holder;
    // holder is set to null on the first unbind, so a second call finds it null and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivPoster = null;
  }
}
