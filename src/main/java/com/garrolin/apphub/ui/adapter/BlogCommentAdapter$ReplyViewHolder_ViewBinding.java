/*
 * Fills the view fields of a reply-row holder from an inflated reply layout, and later empties
 * them again. The constructor looks up each view by its resource id under the source view and
 * stores it in the holder. unbind drops the holder reference and nulls every field the constructor
 * set. The two must run in that order, and unbind succeeds only once per binding object.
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

public class BlogCommentAdapter$ReplyViewHolder_ViewBinding implements Unbinder {
    private BlogCommentAdapter.ReplyViewHolder target;

    /**
     * Must run on the UI thread because it reads the view tree. Each lookup throws an exception
     * carrying the quoted field description when the id is missing under source or the view found
     * is not of the given class, so the layout must contain all twelve ids.
     */
    @UiThread
    public BlogCommentAdapter$ReplyViewHolder_ViewBinding(BlogCommentAdapter.ReplyViewHolder target, View source) {
        this.target = target;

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
        target.ivCommentExtra = Utils.findRequiredViewAsType(source, R.id.iv_comment_extra, "field 'ivCommentExtra'", CommentImageView.class);
        target.viewUserTag = Utils.findRequiredViewAsType(source, R.id.viewUserTag, "field 'viewUserTag'", UserTagView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlogCommentAdapter.ReplyViewHolder target = this.target;
        // A second call finds the target already null and throws, instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so after this point the binding
        // no longer holds the holder.
        this.target = null;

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
