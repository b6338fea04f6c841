/*
 * Binds WordView's eight view fields to views found by id and clears them again on unbind. Each
 * lookup throws if the view is missing or has another type, so read_view_word must contain every
 * listed id with the matching view class.
 */
package com.garrolin.appread.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;
import com.garrolin.libservice.component.user.HeaderView;

public class WordView_ViewBinding implements Unbinder {
  private WordView target;

  @UiThread
  public WordView_ViewBinding(WordView target) {
    // Uses the WordView itself as the root searched for child views.
    this(target, target);
  }

  @UiThread
  public WordView_ViewBinding(WordView target, View source) {
    this.target = target;

    target.tvAuthorTitle = Utils.findRequiredViewAsType(source, R.id.tv_author_title, "field 'tvAuthorTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws; the target reference is dropped before its
    // fields are cleared.
    WordView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references held in the fields; any later use of them inside WordView would
    // throw a NullPointerException.
    target.tvAuthorTitle = null;
    target.ivArrow = null;
    target.tvComment = null;
    target.ivHead = null;
    target.tvAuthor = null;
    target.llTop = null;
    target.llItem = null;
    target.tvWord = null;
  }
}
