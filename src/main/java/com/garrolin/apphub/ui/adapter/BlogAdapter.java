/*
 * Binds community blog posts to list rows and opens image previews when a post's pictures are
 * tapped. convert does a full bind when payloads is null and otherwise refreshes only the like,
 * share and comment counters. In both cases it then redraws the card frame and text colours for
 * the current nightMode. A post with one image shows it in the poster view and one with several
 * uses the nine-grid; a tap on either starts the preview activity with the tapped images' screen
 * bounds. The option icon reports where it sits and whether the post belongs to the current user
 * through OnOptionClickListener.
 */
package com.garrolin.apphub.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaeger.ninegridimageview.NineGridImageView;
import com.previewlibrary.GPreviewBuilder;
import com.garrolin.apphub.R;
import com.garrolin.apphub.component.BlogImageView;
import com.garrolin.apphub.component.MyTagView;
import com.garrolin.apphub.ui.adapter.helper.ImageGridAdapter;
import com.garrolin.libbase.base.adapter.BasePayloadAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.component.preview.ImagePreview;
import com.garrolin.libservice.component.preview.PreviewActivity;
import com.garrolin.libservice.component.preview.PreviewFragment;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.UserTagView;
import com.garrolin.libservice.util.TimeFormatter;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.entity.community.BlogUrl;
import com.garrolin.libservice.util.text.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class BlogAdapter extends BasePayloadAdapter<Blog, BlogAdapter.ViewHolder> implements LoadMoreModule {
    /**
     * The last single-poster preview, rebuilt on each poster tap.
     */
    private ImagePreview previewImage;
    /**
     * One list shared by every row. onPosterClick clears and refills it, so it only ever holds the
     * most recently tapped poster.
     */
    private List<ImagePreview> previewImages = new ArrayList<>();
    /**
     * Read from ThemeManager once, at construction. Later theme changes reach the rows only
     * through setNightMode.
     */
    private boolean nightMode;
    /**
     * May stay null, in which case onOptionIconClick ignores taps.
     */
    private OnOptionClickListener optionClickListener;

    public BlogAdapter(@NonNull Context context) {
        super(context, R.layout.community_item_blog);
        nightMode = ThemeManager.getInstance().isNight();
    }

    @Override
    protected void convert(ViewHolder helper, Blog item, List<?> payloads) {
        // A null payloads list means a full bind that attaches listeners and sets every field. Any
        // non-null list takes the else branch below.
        if (payloads == null) {
            // The listener captures this item, so it is replaced on every full bind and follows
            // the post the recycled row currently shows.
            helper.tvName.setOnClickListener(v -> {
                ARouter.getInstance().build("/community/user/page")
                        .withString("user_id", String.valueOf(item.getCmUserId()))
                        .withBoolean("fromAuthor", item.fromAuthor())
                        .navigation();
            });

            helper.tvName.setText(item.getNickName());
            helper.tvTime.setText(TimeFormatter.formatTime(item.getCreateTime()));
            helper.tvContent.setText(item.getPostContent());
            helper.ivHead.setUserInfoWithAuthor(item.getUserImgUrl(), item.getFrame(), String.valueOf(item.getCmUserId()), true, false);
            // The grid is hidden first so that the empty and single-image cases below leave it
            // hidden without touching it again.
            helper.nglImages.setVisibility(View.GONE);
            // A zero count shows the label text instead of a number. Share formats only counts
            // above zero, so a negative share count also shows its label.
            helper.tvLike.setText(item.getThumbNum() != 0 ? TextFormatter.formatCount(item.getThumbNum()) : "点赞");
            helper.tvShare.setText(item.getShareNum() > 0 ? TextFormatter.formatCount(item.getShareNum()) : "分享");
            helper.tvTop.setVisibility(item.isTop() ? View.VISIBLE : View.GONE);
            if (nightMode) {
                helper.tvTop.setTextColor(ContextCompat.getColor(getContext(), R.color.color_top_night));
                helper.tvTop.setBackgroundResource(R.drawable.community_blog_top_night);
            } else {
                helper.tvTop.setTextColor(ContextCompat.getColor(getContext(), R.color.color_top));
                helper.tvTop.setBackgroundResource(R.drawable.community_blog_top_day);
            }

            // The tag view hides only when there is no book name and the tag list is empty.
            // getTagList must not return null here.
            if (TextUtils.isEmpty(item.getBookName()) && item.getTagList().isEmpty()) {
                helper.viewTag.setVisibility(View.GONE);
            } else {
                helper.viewTag.setVisibility(View.VISIBLE);
                helper.viewTag.setTags(item.getBookName(), item.getTagList(), item);
            }
            helper.tvLike.setSelected(item.isLike());
            helper.tvComment.setText(item.getReplyNum() != 0 ? TextFormatter.formatCount(item.getReplyNum()) : "评论");
            helper.viewUserTag.setBlogType(item.getUserRole());
            // Zero URLs hide both image views, exactly one URL uses the poster, and two or more
            // fill the grid with fresh previews from buildPreviews.
            if (item.getUrls().isEmpty()) {
                helper.ivPoster.setVisibility(View.GONE);
                helper.nglImages.setVisibility(View.GONE);
            } else if (item.getUrls().size() == 1) {
                helper.ivPoster.setVisibility(View.VISIBLE);
                helper.ivPoster.setBlogUrl(item.getUrls().get(0));
            } else {
                helper.ivPoster.setVisibility(View.GONE);
                helper.nglImages.setVisibility(View.VISIBLE);
                helper.nglImages.setImagesData(buildPreviews(item.getUrls()), 0);
            }
            helper.ivPoster.setOnClickListener(v -> {
                onPosterClick(item, helper, v);
            });
            helper.ivOption.setOnClickListener(v -> {
                onOptionIconClick(helper, item, v);
            });
        } else {
            // Partial refresh: only the like state and the three counters change. Text, images and
            // listeners stay as the last full bind left them.
            helper.tvLike.setSelected(item.isLike());
            helper.tvLike.setText(item.getThumbNum() != 0 ? TextFormatter.formatCount(item.getThumbNum()) : "点赞");
            helper.tvShare.setText(item.getShareNum() > 0 ? TextFormatter.formatCount(item.getShareNum()) : "分享");
            helper.tvComment.setText(item.getReplyNum() != 0 ? TextFormatter.formatCount(item.getReplyNum()) : "评论");
        }

        // This runs for both full and partial binds, so a payload update also reapplies the frame.
        if (nightMode) {
            helper.llFrame.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_bar_night));
            ImageLoader.with(getContext())
                    .load(R.drawable.bg_white_8_night)
                    .into(helper.ivFrame);
        } else {
            // Color.parseColor throws on a malformed colour code. The catch then falls back to the
            // plain white day frame.
            try {
                // A custom day frame needs all three of a colour code, a preview image URL and a
                // non-zero card id. If any is missing, the plain white frame is used.
                if (TextUtils.isEmpty(item.getColorCode()) || TextUtils.isEmpty(item.getPreviewImgUrl()) || item.getCardId() == 0) {
                    helper.llFrame.setBackgroundColor(Color.parseColor("#ffffff"));
                    ImageLoader.with(getContext())
                            .load(R.drawable.bg_white_8_day)
                            .into(helper.ivFrame);
                } else {

                    helper.llFrame.setBackgroundColor(Color.parseColor(item.getColorCode()));
                    ImageLoader2.with(getContext())
                            .load(item.getPreviewImgUrl())
                            .into(helper.ivFrame);
                }
            } catch (Exception e) {
                helper.llFrame.setBackgroundColor(Color.parseColor("#ffffff"));
                ImageLoader.with(getContext())
                        .load(R.drawable.bg_white_8_day)
                        .into(helper.ivFrame);
            }
        }
        // The text colours are set after both branches, so they follow nightMode even on a payload
        // refresh.
        if (nightMode) {
            helper.tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title_night));
            helper.tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.text_888_night));
            helper.tvTop.setTextColor(ContextCompat.getColor(getContext(), R.color.color_top_night));
            helper.tvTop.setBackgroundResource(R.drawable.community_blog_top_night);
            helper.tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title_night));
            // The filter is cleared before the night tint is applied. In day mode it is only
            // cleared, which leaves the icon untinted.
            helper.ivOption.clearColorFilter();
            helper.ivOption.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_icon_filter));
        } else {
            helper.tvName.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title));
            helper.tvTime.setTextColor(ContextCompat.getColor(getContext(), R.color.text_888));
            helper.tvTop.setTextColor(ContextCompat.getColor(getContext(), R.color.color_top));
            helper.tvTop.setBackgroundResource(R.drawable.community_blog_top_day);
            helper.tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.text_title));
            helper.ivOption.clearColorFilter();
        }
    }

    /**
     * Builds one ImagePreview per URL, in the same order as the URLs. Bounds stay unset until a
     * grid tap fills them in updateImageRects.
     */
    private List<ImagePreview> buildPreviews(List<BlogUrl> urls) {
        List<ImagePreview> previews = new ArrayList<>();
        for (int i = 0; i < urls.size(); i++) {
            previews.add(new ImagePreview(urls.get(i).getFileUrl()));
        }
        return previews;
    }

    /**
     * Acts only when there is exactly one URL, the same case in which the poster is visible.
     * context must be an Activity, or the cast throws.
     */
    private void onPosterClick(Blog item, ViewHolder helper, View v) {
        if (item.getUrls() != null && item.getUrls().size() == 1) {
            // The poster's on-screen rectangle becomes the preview's bounds, so the preview can
            // start from where the image sits.
            Rect rect = new Rect();
            helper.ivPoster.getGlobalVisibleRect(rect);
            previewImage = new ImagePreview(item.getUrls().get(0).getFileUrl());
            previewImage.setBounds(rect);
            previewImages.clear();
            previewImages.add(previewImage);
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
     * The position passed on is the data index: layout position minus header count. For example,
     * with one header, a post drawn at layout position 3 is reported as 2. isSelf is true when the
     * post's user id, as a string, equals the current user's id, and top is the option icon's top
     * edge on screen.
     */
    private void onOptionIconClick(ViewHolder helper, Blog item, View v) {
        Rect rect = new Rect();
        helper.ivOption.getGlobalVisibleRect(rect);
        if (optionClickListener != null) {
            optionClickListener.onOptionClick(TextUtils.equals(String.valueOf(item.getCmUserId()), UserManager.getInstance().getUserId()), rect.top, helper.getLayoutPosition() - getHeaderLayoutCount(), item.getPostId());
        }
    }

    public void setNightMode(boolean nightMode) {
        // Rebinds every row so the frame and colour branches in convert pick up the new mode.
        this.nightMode = nightMode;
        notifyDataSetChanged();
    }

    public void setOptionClickListener(OnOptionClickListener optionClickListener) {
        this.optionClickListener = optionClickListener;
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind in the constructor.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ngl_images)
        NineGridImageView<ImagePreview> nglImages;
        @BindView(R.id.iv_head)
        HeaderView ivHead;
        @BindView(R.id.iv_frame)
        ImageView ivFrame;
        @BindView(R.id.ll_frame)
        LinearLayout llFrame;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.viewUserTag)
        UserTagView viewUserTag;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_option)
        ImageView ivOption;
        @BindView(R.id.iv_poster)
        BlogImageView ivPoster;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.viewTag)
        MyTagView viewTag;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_top)
        TextView tvTop;

        /**
         * Each holder owns its own grid adapter, attached once in the constructor.
         */
        private ImageGridAdapter imageAdapter = new ImageGridAdapter();

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the grid is used on the next lines, because nglImages is
            // null until then.
            ButterKnife.bind(this, itemView);
            nglImages.setAdapter(imageAdapter);
            // The grid hands back the list given to setImagesData, which buildPreviews produced
            // for this row's post.
            nglImages.setItemImageClickListener((context, imageView, position, list) -> onNineGridImageClick(context, imageView, position, list));
        }

        // Records each grid image's on-screen bounds for the preview transition
        private void updateImageRects(List<ImagePreview> imagePreviews) {
            // Children and list entries are matched by index, so the list must have at least as
            // many entries as the grid has children. A null child leaves an empty rectangle as
            // that entry's bounds.
            for (int i = 0; i < nglImages.getChildCount(); i++) {
                View imageView = nglImages.getChildAt(i);
                Rect rect = new Rect();
                if (imageView != null) {
                    ((ImageView) imageView).getGlobalVisibleRect(rect);
                }
                imagePreviews.get(i).setBounds(rect);
                imagePreviews.get(i).setUrl(imagePreviews.get(i).getUrl());
            }
        }

        private void onNineGridImageClick(Context context, ImageView imageView, int position, List<ImagePreview> list) {
            // Bounds are refreshed on every tap, since scrolling moves the images between taps.
            updateImageRects(list);
            // Opens the preview at the tapped position over the row's whole list. The context must
            // be an Activity, or the cast throws.
            GPreviewBuilder.from((Activity) context)
                    .setData(list)
                    .setSingleFling(true)
                    .setUserFragment(PreviewFragment.class)
                    .setDrag(true)
                    .setCurrentIndex(position).setType(GPreviewBuilder.IndicatorType.Number)
                    .to(PreviewActivity.class)
                    .start();
        }
    }

    /**
     * Callback for the option icon. Its arguments are computed in onOptionIconClick.
     */
    public interface OnOptionClickListener {
        void onOptionClick(boolean isSelf, int top, int position, int postId);
    }
}
