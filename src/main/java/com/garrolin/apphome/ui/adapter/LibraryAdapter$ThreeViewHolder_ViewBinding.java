/*
 * Gives a ThreeViewHolder its required iv_poster view as a MyImageView when it is bound. unbind
 * clears that field and the reference to the holder. A layout without that id fails at
 * construction, with the quoted field name in the message.
 */
package com.garrolin.apphome.ui.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;
import com.garrolin.libbase.widget.MyImageView;

public class LibraryAdapter$ThreeViewHolder_ViewBinding implements Unbinder {
  private LibraryAdapter.ThreeViewHolder holder;

  @UiThread
  public LibraryAdapter$ThreeViewHolder_ViewBinding(LibraryAdapter.ThreeViewHolder holder, View view) {
    this.holder = holder;

    holder.ivPoster = Utils.findRequiredViewAsType(view, R.id.iv_poster, "field 'ivPoster'", MyImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibraryAdapter.ThreeViewHolder holder = this.holder;
    // Each binding can be released once. After that holder is null and this throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivPoster = null;
  }
}
