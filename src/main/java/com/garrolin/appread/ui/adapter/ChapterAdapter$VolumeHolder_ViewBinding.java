/*
 * Connects a ChapterAdapter.VolumeHolder to one volume header row, storing its title text and
 * state icon found by id. unbind clears both fields and the holder reference, and throws if it is
 * called again.
 */
package com.garrolin.appread.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class ChapterAdapter$VolumeHolder_ViewBinding implements Unbinder {
  private ChapterAdapter.VolumeHolder holder;

  @UiThread
  public ChapterAdapter$VolumeHolder_ViewBinding(ChapterAdapter.VolumeHolder holder, View source) {
    this.holder = holder;

    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // ivState gets its selected flag from ChapterAdapter.convert, so it has to be an ImageView in
    // the volume layout or this lookup throws.
    holder.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterAdapter.VolumeHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvTitle = null;
    holder.ivState = null;
  }
}
