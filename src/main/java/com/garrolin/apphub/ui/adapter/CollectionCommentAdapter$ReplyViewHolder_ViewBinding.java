/*
 * Connects each view field of a reply-row holder to its view inside the inflated row, and later
 * disconnects them. The constructor looks up every id in the source view and casts the view to the
 * field's type. A missing id or a wrong type fails at once, and the error names the field. unbind
 * may run only once: it drops the holder reference first, then nulls every field, and a second
 * call throws.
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
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.UserTagView;
import com.garrolin.libservice.widget.CommentImageView;

public class CollectionCommentAdapter$ReplyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder only until unbind; a null here is what marks the binding as already cleared.
   */
  private CollectionCommentAdapter.ReplyViewHolder target;

  @UiThread
  public CollectionCommentAdapter$ReplyViewHolder_ViewBinding(
      CollectionCommentAdapter.ReplyViewHolder target, View source) {
    this.target = target;

    // Every lookup here is required, so the reply layout must contain all twelve ids.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivReplyTo = Utils.findRequiredViewAsType(source, R.id.iv_reply_to, "field 'ivReplyTo'", ImageView.class);
    target.tvReplyTo = Utils.findRequiredViewAsType(source, R.id.tv_reply_to, "field 'tvReplyTo'", TextView.class);
    target.ivOption = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'ivOption'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    // The comment image is bound with its own widget type, so a plain ImageView under this id
    // would fail the cast.
    target.ivCommentExtra = Utils.findRequiredViewAsType(source, R.id.iv_comment_extra, "field 'ivCommentExtra'", CommentImageView.class);
    target.viewUserTag = Utils.findRequiredViewAsType(source, R.id.viewUserTag, "field 'viewUserTag'", UserTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are released, so a repeated
    // unbind hits the guard.
    CollectionCommentAdapter.ReplyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are released in the same set that the constructor filled, so the holder keeps no view
    // references after unbinding.
    target.ivHead = null;
    target.tvName = null;
    target.ivReplyTo = null;
    target.tvReplyTo = null;
    target.ivOption = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvReply = null;
    target.tvCount = null;
    target.tvExpand = null;
    target.ivCommentExtra = null;
    target.viewUserTag = null;
  }
}
