/*
 * Fills the view fields of a top-level comment holder from its inflated layout, and clears them
 * again on unbind. The constructor resolves each id under the source view and assigns the view to
 * the holder's field. unbind nulls the same fields and may be called only once. The expand label
 * here is read from a different id than in the reply layout.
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
import com.garrolin.libservice.widget.IconTextView;

public class BlogCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private BlogCommentAdapter.ViewHolder target;
    /**
     * Must run on the UI thread. A missing id or a view of the wrong class makes the lookup throw,
     * with the quoted field description in the message.
     */
    @UiThread
    public BlogCommentAdapter$ViewHolder_ViewBinding( BlogCommentAdapter.ViewHolder target, View source ) {
        this.target = target;
        // The divider is fetched without a type check, so any view class under this id is
        // accepted.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", HeaderView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivOption = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'ivOption'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", IconTextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tvReply'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.ivCommentExtra = Utils.findRequiredViewAsType(source, R.id.iv_comment_extra, "field 'ivCommentExtra'", CommentImageView.class);
        // The field is named tvExpand, but the view comes from the tv_expand_comment id, not the
        // tv_expand id the reply layout uses.
        target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand_comment, "field 'tvExpand'", TextView.class);
        target.viewUserTag = Utils.findRequiredViewAsType(source, R.id.viewUserTag, "field 'viewUserTag'", UserTagView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlogCommentAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws here, because the first call already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewLine = null;
        target.ivHead = null;
        target.tvName = null;
        target.ivOption = null;
        target.tvContent = null;
        target.tvTime = null;
        target.tvReply = null;
        target.tvCount = null;
        target.ivCommentExtra = null;
        target.tvExpand = null;
        target.viewUserTag = null;
    }
}
