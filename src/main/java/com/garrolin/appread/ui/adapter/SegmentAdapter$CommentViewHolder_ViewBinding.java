/*
 * Wires the nine view fields of a top-level comment row holder to views found by id in the
 * inflated row, and clears them again on unbind. Each lookup is required, so a missing id or a
 * view of the wrong type fails while the holder is being built, and the error names the field. The
 * expand label is looked up under tv_expand_comment, not the reply row's tv_expand. Both the day
 * and the night comment layouts must therefore carry that id.
 */
package com.garrolin.appread.ui.adapter;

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
import com.garrolin.libservice.component.user.UserTagView;

public class SegmentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private SegmentAdapter.CommentViewHolder target;

  @UiThread
  public SegmentAdapter$CommentViewHolder_ViewBinding(SegmentAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand_comment, "field 'tvExpand'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.viewUserTag = Utils.findRequiredViewAsType(source, R.id.viewUserTag, "field 'viewUserTag'", UserTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SegmentAdapter.CommentViewHolder target = this.target;
    // Dropping the target first makes unbind one-shot: a second call throws instead of touching a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the row's views be collected even while the holder object itself is
    // still referenced.
    target.tvExpand = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvComment = null;
    target.tvTime = null;
    target.ivLike = null;
    target.tvLike = null;
    target.llLike = null;
    target.viewUserTag = null;
  }
}
