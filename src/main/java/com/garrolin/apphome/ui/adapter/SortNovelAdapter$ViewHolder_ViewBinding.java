/*
 * Connects the seven views of a SortNovelAdapter.ViewHolder to their ids in the item layout and
 * disconnects them on unbind. Each lookup checks that the view exists and has the expected class,
 * and throws with the quoted field name otherwise. unbind copies the target to a local and clears
 * the stored reference first, so a repeated call hits the already-cleared check. It then nulls
 * every field, so the holder no longer refers to the views.
 */
package com.garrolin.apphome.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

public class SortNovelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SortNovelAdapter.ViewHolder target;

  @UiThread
  public SortNovelAdapter$ViewHolder_ViewBinding(SortNovelAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.text_author, "field 'textAuthor'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvNovel = Utils.findRequiredViewAsType(source, R.id.tv_novel, "field 'tvNovel'", TextView.class);
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortNovelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
    target.ivPoster = null;
    target.tvIndex = null;
    target.textAuthor = null;
    target.tvType = null;
    target.tvNovel = null;
    target.tvHot = null;
  }
}
