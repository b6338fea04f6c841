/*
 * Shows a list of comments in two row shapes. Each Comment flagged as a second comment becomes a
 * reply row, and every other Comment becomes a top-level comment row. getDefItemViewType picks the
 * type for each position, onCreateDefViewHolder inflates the matching day or night layout into the
 * holder class, and convert fills that holder from the comment. Both row shapes share the name,
 * avatar, time, like and expand handling, and reply rows also show whom they answer. Implementing
 * LoadMoreModule marks the adapter for the base library's load-more module.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.libbase.base.adapter.BaseMultiAdapter;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.UserTagView;
import com.garrolin.libservice.util.TimeFormatter;
import com.garrolin.libservice.server.entity.community.Comment;

public class SegmentAdapter extends BaseMultiAdapter<Comment, BaseViewHolder> implements LoadMoreModule {
    /**
     * These row type ids are returned by getDefItemViewType and matched in onCreateDefViewHolder.
     */
    public final static int TYPE_COMMENT = 1;
    public final static int TYPE_REPLY = 2;

    public SegmentAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_COMMENT gets a reply row. The night flag is read only at
        // inflation, so holders that already exist keep their layout until the list recreates
        // them.
        if (viewType == TYPE_COMMENT) {
            View view = getItemView(ReadConfigManager.getInstance().isNight() ? R.layout.read_item_segment_comment_night : R.layout.read_item_segment_comment, parent);
            return new CommentViewHolder(view);
        } else {
            View view = getItemView(ReadConfigManager.getInstance().isNight() ? R.layout.read_item_segment_reply_night : R.layout.read_item_segment_reply, parent);
            return new ReplyViewHolder(view);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Calls getItem, so the position must lie within the data list.
        return getItem(position).isSecondComment() ? TYPE_REPLY : TYPE_COMMENT;
    }

    @Override
    protected void convert(BaseViewHolder baseHolder, Comment comment) {
        // The holder class decides the branch, so the branch always matches the layout created for
        // this row's type.
        if (baseHolder instanceof CommentViewHolder) {
            CommentViewHolder holder = (CommentViewHolder) baseHolder;
            // A fresh listener is set on every bind, so a recycled row opens the profile for the
            // comment it now shows. It passes the user id as a string and whether the comment
            // comes from the author.
            holder.tvName.setOnClickListener(v -> ARouter.getInstance().build("/community/user/page")
                    .withString("user_id", String.valueOf(comment.getCmUserId()))
                    .withBoolean("fromAuthor", comment.fromAuthor())
                    .navigation());
            holder.ivHead.setUserInfoWithAuthor(comment.getUserImgUrl(),
                    null,
                    String.valueOf(comment.getCmUserId()),
                    true,
                    false);
            // String.valueOf turns a null nickname into the text "null" instead of an empty name.
            holder.tvName.setText(String.valueOf(comment.getNickName()));
            holder.tvComment.setText(comment.getReplyContent());
            holder.tvTime.setText(TimeFormatter.formatTime(comment.getCreateTime()));
            // Both like views are set in either case, because recycled holders would otherwise
            // keep the previous row's state.
            if (comment.isLike()) {
                holder.ivLike.setSelected(true);
                holder.tvLike.setSelected(true);
            } else {
                holder.ivLike.setSelected(false);
                holder.tvLike.setSelected(false);
            }
            // Negative counts are shown as 0; for example, -2 shows "0".
            holder.tvLike.setText(String.valueOf(Math.max(comment.getThumbNum(), 0)));
            // The expand label appears only when replies remain. With exact display on and 5
            // remaining, the label includes the 5; otherwise it shows generic text. A count of 0
            // or less sets GONE, so the label takes no space.
            if (comment.getRestNum() > 0) {
                holder.tvExpand.setVisibility(View.VISIBLE);
                if (comment.isShowExact()) {
                    holder.tvExpand.setText("展开" + comment.getRestNum() + "条评论");
                } else {
                    holder.tvExpand.setText("展开更多");
                }
            } else {
                holder.tvExpand.setVisibility(View.GONE);
            }
            holder.viewUserTag.setTag(comment.getUserRole(), false);
        } else {
            // Any holder that is not a CommentViewHolder is treated as a reply row;
            // onCreateDefViewHolder creates only these two kinds.
            ReplyViewHolder holder = (ReplyViewHolder) baseHolder;
            holder.tvName.setOnClickListener(v -> ARouter.getInstance().build("/community/user/page")
                    .withString("user_id", String.valueOf(comment.getCmUserId()))
                    .withBoolean("fromAuthor", comment.fromAuthor())
                    .navigation());
            holder.ivHead.setUserInfoWithAuthor(comment.getUserImgUrl(),
                    null,
                    String.valueOf(comment.getCmUserId()),
                    true,
                    false);
            holder.tvName.setText(String.valueOf(comment.getNickName()));
            holder.tvComment.setText(comment.getReplyContent());
            holder.tvTime.setText(TimeFormatter.formatTime(comment.getCreateTime()));
            if (comment.getRestNum() > 0) {
                holder.tvExpand.setVisibility(View.VISIBLE);
                if (comment.isShowExact()) {
                    holder.tvExpand.setText("展开" + comment.getRestNum() + "条评论");
                } else {
                    holder.tvExpand.setText("展开更多");
                }
            } else {
                holder.tvExpand.setVisibility(View.GONE);
            }
            // The reply-to arrow and name show together only for a non-empty last nickname; null
            // or an empty string hides both.
            if (!TextUtils.isEmpty(comment.getLastNickName())) {
                holder.ivReplyTo.setVisibility(View.VISIBLE);
                holder.tvReplyTo.setVisibility(View.VISIBLE);
                holder.tvReplyTo.setText(comment.getLastNickName());
            } else {
                holder.ivReplyTo.setVisibility(View.GONE);
                holder.tvReplyTo.setVisibility(View.GONE);
            }
            holder.viewUserTag.setTag(comment.getUserRole(), false);
            if (comment.isLike()) {
                holder.ivLike.setSelected(true);
                holder.tvLike.setSelected(true);
            } else {
                holder.ivLike.setSelected(false);
                holder.tvLike.setSelected(false);
            }
            holder.tvLike.setText(String.valueOf(Math.max(comment.getThumbNum(), 0)));
        }
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to this adapter.
     */
    public class CommentViewHolder extends BaseViewHolder {
        @BindView(R2.id.tv_expand_comment)
        TextView tvExpand;
        @BindView(R2.id.iv_head)
        HeaderView ivHead;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_comment)
        TextView tvComment;
        @BindView(R2.id.tv_time)
        TextView tvTime;
        @BindView(R2.id.iv_like)
        ImageView ivLike;
        @BindView(R2.id.tv_like)
        TextView tvLike;
        @BindView(R2.id.ll_like)
        LinearLayout llLike;
        @BindView(R2.id.viewUserTag)
        UserTagView viewUserTag;

        public CommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ReplyViewHolder extends BaseViewHolder {
        @BindView(R2.id.tv_expand)
        TextView tvExpand;
        @BindView(R2.id.iv_head)
        HeaderView ivHead;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.tv_comment)
        TextView tvComment;
        @BindView(R2.id.tv_time)
        TextView tvTime;
        @BindView(R2.id.iv_like)
        ImageView ivLike;
        @BindView(R2.id.tv_like)
        TextView tvLike;
        @BindView(R2.id.ll_like)
        LinearLayout llLike;
        @BindView(R2.id.iv_reply_to)
        ImageView ivReplyTo;
        @BindView(R2.id.tv_reply_to)
        TextView tvReplyTo;
        @BindView(R2.id.viewUserTag)
        UserTagView viewUserTag;

        public ReplyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
