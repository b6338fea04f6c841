/*
 * Butter Knife binding for NovelFrameView. The constructor finds eight views, the poster and seven
 * text labels, and stores them in the view's fields. No view gets a listener, so unbind only nulls
 * the fields after clearing target, and it throws if it is called a second time.
 */
package com.garrolin.appread.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appread.R;

public class NovelFrameView_ViewBinding implements Unbinder {
  private NovelFrameView target;

  @UiThread
  public NovelFrameView_ViewBinding(NovelFrameView target) {
    // Searches for views inside the target itself.
    this(target, target);
  }

  @UiThread
  public NovelFrameView_ViewBinding(NovelFrameView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so a layout variant
    // without any of these ids fails at binding.
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tvWordNum'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvFame = Utils.findRequiredViewAsType(source, R.id.tv_fame, "field 'tvFame'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NovelFrameView target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPoster = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvWord = null;
    target.tvWordNum = null;
    target.tvType = null;
    target.tvFame = null;
    target.tvCopy = null;
  }
}
