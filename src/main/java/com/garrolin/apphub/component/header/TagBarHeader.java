/*
 * A compact header bar for one tag. setDetail fills the name, a line of three formatted counts and
 * the tag image's view tag from a TagDetail, and shows its follow state on the follow button.
 * Tapping the follow button passes the tag id to the registered OnFollowClickListener. The caller
 * then reports the result through setFollowed, which updates both the button and the stored
 * detail. setDetail must run before setFollowed, because setFollowed dereferences the stored
 * detail.
 */
package com.garrolin.apphub.component.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.component.BarFollowButton;
import com.garrolin.apphub.server.entity.TagDetail;
import com.garrolin.apphub.ui.interfaces.OnFollowClickListener;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.component.community.TagImageView;
import com.garrolin.libservice.util.text.TextFormatter;

public class TagBarHeader extends BaseView {

    @BindView(R2.id.view_tag_bar)
    TagImageView viewTag;
    @BindView(R2.id.tv_tag_bar)
    TextView tvTagBar;
    @BindView(R2.id.tv_desc_bar)
    TextView tvDescBar;
    @BindView(R2.id.follow_tiny)
    BarFollowButton followTiny;

    private OnFollowClickListener followListener;
    private TagDetail detail;

    public TagBarHeader(Context context) {
        this(context, null);
    }

    public TagBarHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagBarHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_header_tag_bar;
    }

    @Override
    protected void initView() {

    }

    @OnClick(R2.id.follow_tiny)
    public void onClick(View view) {
        // The id check guards the single bound click target. Nothing happens until both a listener
        // and a detail are set, so taps before setDetail are dropped.
        if (view.getId() == R.id.follow_tiny) {
            if (followListener != null && detail != null) {
                followListener.onListenClick(detail.getTagId(), 0);
            }
        }
    }

    /**
     * 设置标签详情
     */
    public void setDetail(TagDetail detail) {
        this.detail = detail;
        tvTagBar.setText(detail.getFormatName());
        tvDescBar.setText("作品：" + TextFormatter.formatCount(this.detail.getBookNum()) + "    关注：" + TextFormatter.formatCount(this.detail.getFansNum()) + "    动态："
        + TextFormatter.formatCount(this.detail.getPostNum()));
        viewTag.setTag(this.detail);
        followTiny.setFollow(this.detail.isFollowed());
    }

    /**
     * 设置是否已关注
     */
    public void setFollowed(boolean followed) {
        followTiny.setFollow(followed);
        // Keeps the stored detail's status in step with the button: followed writes "2" and
        // unfollowed writes "1".
        detail.setAttStatus(followed ? "2" : "1");
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.followListener = listener;
    }

}
