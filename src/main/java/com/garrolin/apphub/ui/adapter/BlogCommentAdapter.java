/*
 * Shows a blog's comments in one list, where each item is either a top-level comment or a reply,
 * picked by the item's second-comment flag. The view type chooses the layout and holder class, and
 * convert fills the matching holder with name, content, avatar, like count and state, time, the
 * first attached image, the expand label and the user tag. A tap on the name opens the user page
 * through the router, and a tap on the image opens a one-image preview. A tap on the option icon
 * sends the position and related replies to the registered listener.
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
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.libservice.util.text.TextFormatter;
import com.garrolin.libservice.widget.CommentImageView;
import com.garrolin.libservice.widget.IconTextView;

import java.util.ArrayList;
import java.util.List;

public class BlogCommentAdapter extends BaseMultiAdapter<Comment, BaseViewHolder> implements LoadMoreModule {

    /**
     * Receives option-icon taps; while it is null, taps on the icon do nothing.
     */
    private OnOptionClickListener onOptionClickListener;
    /**
     * Compared with each item's author id to mark the current user's own rows, and with the
     * logged-in user id to build the self flag. It stays 0 until setCurrentUserId is called.
     */
    private int currentUserId;
    /**
     * The preview item and list are reused on every launch: the list is cleared and refilled with
     * one image each time.
     */
    private ImagePreview previewImage;
    private List<ImagePreview> previewList = new ArrayList<>();
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_REPLY = 2;

    public BlogCommentAdapter(Context context) {
        super(context);
    }

    /**
     * Collects the items whose level id equals the comment's reply id, keeping list order. It
     * returns a new empty list when the data is null or empty or the comment is null. For example,
     * a comment with reply id 42 over items with level ids 42, 7 and 42 yields the first and third
     * items.
     */
    private List<Comment> filterReplies(List<Comment> datas, Comment comment) {
        List<Comment> replies = new ArrayList<>();
        if (null == datas || datas.isEmpty() || comment == null) {
            return replies;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (comment.getReplyId() == datas.get(i).getLevelId()) {
                replies.add(datas.get(i));
            }
        }
        return replies;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_COMMENT gets the reply layout and holder, so convert can
        // tell the two apart by holder class.
        return viewType == TYPE_COMMENT ? new ViewHolder(getItemView(R.layout.community_item_blog_comment, parent)) : new ReplyViewHolder(getItemView(R.layout.community_item_blog_reply, parent));
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Second-level comments map to TYPE_REPLY (2); every other item maps to TYPE_COMMENT (1).
        return getItem(position).isSecondComment() ? TYPE_REPLY : TYPE_COMMENT;
    }

    @Override
    protected void convert(BaseViewHolder holder, Comment item) {
        // Rows are recycled, so each branch below sets visibility, text and listeners for both the
        // present and the absent case. Skipping one would leave the previous item's state on
        // screen.
        if (holder instanceof ViewHolder) {
            ViewHolder root = (ViewHolder) holder;
            //昵称
            root.tvName.setText(item.getNickName());
            // Opens the author's user page, passing the author id as a string along with the
            // item's fromAuthor flag.
            root.tvName.setOnClickListener(v -> {
                ARouter.getInstance().build("/community/user/page")
                        .withString("user_id", String.valueOf(item.getCmUserId()))
                        .withBoolean("fromAuthor", item.fromAuthor())
                        .navigation();
            });
            //内容
            if (TextUtils.isEmpty(item.getReplyContent())) {
                root.tvContent.setVisibility(View.GONE);
            } else {
                root.tvContent.setVisibility(View.VISIBLE);
                // Top-level content goes through setContent together with the item's top flag,
                // unlike replies, which set plain text.
                root.tvContent.setContent(item.getReplyContent(), item.isTop());
            }
            //头像
            root.ivHead.setUserInfoWithAuthor(item.getUserImgUrl(), item.getFrame(), String.valueOf(item.getCmUserId()), true, false);
            //点赞
            root.tvCount.setText(item.getThumbNum() != 0 ? TextFormatter.formatCount(item.getThumbNum()) : "点赞");
            //时间
            root.tvTime.setText(TimeFormatter.formatTime(item.getCreateTime()));
            //isLike
            root.tvCount.setSelected(item.isLike());
            //image
            if (item.getUrls().isEmpty()) {
                // Only the first attached url is shown in the row, whatever the list size.
                root.ivCommentExtra.setVisibility(View.GONE);
            } else {
                root.ivCommentExtra.setVisibility(View.VISIBLE);
                root.ivCommentExtra.setBlogUrl(item.getUrls().get(0));
            }
            //展开评论
            if (item.getRestNum() > 0) {
                // With a rest count of 5 and the exact flag set, the label reads 展开5条评论; without
                // the flag it reads 展开更多. A count of 0 or below hides the label.
                root.tvExpand.setVisibility(View.VISIBLE);
                if (item.isShowExact()) {
                    root.tvExpand.setText("展开" + item.getRestNum() + "条评论");
                } else {
                    root.tvExpand.setText("展开更多");
                }
            } else {
                root.tvExpand.setVisibility(View.GONE);
            }
            // The listeners capture this item, so they are reassigned on every bind; otherwise a
            // recycled row would act on its old item.
            root.ivCommentExtra.setOnClickListener(v -> showImagePreview(item, root, v));
            root.ivOption.setOnClickListener(v -> onCommentOptionClick(root, item, v));
            // The second argument is true only when the comment's author id equals the current
            // user id.
            root.viewUserTag.setTag(item.getUserRole(), currentUserId == item.getCmUserId());
            // The filter is cleared in both modes, so a recycled row tinted in night mode loses
            // the tint in day mode. In night mode the icon color is then applied again.
            if (ThemeManager.getInstance().isNight()) {
                root.ivOption.clearColorFilter();
                root.ivOption.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_icon_filter));
            } else {
                root.ivOption.clearColorFilter();
            }
        } else {
            ReplyViewHolder root = (ReplyViewHolder) holder;
            root.tvName.setText(item.getNickName());
            // A reply without a prior nickname hides the reply-to arrow and name and shows the
            // author's role tag. A reply that names someone shows both views, and its tag is set
            // to the fixed value "0" with false instead.
            if (TextUtils.isEmpty(item.getLastNickName())) {
                root.ivReplyTo.setVisibility(View.GONE);
                root.tvReplyTo.setVisibility(View.GONE);
                root.viewUserTag.setTag(item.getUserRole(), currentUserId == item.getCmUserId());
            } else {
                root.ivReplyTo.setVisibility(View.VISIBLE);
                root.tvReplyTo.setVisibility(View.VISIBLE);
                root.tvReplyTo.setText(item.getLastNickName());
                root.viewUserTag.setTag("0", false);
            }
            root.tvName.setOnClickListener(v -> {
                ARouter.getInstance().build("/community/user/page")
                        .withString("user_id", String.valueOf(item.getCmUserId()))
                        .withBoolean("fromAuthor", item.fromAuthor())
                        .navigation();
            });
            if (TextUtils.isEmpty(item.getReplyContent())) {
                root.tvContent.setVisibility(View.GONE);
            } else {
                root.tvContent.setVisibility(View.VISIBLE);
                // Reply content is set as plain text, without the top flag that top-level rows
                // pass.
                root.tvContent.setText(item.getReplyContent());
            }
            root.ivHead.setUserInfoWithAuthor(item.getUserImgUrl(), item.getFrame(), String.valueOf(item.getCmUserId()), true, false);
            // A like count of zero shows the 点赞 label instead of a number; any other count goes
            // through the count formatter.
            root.tvCount.setText(item.getThumbNum() != 0 ? TextFormatter.formatCount(item.getThumbNum()) : "点赞");
            root.tvTime.setText(TimeFormatter.formatTime(item.getCreateTime()));
            root.tvCount.setSelected(item.isLike());
            //展开评论
            if (item.getRestNum() > 0) {
                root.tvExpand.setVisibility(View.VISIBLE);
                if (item.isShowExact()) {
                    root.tvExpand.setText("展开" + item.getRestNum() + "条评论");
                } else {
                    root.tvExpand.setText("展开更多");
                }
            } else {
                root.tvExpand.setVisibility(View.GONE);
            }
            //image
            if (item.getUrls().isEmpty()) {
                root.ivCommentExtra.setVisibility(View.GONE);
            } else {
                root.ivCommentExtra.setVisibility(View.VISIBLE);
                root.ivCommentExtra.setBlogUrl(item.getUrls().get(0));
            }
            // Reply rows use their own preview and option handlers. These differ from the
            // top-level ones only in holder type and, for options, in the type code sent.
            root.ivCommentExtra.setOnClickListener(v -> showReplyImagePreview(item, root, v));
            root.ivOption.setOnClickListener(v -> onReplyOptionClick(root, item, v));
            if (ThemeManager.getInstance().isNight()) {
                root.ivOption.clearColorFilter();
                root.ivOption.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_icon_filter));
            } else {
                root.ivOption.clearColorFilter();
            }
        }
    }

    /**
     * Opens the preview screen only when the comment has exactly one url; null, empty or multiple
     * urls return without doing anything. The image's visible bounds on screen are stored on the
     * preview item. The adapter's context is cast to Activity, so it must be one, or the cast
     * throws.
     */
    private void showImagePreview(Comment comment, ViewHolder holder, View v) {
        if (null == comment.getUrls() || comment.getUrls().size() != 1) {
            return;
        }
        Rect rect = new Rect();
        holder.ivCommentExtra.getGlobalVisibleRect(rect);
        previewImage = new ImagePreview(comment.getUrls().get(0).getFileUrl());
        previewImage.setBounds(rect);
        previewList.clear();
        previewList.add(previewImage);
        GPreviewBuilder.from((Activity) context)
                .setData(previewList)
                .setSingleFling(true)
                .setUserFragment(PreviewFragment.class)
                .setDrag(true)
                .setCurrentIndex(0)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .to(PreviewActivity.class)
                .start();
    }

    /**
     * Reports a tap on a top-level row's option icon. The position is the layout position minus
     * the header rows, so with one header a row at layout position 3 becomes data index 2.
     * rect.top is the icon's top edge on screen. The self flag is true when the logged-in user id
     * string equals currentUserId. The type sent is TYPE_REPLY, and the replies sent are those
     * filterReplies finds for this item across all adapter data.
     */
    private void onCommentOptionClick(ViewHolder holder, Comment item, View v) {
        Rect rect = new Rect();
        holder.ivOption.getGlobalVisibleRect(rect);
        if (onOptionClickListener != null) {
            onOptionClickListener.onOptionClick(TextUtils.equals(UserManager.getInstance().getUserId(), String.valueOf(currentUserId)),
                    rect.top, holder.getLayoutPosition() - getHeaderLayoutCount(), item.getReplyId(), TYPE_REPLY, item, filterReplies(getData(), item));
        }
    }

    /**
     * Gives the same one-image preview as showImagePreview, taking its bounds from the reply row's
     * image view.
     */
    private void showReplyImagePreview(Comment comment, ReplyViewHolder holder, View v) {
        if (null == comment.getUrls() || comment.getUrls().size() != 1) {
            return;
        }
        Rect rect = new Rect();
        holder.ivCommentExtra.getGlobalVisibleRect(rect);
        previewImage = new ImagePreview(comment.getUrls().get(0).getFileUrl());
        previewImage.setBounds(rect);
        previewList.clear();
        previewList.add(previewImage);
        GPreviewBuilder.from((Activity) context)
                .setData(previewList)
                .setSingleFling(true)
                .setUserFragment(PreviewFragment.class)
                .setDrag(true)
                .setCurrentIndex(0)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .to(PreviewActivity.class)
                .start();
    }

    /**
     * Sends the same report as onCommentOptionClick, but with type code 3 for reply rows.
     */
    private void onReplyOptionClick(ReplyViewHolder holder, Comment item, View v) {
        Rect rect = new Rect();
        holder.ivOption.getGlobalVisibleRect(rect);
        if (onOptionClickListener != null) {
            onOptionClickListener.onOptionClick(TextUtils.equals(UserManager.getInstance().getUserId(), String.valueOf(currentUserId)),
                    rect.top, holder.getLayoutPosition() - getHeaderLayoutCount(), item.getReplyId(), 3, item, filterReplies(getData(), item));
        }
    }

    public void setOnOptionClickListener(OnOptionClickListener onOptionClickListener) {
        this.onOptionClickListener = onOptionClickListener;
    }

    /**
     * Affects only rows bound afterwards; nothing here refreshes rows already on screen.
     */
    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields. They must stay non-private so the
     * binding class in this package can assign them.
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
     * Unlike ViewHolder, this holder has reply-to views, has no divider view, uses a plain
     * TextView for content and reads its expand label from the tv_expand id.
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

    public interface OnOptionClickListener {

        /**
         * The option handlers supply self, top and position. type is TYPE_REPLY for top-level rows
         * and 3 for reply rows. restComments is never null, though it may be empty.
         */
        void onOptionClick(boolean self, int top, int position, int replyId, int type, Comment comment, List<Comment> restComments);
    }
}
