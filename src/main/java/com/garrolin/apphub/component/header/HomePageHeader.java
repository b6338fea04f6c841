/*
 * Header bar for a user's page. setUserPage fills in the avatar, name and role tag, and shows the
 * follow button except on the current user's own page. A follow tap goes to the
 * OnFollowClickListener, and the owner reports the result through setFollow, which updates the
 * stored UserPage flag and redraws the button.
 */
package com.garrolin.apphub.component.header;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.component.TinyFollowButton;
import com.garrolin.apphub.ui.interfaces.OnFollowClickListener;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.component.user.UserTagView;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.user.UserPage;

/**
 * @Description 用户主页 header
 */
public class HomePageHeader extends BaseView {

    @BindView(R2.id.iv_head_bar)
    HeaderView ivHeadBar;
    @BindView(R2.id.tv_name_bar)
    TextView tvNameBar;
    @BindView(R2.id.viewFollowBar)
    TinyFollowButton viewFollowBar;
    @BindView(R2.id.view_tag_header)
    UserTagView userTagView;

    /**
     * Null until set, and follow taps are ignored while it is null.
     */
    private OnFollowClickListener followListener;
    private UserPage userPage;

    public HomePageHeader(Context context) {
        this(context, null);
    }

    public HomePageHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomePageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_header_home_page;
    }

    @Override
    protected void initView() {
    }

    /**
     * Fires only after both a listener and a user page are set; the fixed arguments carry no user
     * data, so the listener has to know the user on its own.
     */
    @OnClick(R2.id.viewFollowBar)
    public void onClick() {
        if (followListener != null && userPage != null) {
            followListener.onListenClick("", 0);
        }
    }

    /**
     * setUserPage must be called first, since this writes the follow flag into the stored page:
     * true stores 1 and false stores 0.
     */
    public void setFollow(boolean follow) {
        if (follow) {
            userPage.setIsAtt("1");
        } else {
            userPage.setIsAtt("0");
        }
        viewFollowBar.setFollow(userPage);
    }

    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.followListener = listener;
    }

    /**
     * user must not be null; it replaces the page that setFollow later changes.
     */
    public void setUserPage(UserPage user) {
        userPage = user;
        ivHeadBar.setUserInfoWithAuthor(user.getImgUrl(), user.getFrame(), String.valueOf(user.getCmUserId()), false, false);
        tvNameBar.setText(user.getNickName());
        // The follow button is hidden on the current user's own page
        if (TextUtils.equals(String.valueOf(user.getCmUserId()), UserManager.getInstance().getUserId())) {
            viewFollowBar.setVisibility(GONE);
        } else {
            viewFollowBar.setVisibility(VISIBLE);
        }
        viewFollowBar.setFollow(user);
        userTagView.setBlogType(user.getUserRole());
    }
}
