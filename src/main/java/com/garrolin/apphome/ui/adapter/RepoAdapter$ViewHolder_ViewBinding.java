/*
 * Binds the six views of a RepoAdapter row (poster, title, description, info, author and tag) to
 * the ViewHolder's fields, and clears them on unbind. Each lookup throws if the row layout lacks
 * that id or the view has another type, so home_item_novel must contain all six.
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

public class RepoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepoAdapter.ViewHolder target;

  @UiThread
  public RepoAdapter$ViewHolder_ViewBinding(RepoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Field order follows declaration order; any missing id fails the whole binding.
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw instead of silently doing nothing.
    this.target = null;

    target.ivPoster = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvInfo = null;
    target.tvAuthor = null;
    target.tvTag = null;
  }
}
