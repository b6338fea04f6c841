/*
 * Renders the header of one blog post: author, time, text, tags, comment count, images and a sort
 * toggle for the replies below. initView wires the image grid and sort view, then fills everything
 * from the held BlogDetail through bindDetail. setDetail swaps in a new detail and rebinds. The
 * reply counters change that same BlogDetail in place, so the label and the sort view stay in step
 * with it. Tapping the single poster or a grid cell opens a full-screen preview, and each preview
 * entry carries the tapped thumbnails' on-screen bounds.
 */
package com.garrolin.apphub.component.header;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.previewlibrary.GPreviewBuilder;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.component.BlogImageView;
import com.garrolin.apphub.component.FollowStrokeButton;
import com.garrolin.apphub.component.MyTagView;
import com.garrolin.apphub.server.entity.BlogDetail;
import com.garrolin.apphub.ui.adapter.helper.ImageGridAdapter;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.component.community.SortView;
import com.garrolin.libservice.component.preview.ImagePreview;
import com.garrolin.libservice.component.preview.PreviewActivity;
import com.garrolin.libservice.component.preview.PreviewFragment;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.UserTagView;
import com.garrolin.libservice.util.TimeFormatter;
import com.garrolin.libservice.server.entity.community.BlogUrl;

import java.util.ArrayList;
import java.util.List;

public class BlogHeader extends BaseView {

  @BindView(R2.id.ngl_images)
  NineGridImageView nglImages;
  @BindView(R2.id.iv_head)
  HeaderView ivHead;
  @BindView(R2.id.tv_name)
  TextView tvName;
  @BindView(R2.id.tv_time)
  TextView tvTime;
  @BindView(R2.id.view_follow)
  FollowStrokeButton viewFollow;
  @BindView(R2.id.tv_content)
  TextView tvContent;
  @BindView(R2.id.viewTag)
  MyTagView viewTag;
  @BindView(R2.id.viewSort)
  SortView viewSort;
  @BindView(R2.id.tv_count)
  TextView tvCount;
  @BindView(R2.id.iv_poster)
  BlogImageView ivPoster;
  @BindView(R2.id.viewUserTag)
  UserTagView viewUserTag;
  @BindView(R2.id.tv_top)
  TextView tvTop;
  @BindView(R2.id.iv_frame)
  ImageView ivFrame;
  @BindView(R2.id.ll_item)
  LinearLayout llItem;

  /**
   * Grid adapter, created once in initView. bindDetail gives the grid its data through
   * setImagesData, not through this field.
   */
  private ImageGridAdapter imageAdapter;
  /**
   * Reused only by the poster tap, which clears it and adds exactly one entry each time.
   */
  private List<ImagePreview> previews;
  private ImagePreview previewImage;
  /**
   * Post being shown. It is read by bindDetail and the poster click, and the reply counters change
   * it in place.
   */
  private BlogDetail detail;

  /**
   * Optional. When set, it is told about a new ordering before the sort view is updated.
   */
  private OnSortResetListener sortResetListener;

  /**
   * Keeps the post so initView can bind it. The three-argument constructor does not set this
   * field.
   */
  public BlogHeader(Context context, BlogDetail detail) {
    super(context, null, 0);
    this.detail = detail;
  }

  public BlogHeader(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.community_header_blog;
  }

  @Override
  protected void initView() {
    previews = new ArrayList<>();
    imageAdapter = new ImageGridAdapter();
    nglImages.setAdapter(imageAdapter);
    // Grid taps go to openPreview with the tapped index and the grid's own preview list.
    nglImages.setItemImageClickListener(this::openPreview);
    bindDetail(detail);
    // Starts on the hot ordering. After that, the sort view's clicks flow through onSortReset.
    setSortHot(true);
    viewSort.setOnViewSortClickListener(this::onSortReset);
  }

  /**
   * Adds one reply locally. For example, replyNum 2 becomes 3 and the label reads 评论（3）. It
   * returns quietly when there is no detail or the views are not bound.
   */
  public void incrementReplyCount() {
    if (detail == null || tvCount == null) {
      return;
    }
    detail.setReplyNum(detail.getReplyNum() + 1);
    tvCount.setText(detail.getReplyNum() == 0? "评论": "评论（" + detail.getReplyNum() + "）");
    // The sort toggle is shown only while at least one reply exists.
    viewSort.setVisibility(detail.getReplyNum() > 0 ? VISIBLE : GONE);
  }

  /**
   * Subtracts counts replies. For example, 3 minus 3 gives 0, which shows the bare label 评论 and
   * hides the sort view.
   */
  public void decrementReplyCount(int counts) {
    if (detail == null || tvCount == null) {
      return;
    }
    detail.setReplyNum(detail.getReplyNum() - counts);
    tvCount.setText(detail.getReplyNum() == 0? "评论": "评论（" + detail.getReplyNum() + "）");
    viewSort.setVisibility(detail.getReplyNum() > 0 ? VISIBLE : GONE);
  }

