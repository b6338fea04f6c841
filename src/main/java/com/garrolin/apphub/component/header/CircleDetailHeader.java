/*
 * Shows a book circle's cover, name, follower and post counts, and a follow button.
 * setCircleDetail fills the views and stores the detail that the click handler and setFollowed
 * read later. Follow taps go to the listener with the book id. Taps on the cover or name open the
 * book's manga or novel page through ARouter.
 */
package com.garrolin.apphub.component.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.component.FollowButton;
import com.garrolin.apphub.server.entity.CircleDetail;
import com.garrolin.apphub.ui.interfaces.OnFollowClickListener;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.util.text.TextFormatter;

public class CircleDetailHeader extends BaseView {

    @BindView(R2.id.view_tag)
    ImageView viewTag;
    @BindView(R2.id.tv_tag)
    TextView tvTag;
    @BindView(R2.id.follow_button)
    FollowButton followButton;
    @BindView(R2.id.tv_desc)
    TextView tvDesc;

    /**
     * Null until setCircleDetail is called. Clicks do nothing while it is null.
     */
    private CircleDetail circleDetail;
    private OnFollowClickListener followListener;

    public CircleDetailHeader(Context context) {
        this(context, null);
    }

    public CircleDetailHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleDetailHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_header_circle_detail;
    }

    @Override
    protected void initView() {

    }

    /**
     * All three views route here, and the view id decides between following and opening the book.
     */
    @OnClick({R2.id.follow_button, R2.id.view_tag, R2.id.tv_tag})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.follow_button) {
            if (followListener != null && circleDetail != null) {
                // Only reports the tap with the book id and a 0. The button is not changed here;
                // setFollowed does that.
                followListener.onListenClick(String.valueOf(circleDetail.getBookId()), 0);
            }
        } else if (id == R.id.view_tag || id == R.id.tv_tag) {
            if (circleDetail != null) {
                // Manga books open the manga detail route and all others the novel route, both
                // keyed by the book id.
                ARouter.getInstance()
                        .build(circleDetail.isManga() ? "/read/manga/detail" : "/read/novel")
                        .withString("novel_id", String.valueOf(circleDetail.getBookId()))
                        .withString("page_from", "书圈")
                        .withString("title_from", "书圈")
                        .navigation();
            }
        }
    }

    /**
     * Needs a non-null detail and bound views, since it uses both directly.
     */
    public void setCircleDetail(CircleDetail circleDetail) {
        this.circleDetail = circleDetail;
        tvTag.setText(circleDetail.getBookName());
        tvDesc.setText("关注：" + TextFormatter.formatCount(circleDetail.getFansNum()) + "    帖子：" + TextFormatter.formatCount(circleDetail.getPostNum()));
        ImageLoader2.with(getContext()).load(circleDetail.getImgUrl(), 4).into(viewTag);
        followButton.setFollow(circleDetail.isFollowed());
    }

    /**
     * Updates the button and the stored follow status string. setCircleDetail must have run first,
     * because circleDetail is used without a check.
     */
    public void setFollowed(boolean follow) {
        followButton.setFollow(follow);
        circleDetail.setAttStatus(follow ? "2" : "1");
        tvDesc.setText("关注：" + TextFormatter.formatCount(circleDetail.getFansNum()) + "    帖子：" + TextFormatter.formatCount(circleDetail.getPostNum()));
    }

    public void setOnFollowClickListener(OnFollowClickListener followListener) {
        this.followListener = followListener;
    }
}
