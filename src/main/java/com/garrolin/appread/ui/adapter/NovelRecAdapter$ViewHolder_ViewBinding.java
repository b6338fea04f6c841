/*
 * Finds the poster image, title text and author text in the row view, casting each to its expected
 * type and storing it on the holder. unbind clears all three fields and the binding's target.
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

public class NovelRecAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NovelRecAdapter.ViewHolder target;

  @UiThread
  public NovelRecAdapter$ViewHolder_ViewBinding(NovelRecAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, and the quoted field name is included in
    // the error.
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelRecAdapter.ViewHolder target = this.target;
    // Because target is nulled right after this check, calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;
    target.tvTitle = null;
    target.tvAuthor = null;
  }
}