  /**
   * Fills every view from it, and does nothing while the views are unbound (ivHead null). The tag
   * row and the sort visibility read the detail field rather than it. setDetail assigns the field
   * first, so both refer to the same post.
   */
  public void bindDetail(BlogDetail it) {
    if (ivHead == null) {
      return;
    }
    ivHead.setUserInfoWithAuthor(it.getUserImgUrl(), it.getFrame(), String.valueOf(it.getCmUserId()), true, false);
    tvName.setText(it.getNickName());
    tvTime.setText(TimeFormatter.formatTime(it.getCreateTime()));
    tvContent.setText(it.getPostContent());
    viewTag.setTags(detail.getBookName(), detail.getTagList(), it);
    tvCount.setText(it.getReplyNum() == 0 ? "评论" : "评论（" + it.getReplyNum() + "）");
    tvTop.setVisibility(it.isTop() ? VISIBLE : GONE);
    // Picks the image layout by count. No urls hides both views, exactly one uses the poster view,
    // and two or more go to the grid. getUrls must not return null here.
    if (it.getUrls().isEmpty()) {
      ivPoster.setVisibility(GONE);
      nglImages.setVisibility(GONE);
    } else if (it.getUrls().size() == 1) {
      ivPoster.setVisibility(VISIBLE);
      nglImages.setVisibility(GONE);
      ivPoster.setBlogUrl((BlogUrl) it.getUrls().get(0));
    } else {
      ivPoster.setVisibility(GONE);
      nglImages.setVisibility(VISIBLE);
      nglImages.setImagesData(toImagePreviews(it.getUrls()), 0);
    }
    viewUserTag.setBlogType(it.getUserRole());
    viewSort.setVisibility(detail.getReplyNum() > 0 ? VISIBLE : GONE);
    // Night mode always uses the night background colour and leaves ivFrame as it is.
    if (ThemeManager.getInstance().isNight()) {
      llItem.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white_night));
    } else {
      try {
        // The card style applies only when a colour code, a preview image and a non-zero card id
        // are all present. parseColor throws on a malformed colour before anything is set, and the
        // catch swallows it, so the background and frame stay unchanged.
        if (!TextUtils.isEmpty(it.getColorCode()) && !TextUtils.isEmpty(it.getPreviewImgUrl()) && it.getCardId() != 0) {
          llItem.setBackgroundColor(Color.parseColor(it.getColorCode()));
          ImageLoader2.with(getContext()).load(it.getPreviewImgUrl()).into(ivFrame);
        } else {
          llItem.setBackgroundColor(Color.parseColor("#ffffff"));
          ImageLoader.with(getContext()).load(R.drawable.bg_white_8).into(ivFrame);
        }
      } catch (Exception e) {
        // ignored
      }
    }
  }

  /**
   * Opens the poster in the preview screen, starting from its current on-screen rectangle. Nothing
   * happens unless the post has exactly one url. The context must be an Activity for the cast to
   * succeed.
   */
  @OnClick(R2.id.iv_poster)
  public void onClick(View view) {
    if (view.getId() == R.id.iv_poster && detail.getUrls() != null && detail.getUrls().size() == 1) {
      Rect csRect = new Rect();
      ivPoster.getGlobalVisibleRect(csRect);
      previewImage = new ImagePreview(((BlogUrl) detail.getUrls().get(0)).getFileUrl());
      previewImage.setBounds(csRect);
      previews.clear();
      previews.add(previewImage);
      GPreviewBuilder.from((Activity)getContext()).setData(previews).setSingleFling(true)
              .setUserFragment(PreviewFragment.class)
          .setDrag(true).setCurrentIndex(0).setType(GPreviewBuilder.IndicatorType.Number).to(PreviewActivity.class).start();
    }
  }

  /**
   * Copies each grid child's visible rectangle onto the preview at the same index, so the preview
   * can start from the thumbnail. A null child gets an empty rect. previews needs at least as many
   * entries as the grid has children.
   */
  private void bindPreviewRects(List<ImagePreview> previews) {
    // record each thumbnail's on-screen bounds for the preview
    for (int i = 0; i < nglImages.getChildCount(); i++) {
      View view = nglImages.getChildAt(i);
      Rect csRect = new Rect();
      if (view != null) {
        ((ImageView) view).getGlobalVisibleRect(csRect);
      }
      previews.get(i).setBounds(csRect);
      previews.get(i).setUrl(previews.get(i).getUrl());

    }
  }

  /**
   * Wraps each url's file address in an ImagePreview in the same order, so grid index i matches
   * url i.
   */
  private List<ImagePreview> toImagePreviews(List<BlogUrl> images) {
    List<ImagePreview> previews = new ArrayList<>();
    for (int i = 0; i < images.size(); i++) {
      previews.add(new ImagePreview(images.get(i).getFileUrl()));
    }
    return previews;
  }

  /**
   * Records bounds at tap time, so they match where the thumbnails sit now. It then opens the
   * preview at the tapped index. The context must be an Activity.
   */
  private void openPreview(Context context, ImageView view, int index, List<ImagePreview> previews) {
    bindPreviewRects(previews);
    GPreviewBuilder.from((Activity)context).setData(previews).setSingleFling(true)
            .setUserFragment(PreviewFragment.class)
        .setDrag(true).setCurrentIndex(index).setType(GPreviewBuilder.IndicatorType.Number).to(PreviewActivity.class).start();
  }

  /**
   * Replaces the post and rebinds all views. The views stay untouched if they are not bound yet.
   */
  public void setDetail(BlogDetail detail) {
    this.detail = detail;
    bindDetail(detail);
  }

  public void setOnSortResetListener(OnSortResetListener sortResetListener) {
    this.sortResetListener = sortResetListener;
  }

  /**
   * Forwards the chosen ordering to the listener, if one is set, and then shows it on the sort
   * view.
   */
  private void onSortReset(boolean isHot) {
    if (sortResetListener != null) {
      sortResetListener.onSortChange(isHot);
    }
    setSortHot(isHot);
  }

  public void setSortHot(boolean hot) {
    viewSort.setSortHot(hot);
  }

  /**
   * Callback for a change of reply ordering. isHot is true when the hot ordering was picked.
   */
  public interface OnSortResetListener {

    void onSortChange(boolean isHot);
  }
}
