/*
 * Connects a VoteAdapter.ViewHolder to its row views. The constructor finds the four text views by
 * id and stores them in the holder, and unbind sets those fields back to null.
 */
package com.garrolin.appuser.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrolin.appuser.R;

public class VoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is kept until unbind sets it to null, so any later unbind is rejected.
   */
  private VoteAdapter.ViewHolder target;

  @UiThread
  public VoteAdapter$ViewHolder_ViewBinding(VoteAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message when the id is missing or the
    // view is not a TextView.
    target.tvNovel = Utils.findRequiredViewAsType(source, R.id.tv_novel, "field 'tvNovel'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteAdapter.ViewHolder target = this.target;
    // Guards against running unbind twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNovel = null;
    target.tvTime = null;
    target.tvCount = null;
    target.tvItem = null;
  }
}
