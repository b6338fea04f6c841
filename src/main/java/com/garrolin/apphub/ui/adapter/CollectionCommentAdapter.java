/*
 * Shows a flat list in which every item is either a top-level comment or a second-level reply,
 * chosen per item by isSecondComment. Each kind gets its own layout and holder, and convert fills
 * either one from the Comment. Tapping a name opens the user page route. Tapping the single
 * attached image opens a full-screen preview that starts from the image's on-screen bounds.
 * Tapping the option icon passes the row position, its screen y, a 2/3 kind code and the matching
 * replies to the registered listener. currentUserId and the listener come from outside through
 * setters, and the preview list is shared and refilled on each tap.
 */
package com.garrolin.apphub.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.previewlibrary.GPreviewBuilder;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.adapter.BaseMultiAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.component.preview.ImagePreview;
import com.garrolin.libservice.component.preview.PreviewActivity;
import com.garrolin.libservice.component.preview.PreviewFragment;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.UserTagView;
import com.garrolin.libservice.util.TimeFormatter;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.community.BlogUrl;
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.libservice.util.text.TextFormatter;
import com.garrolin.libservice.widget.CommentImageView;
import com.garrolin.libservice.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 合集评论
 */
public class CollectionCommentAdapter extends BaseMultiAdapter<Comment, BaseViewHolder> implements LoadMoreModule {
    /**
     * These view-type values only pick the layout. The 2 and 3 passed to the option listener are
     * separate codes.
     */
    public static final int VIEW_TYPE_COMMENT = 1;
    public static final int VIEW_TYPE_REPLY = 2;
    /**
     * Stays 0 until setCurrentUserId is called. It drives both the user-tag self flag and the self
     * argument of the option callback.
     */
    private int currentUserId;
    private OnOptionClickListener optionClickListener;
    /**
     * Shared across taps: it is cleared and refilled before each preview, so it holds at most one
     * image.
     */
    private List<ImagePreview> previewImages = new ArrayList<>();
    private ImagePreview previewImage;

