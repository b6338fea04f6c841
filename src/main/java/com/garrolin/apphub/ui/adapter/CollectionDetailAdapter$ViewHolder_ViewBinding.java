/*
 * Connects the views of a collection-book row to its holder's fields and releases them on unbind.
 * Each id is required and cast to the field's declared type; a missing view or a mismatched type
 * fails immediately, naming the field. unbind clears the holder reference before nulling the
 * fields, so calling it twice throws.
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
import com.garrolin.libbase.component.TagCloud;
import com.garrolin.libservice.component.text.MyExpandTextView;

public class CollectionDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder reference kept until unbind; null signals that the bindings were already cleared.
   */
  private CollectionDetailAdapter.ViewHolder target;

  @UiThread
  public CollectionDetailAdapter$ViewHolder_ViewBinding(CollectionDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvFame = Utils.findRequiredViewAsType(source, R.id.tv_fame, "field 'tvFame'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    // The description must be the expandable text widget, and the tags must be a tag cloud, or the
    // cast fails.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", MyExpandTextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.viewTags = Utils.findRequiredViewAsType(source, R.id.view_tags, "field 'viewTags'", TagCloud.class);
    target.ivManga = Utils.findRequiredViewAsType(source, R.id.iv_manga, "field 'ivManga'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionDetailAdapter.ViewHolder target = this.target;
    // Rejects a second unbind, since the fields were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;
    target.tvTitle = null;
    target.tvFame = null;
    target.tvAuthor = null;
    target.tvDesc = null;
    target.tvLike = null;
    target.tvAdd = null;
    target.viewTags = null;
    target.ivManga = null;
  }
}
