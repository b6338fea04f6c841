/*
 * Binds the index, poster, title and author views of a SearchRecAdapter.ViewHolder from its item
 * view and nulls them on unbind. Every lookup is required and type-checked, so a missing id fails
 * at bind time. unbind can run once: it clears the target before the fields and throws on a second
 * call.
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

public class SearchRecAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchRecAdapter.ViewHolder target;

  @UiThread
  public SearchRecAdapter$ViewHolder_ViewBinding(SearchRecAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvNovel = Utils.findRequiredViewAsType(source, R.id.tv_novel, "field 'tvNovel'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchRecAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw at the check above.
    this.target = null;

    target.tvIndex = null;
    target.ivPoster = null;
    target.tvNovel = null;
    target.tvAuthor = null;
  }
}