    public CollectionCommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == VIEW_TYPE_COMMENT) {
            return new ViewHolder(getItemView(R.layout.community_item_blog_comment, viewGroup));
        }
        return new ReplyViewHolder(getItemView(R.layout.community_item_blog_reply, viewGroup));
    }

    @Override
    protected int getDefItemViewType(int pos) {
        Comment comment = getItem(pos);
        return comment.isSecondComment() ? VIEW_TYPE_REPLY : VIEW_TYPE_COMMENT;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Comment comment) {
        // The holder class follows from the view type chosen above, so this instanceof check tells
        // comment rows apart from reply rows.
        if (baseViewHolder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) baseViewHolder;
            viewHolder.tvName.setText(comment.getNickName());
            // Click listeners are set again on every bind, so a recycled row always acts on the
            // comment it currently shows.
            viewHolder.tvName.setOnClickListener(v -> {
                ARouter.getInstance().build("/community/user/page")
                        .withString("user_id", "" + comment.getCmUserId())
                        .withBoolean("fromAuthor", comment.fromAuthor())
                        .navigation();
            });
            if (TextUtils.isEmpty(comment.getReplyContent())) {
                viewHolder.tvContent.setVisibility(View.GONE);
            } else {
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                // The comment content widget also takes the isTop flag along with the text.
                viewHolder.tvContent.setContent(comment.getReplyContent(), comment.isTop());
            }
            viewHolder.ivHead.setUserInfoWithAuthor(comment.getUserImgUrl(), comment.getFrame(), String.valueOf(comment.getCmUserId()), true, false);
            // A thumb count of 0 shows the label text instead of a number; any other count goes
            // through formatCount.
            viewHolder.tvCount.setText(comment.getThumbNum() != 0 ? TextFormatter.formatCount(comment.getThumbNum()) : "点赞");
            viewHolder.tvTime.setText(TimeFormatter.formatTime(comment.getCreateTime()));
            // The selected state of the count view shows whether the current user already liked
            // the comment.
            viewHolder.tvCount.setSelected(comment.isLike());
            // Only the first URL is displayed, and the view is hidden when the list is empty.
            if (comment.getUrls().isEmpty()) {
                viewHolder.ivCommentExtra.setVisibility(View.GONE);
            } else {
                viewHolder.ivCommentExtra.setVisibility(View.VISIBLE);
                viewHolder.ivCommentExtra.setBlogUrl(comment.getUrls().get(0));
            }
            // The expand link shows only when hidden replies remain. With isShowExact and restNum
            // 5 it reads "展开5条评论"; without isShowExact it reads a generic "展开更多".
            if (comment.getRestNum() > 0) {
                viewHolder.tvExpand.setVisibility(View.VISIBLE);
                if (comment.isShowExact()) {
                    viewHolder.tvExpand.setText("展开" + comment.getRestNum() + "条评论");
                } else {
                    viewHolder.tvExpand.setText("展开更多");
                }
            } else {
                viewHolder.tvExpand.setVisibility(View.GONE);
            }
            viewHolder.ivCommentExtra.setOnClickListener(view -> previewCommentImage(comment, viewHolder, view));
            viewHolder.ivOption.setOnClickListener(view -> onCommentOptionClick(viewHolder, comment, view));
            // The self flag is true when the commenter's id equals currentUserId.
            viewHolder.viewUserTag.setTag(comment.getUserRole(), currentUserId == comment.getCmUserId());
            // Night mode tints the option icon; day mode clears any tint a recycled row kept from
            // an earlier night-mode bind.
            if (ThemeManager.getInstance().isNight()) {
                viewHolder.ivOption.clearColorFilter();
                viewHolder.ivOption.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_icon_filter));
            } else {
                viewHolder.ivOption.clearColorFilter();
            }
        } else {
            // Every holder that is not a comment holder is treated as a reply holder.
            ReplyViewHolder viewHolder = (ReplyViewHolder) baseViewHolder;
            viewHolder.tvName.setText(comment.getNickName());
            viewHolder.tvName.setOnClickListener(v -> {
                ARouter.getInstance().build("/community/user/page")
                        .withString("user_id", "" + comment.getCmUserId())
                        .withBoolean("fromAuthor", comment.fromAuthor())
                        .navigation();
            });
            if (TextUtils.isEmpty(comment.getReplyContent())) {
                viewHolder.tvContent.setVisibility(View.GONE);
            } else {
                viewHolder.tvContent.setVisibility(View.VISIBLE);
                // Reply text is set as plain text; there is no isTop handling as in the comment
                // branch.
                viewHolder.tvContent.setText(comment.getReplyContent());
            }
            viewHolder.ivHead.setUserInfoWithAuthor(comment.getUserImgUrl(), comment.getFrame(), String.valueOf(comment.getCmUserId()), true, false);
            viewHolder.tvCount.setText(comment.getThumbNum() != 0 ? TextFormatter.formatCount(comment.getThumbNum()) : "点赞");
            viewHolder.tvTime.setText(TimeFormatter.formatTime(comment.getCreateTime()));
            viewHolder.tvCount.setSelected(comment.isLike());
            // When the reply names the person it answers, the arrow and that name are shown, and
            // the user tag gets role "0" with self false instead of the replier's own role.
            if (!TextUtils.isEmpty(comment.getLastNickName())) {
                viewHolder.ivReplyTo.setVisibility(View.VISIBLE);
                viewHolder.tvReplyTo.setVisibility(View.VISIBLE);
                viewHolder.tvReplyTo.setText(comment.getLastNickName());
                viewHolder.viewUserTag.setTag("0", false);
            } else {
                viewHolder.ivReplyTo.setVisibility(View.GONE);
                viewHolder.tvReplyTo.setVisibility(View.GONE);
                viewHolder.viewUserTag.setTag(comment.getUserRole(), currentUserId == comment.getCmUserId());
            }
            if (comment.getRestNum() > 0) {
                viewHolder.tvExpand.setVisibility(View.VISIBLE);
                if (comment.isShowExact()) {
                    viewHolder.tvExpand.setText("展开" + comment.getRestNum() + "条评论");
                } else {
                    viewHolder.tvExpand.setText("展开更多");
                }
            } else {
                viewHolder.tvExpand.setVisibility(View.GONE);
            }
            if (comment.getUrls().isEmpty()) {
                viewHolder.ivCommentExtra.setVisibility(View.GONE);
            } else {
                viewHolder.ivCommentExtra.setVisibility(View.VISIBLE);
                viewHolder.ivCommentExtra.setBlogUrl(comment.getUrls().get(0));
            }
            // The reply branch wires the same actions as the comment branch, but through the
            // reply-specific handlers, which report kind code 3.
            viewHolder.ivCommentExtra.setOnClickListener(view -> previewReplyImage(comment, viewHolder, view));
            viewHolder.ivOption.setOnClickListener(view -> onReplyOptionClick(viewHolder, comment, view));
            if (ThemeManager.getInstance().isNight()) {
                viewHolder.ivOption.clearColorFilter();
                viewHolder.ivOption.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_icon_filter));
            } else {
                viewHolder.ivOption.clearColorFilter();
            }
        }
    }

    /**
     * 获取对comment的回复
     */
    private List<Comment> getReplyComments(List<Comment> originalComments, Comment comment) {
        List<Comment> comments = new ArrayList<>();
        if (originalComments != null && !originalComments.isEmpty() && comment != null) {
            for (int i = 0; i < originalComments.size(); i++) {
                if (comment.getReplyId() == originalComments.get(i).getLevelId()) {
                    comments.add(originalComments.get(i));
                }
            }
        }
        return comments;
    }

    /**
     * 预览评论图片
     */
    private void previewCommentImage(Comment comment, ViewHolder viewHolder, View view) {
        if (comment.getUrls() != null && comment.getUrls().size() == 1) {
            Rect rect = new Rect();
            viewHolder.ivCommentExtra.getGlobalVisibleRect(rect);
            // The preview loads the entry's file URL, not the thumbnail URL given to setBlogUrl.
            previewImage = new ImagePreview(comment.getUrls().get(0).getFileUrl());
            previewImage.setBounds(rect);
            previewImages.clear();
            previewImages.add(previewImage);
            //预览图片
            GPreviewBuilder.from((Activity) context)
                    .setData(previewImages)
                    .setSingleFling(true)
                    .setUserFragment(PreviewFragment.class)
                    .setDrag(true)
                    .setCurrentIndex(0)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .to(PreviewActivity.class)
                    .start();
        }
    }

    /**
     * 评论菜单
     */
    private void onCommentOptionClick(ViewHolder viewHolder, Comment comment, View view) {
        Rect rect = new Rect();
        viewHolder.ivOption.getGlobalVisibleRect(rect);
        if (optionClickListener != null) {
            optionClickListener.onOptionClick(TextUtils.equals(UserManager.getInstance().getUserId(), String.valueOf(currentUserId)),
                    rect.top,
                    viewHolder.getLayoutPosition() - getHeaderLayoutCount(),
                    comment.getReplyId(),
                    2,
                    comment,
                    getReplyComments(getData(), comment));
        }
    }

    /**
     * 预览回复图片
     */
    private void previewReplyImage(Comment comment, ReplyViewHolder viewHolder, View view) {
        if (comment.getUrls() != null && comment.getUrls().size() == 1) {
            Rect rect = new Rect();
            viewHolder.ivCommentExtra.getGlobalVisibleRect(rect);
            previewImage = new ImagePreview(comment.getUrls().get(0).getFileUrl());
            previewImage.setBounds(rect);
            previewImages.clear();
            previewImages.add(previewImage);
            //预览图片
            GPreviewBuilder.from((Activity) context)
                    .setData(previewImages)
                    .setSingleFling(true)
                    .setUserFragment(PreviewFragment.class)
                    .setDrag(true)
                    .setCurrentIndex(0)
                    .setType(GPreviewBuilder.IndicatorType.Number)
                    .to(PreviewActivity.class)
                    .start();
        }
    }

    /**
     * 回复菜单
     */
    private void onReplyOptionClick(ReplyViewHolder viewHolder, Comment comment, View view) {
        Rect rect = new Rect();
        viewHolder.ivOption.getGlobalVisibleRect(rect);
        if (optionClickListener != null) {
            optionClickListener.onOptionClick(TextUtils.equals(UserManager.getInstance().getUserId(), String.valueOf(currentUserId)), rect.top,
                    viewHolder.getLayoutPosition() - getHeaderLayoutCount(),
                    comment.getReplyId(),
                    3,
                    comment,
                    getReplyComments(getData(), comment));
        }
    }

    /**
     * Replacing or clearing the listener takes effect on the next tap, since the handlers read the
     * field at click time.
     */
    public void setOnOptionClickListener(OnOptionClickListener optionClickListener) {
        this.optionClickListener = optionClickListener;
    }

    /**
     * Not applied to rows already bound; they pick up the new id only when they are rebound.
     */
    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * 弹出选择菜单监听
     */
    public interface OnOptionClickListener {
        /**
         * @param self        登录用户是否为 currentUserId 对应的用户
         * @param y           距顶部距离
         * @param position    去掉头部后的列表位置
         * @param replyId     评论/回复id
         * @param viewType    2评论/3回复
         * @param levelId     被操作的评论
         * @param replyList   评论回复下面评论
         */
        void onOptionClick(boolean self, int y, int position, int replyId, int viewType, Comment levelId, List<Comment> replyList);
    }

    /**
     * ButterKnife fills these fields in the constructor, so they are usable as soon as the holder
     * exists.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.view_line)
        View viewLine;
        @BindView(R2.id.iv_head)
        HeaderView ivHead;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.iv_option)
        ImageView ivOption;
        @BindView(R2.id.tv_content)
        IconTextView tvContent;
        @BindView(R2.id.tv_time)
        TextView tvTime;
        @BindView(R2.id.tv_reply)
        TextView tvReply;
        @BindView(R2.id.tv_count)
        TextView tvCount;
        @BindView(R2.id.iv_comment_extra)
        CommentImageView ivCommentExtra;
        /**
         * This field is bound to tv_expand_comment, a different id from the reply holder's
         * tv_expand.
         */
        @BindView(R2.id.tv_expand_comment)
        TextView tvExpand;
        @BindView(R2.id.viewUserTag)
        UserTagView viewUserTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Reply-row holder; beyond the comment holder's views it has the reply-to arrow and name, and
     * it lacks the divider.
     */
    public static class ReplyViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_head)
        HeaderView ivHead;
        @BindView(R2.id.tv_name)
        TextView tvName;
        @BindView(R2.id.iv_reply_to)
        ImageView ivReplyTo;
        @BindView(R2.id.tv_reply_to)
        TextView tvReplyTo;
        @BindView(R2.id.iv_option)
        ImageView ivOption;
        @BindView(R2.id.tv_content)
        TextView tvContent;
        @BindView(R2.id.tv_time)
        TextView tvTime;
        @BindView(R2.id.tv_reply)
        TextView tvReply;
        @BindView(R2.id.tv_count)
        TextView tvCount;
        @BindView(R2.id.tv_expand)
        TextView tvExpand;
        @BindView(R2.id.iv_comment_extra)
        CommentImageView ivCommentExtra;
        @BindView(R2.id.viewUserTag)
        UserTagView viewUserTag;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
