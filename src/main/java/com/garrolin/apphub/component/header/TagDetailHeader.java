/*
 * A full tag header that shows a tag's name, three formatted counts, its image and a follow
 * button, all taken from a TagDetail passed to setDetail. It handles two click targets: the follow
 * button passes the tag id to an OnFollowClickListener, and the image reports its visible bounds
 * and image URL to an OnImageClickListener. Once the caller learns the follow result, it calls
 * setFollowed, which updates the button, the stored status and the count line. All three paths
 * share the stored detail, so setDetail must come first.
 */
package com.garrolin.apphub.component.header;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.component.FollowButton;
import com.garrolin.apphub.server.entity.TagDetail;
import com.garrolin.apphub.ui.interfaces.OnFollowClickListener;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.component.community.TagImageView;
import com.garrolin.libservice.util.text.TextFormatter;

public class TagDetailHeader extends BaseView {

    @BindView(R2.id.view_tag)
    TagImageView viewTag;
    @BindView(R2.id.follow_button)
    FollowButton followButton;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;
    @BindView(R2.id.tv_tag_name)
    TextView tvTag;

    private OnFollowClickListener followListener;
    private OnImageClickListener imageClickListener;
    private TagDetail detail;

    public TagDetailHeader(Context context) {
        this(context, null);
    }

    public TagDetailHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagDetailHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_header_tag_detail;
    }

    @Override
    protected void initView() {

    }

    @OnClick({R2.id.follow_button, R2.id.view_tag})
    public void onClick(View view) {
        if (view.getId() == R.id.follow_button) {
            if (followListener != null && detail != null) {
                followListener.onListenClick(detail.getTagId(), 0);
            }
        } else if (view.getId() == R.id.view_tag) {
            // An image tap is ignored when no listener is set, no detail has been given, or the
            // detail's image URL is null or empty.
            if (imageClickListener != null && detail != null && !TextUtils.isEmpty(detail.getImgUrl())) {
                Rect rect = new Rect();
                // getGlobalVisibleRect fills rect with the visible part of the image in root-view
                // coordinates, so the listener gets the image's current position together with its
                // URL.
                viewTag.getGlobalVisibleRect(rect);
                imageClickListener.onClick(rect, detail.getImgUrl());
            }
        }
    }

    /**
     * 设置标签详情
     */
    public void setDetail(TagDetail detail) {
        this.detail = detail;
        tvTag.setText(detail.getFormatName());
        tvDesc.setText("作品：" + TextFormatter.formatCount(this.detail.getBookNum()) + "    关注：" + TextFormatter.formatCount(this.detail.getFansNum()) + "    帖子："
                + TextFormatter.formatCount(this.detail.getPostNum()));
        viewTag.setTag(this.detail);
        followButton.setFollow(detail.isFollowed());
    }

    /**
     * 设置是否已关注
     */
    public void setFollowed(boolean followed) {
        followButton.setFollow(followed);
        // Writes status "2" when followed and "1" otherwise, then rebuilds the count line from the
        // detail's current counts.
        detail.setAttStatus(followed ? "2" : "1");
        tvDesc.setText("作品：" + TextFormatter.formatCount(detail.getBookNum()) + "    关注：" + TextFormatter.formatCount(detail.getFansNum()) + "    帖子：" + TextFormatter.formatCount(detail.getPostNum()));
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.followListener = listener;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public interface OnImageClickListener {
        void onClick(Rect rect, String url);
    }

}
