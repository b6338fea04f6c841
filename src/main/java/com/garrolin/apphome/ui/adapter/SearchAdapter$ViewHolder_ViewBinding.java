/*
 * Binds the view fields of a SearchAdapter.ViewHolder to the child views of its item layout, and
 * clears them again later. The constructor looks up each id in the given source view, checks the
 * view's class, and stores the result on the target holder. unbind releases the holder and sets
 * every field back to null. A binding can be unbound only once, because the first call clears the
 * stored target.
 */
package com.garrolin.apphome.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.apphome.R;

public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. The constructor sets it and unbind resets it to null, which is how a
   * second unbind is detected.
   */
  private SearchAdapter.ViewHolder target;

  @UiThread
  public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. If the id is missing from the layout or the view has another
    // class, the utility throws with the quoted field name in its message instead of leaving the
    // field null.
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
    target.rlPoster = Utils.findRequiredViewAsType(source, R.id.rl_poster, "field 'rlPoster'", RelativeLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.rlFrame = Utils.findRequiredViewAsType(source, R.id.rl_frame, "field 'rlFrame'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any repeated call fails at the
    // check above.
    this.target = null;

    target.ivPoster = null;
    target.rlPoster = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.rlFrame = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvInfo = null;
    target.tvAuthor = null;
    target.tvTag = null;
  }
}
