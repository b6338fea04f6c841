/*
 * Fills the four view fields of a CollectionBookAdapter.ViewHolder from its item view and clears
 * them on unbind. Each lookup checks both id and type, and fails with the quoted field name if the
 * layout lacks that view. unbind can run only once: after it the target is null, and another call
 * throws.
 */
package com.garrolin.apphub.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphub.R;

public class CollectionBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CollectionBookAdapter.ViewHolder target;

  @UiThread
  public CollectionBookAdapter$ViewHolder_ViewBinding(CollectionBookAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.ivManga = Utils.findRequiredViewAsType(source, R.id.iv_manga, "field 'ivManga'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionBookAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the holder with no references to this layout's views.
    target.ivPoster = null;
    target.ivManga = null;
    target.tvName = null;
    target.tvDesc = null;
  }
}
