/*
 * Header for a book's circle that shows its name, fan and post counts, cover image and a follow
 * button, all taken from a CircleDetail. setCircleDetail stores the detail that onClick and
 * setFollowed later read, so it has to come first. Follow taps go out to an OnFollowClickListener,
 * and taps on the cover open the book's reading route.
 */
package com.garrolin.apphub.component;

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
import com.garrolin.apphub.server.entity.CircleDetail;
import com.garrolin.apphub.ui.interfaces.OnFollowClickListener;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.util.text.TextFormatter;

public class CircleBarHeader extends BaseView {

    @BindView(R2.id.tv_tag_bar)
    TextView tvTagBar;
    @BindView(R2.id.tv_desc_bar)
    TextView tvDescBar;
    @BindView(R2.id.follow_tiny)
    BarFollowButton followTiny;
    @BindView(R2.id.view_tag)
    ImageView viewTag;

    private CircleDetail circleDetail;

    private OnFollowClickListener followClickListener;

    public CircleBarHeader(Context context) {
        this(context, null);
    }

    public CircleBarHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleBarHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_header_circle_bar;
    }

    @OnClick({R2.id.follow_tiny, R2.id.view_tag})
    public void onClick(View view) {
        if (view.getId() == R.id.follow_tiny) {
            // Nothing happens until both a listener and a detail are set; the book id goes out as
            // a string, with a fixed 0 argument.
            if(followClickListener!=null&&circleDetail!=null){
                followClickListener.onListenClick(String.valueOf(circleDetail.getBookId()),0);
            }
        } else if (view.getId() == R.id.view_tag) {
            if (circleDetail == null) {
                return;
            }
            // Manga books open the manga detail route and all other books open the novel route,
            // both keyed by novel_id.
            String path = circleDetail.isManga()?"/read/manga/detail":"/read/novel";
            ARouter.getInstance().build(path)
                    .withString("novel_id", circleDetail.getBookId() + "")
                    .withString("page_from", "")
                    .withString("title_from", "")
                    .navigation();
        }
    }


    public void setCircleDetail(CircleDetail circleDetail) {
        this.circleDetail = circleDetail;
        // The detail must be non-null, because every field is read from it without a check.
        tvTagBar.setText(circleDetail.getBookName());
        tvDescBar.setText("" + TextFormatter.formatCount(circleDetail.getFansNum()) + "" + TextFormatter.formatCount(circleDetail.getPostNum()));
        ImageLoader2.with(getContext()).load(circleDetail.getImgUrl(),2).into(viewTag);
        followTiny.setFollow(circleDetail.isFollowed());
    }

    /**
     * Updates the button and writes attStatus "2" for followed or "1" otherwise into the stored
     * detail, then redraws the counts from that detail. circleDetail is dereferenced here, so
     * setCircleDetail must have run first.
     */
    public void setFollowed(boolean isFollow) {
        followTiny.setFollow(isFollow);
        circleDetail.setAttStatus(isFollow?"2":"1");
        tvDescBar.setText("" + TextFormatter.formatCount(circleDetail.getFansNum()) + "" + TextFormatter.formatCount(circleDetail.getPostNum()));
    }

    public void setOnFollowClickListener(OnFollowClickListener followClickListener) {
        this.followClickListener = followClickListener;
    }
}
