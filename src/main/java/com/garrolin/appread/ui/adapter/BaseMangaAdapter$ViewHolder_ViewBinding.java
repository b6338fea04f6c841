/*
 * Connects a BaseMangaAdapter.ViewHolder to one page row: the constructor stores the manga image
 * and the content layout found by id, and unbind nulls both fields and the holder reference so the
 * views can be released.
 */
package com.garrolin.appread.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class BaseMangaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BaseMangaAdapter.ViewHolder holder;

  @UiThread
  public BaseMangaAdapter$ViewHolder_ViewBinding(BaseMangaAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.ivManga = Utils.findRequiredViewAsType(source, R.id.iv_manga, "field 'ivManga'", ImageView.class);
    holder.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMangaAdapter.ViewHolder holder = this.holder;
    // Calling unbind twice throws, since the first call already set holder to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivManga = null;
    holder.rlContent = null;
  }
}
