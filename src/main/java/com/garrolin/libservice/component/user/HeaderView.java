/*
 * Round avatar widget that stacks an avatar, an optional frame, a border and a thin border ring,
 * and opens a user page when tapped. XML attributes read in the constructor set the avatar inset
 * and choose the borders; initView turns the inset into margins, and setUserInfo or
 * setUserInfoWithAuthor loads images and stores the user id and author flag that onHeaderClick
 * later sends along. With navigateOnClick off, taps go to an OnHeaderClickListener instead.
 */
package com.garrolin.libservice.component.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.util.image.ImageLoader;
import com.garrolin.libbase.util.image.ImageLoader2;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;

public class HeaderView extends BaseView {
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.iv_frame)
    ImageView ivFrame;
    @BindView(R2.id.iv_border)
    ImageView ivBorder;
    @BindView(R2.id.iv_thin)
    ImageView ivThin;

    /**
     * Id used for navigation; keeps its last value until a non-empty id is given or setUser_id is
     * called.
     */
    private String userId;
    /**
     * True routes taps to the user page; false hands them to headerClickListener.
     */
    private boolean navigateOnClick = true;
    private boolean isAuthor;

    private OnHeaderClickListener headerClickListener;

    /**
     * Inset of the avatar on every side, in pixels; the border inset is derived from it.
     */
    private float innerMargin;
    private boolean hasBorder;
    private boolean thinBorder;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // Without attributes, as with the code-only constructor, the fields keep their Java
        // defaults: zero inset and no borders.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HeaderView);
        // The fallback 16 is taken as raw pixels, since TypedArray.getDimension returns pixels.
        innerMargin = typedArray.getDimension(R.styleable.HeaderView_inner_margin, 16);
        hasBorder = typedArray.getBoolean(R.styleable.HeaderView_has_border, false);
        thinBorder = typedArray.getBoolean(R.styleable.HeaderView_thin_border, false);

        typedArray.recycle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_head;
    }

    @Override
    protected void initView() {
        setOnClickListener(this::onHeaderClick);
        ViewGroup.MarginLayoutParams avatarLayoutParams = (ViewGroup.MarginLayoutParams) ivAvatar.getLayoutParams();
        avatarLayoutParams.topMargin = (int) innerMargin;
        avatarLayoutParams.bottomMargin = (int) innerMargin;
        avatarLayoutParams.leftMargin = (int) innerMargin;
        avatarLayoutParams.rightMargin = (int) innerMargin;
        ivAvatar.setLayoutParams(avatarLayoutParams);

        ViewGroup.MarginLayoutParams borderLayoutParams = (ViewGroup.MarginLayoutParams) ivBorder.getLayoutParams();
        // The border sits 1dp (thin) or 2dp (normal) further out than the avatar: with innerMargin
        // 16px and density 3, a normal border gets 16 - 6 = 10px.
        borderLayoutParams.topMargin = (int) innerMargin - SizeUtils.dp2px(thinBorder ? 1 : 2);
        borderLayoutParams.bottomMargin = (int) innerMargin - SizeUtils.dp2px(thinBorder ? 1 : 2);
        borderLayoutParams.leftMargin = (int) innerMargin - SizeUtils.dp2px(thinBorder ? 1 : 2);
        borderLayoutParams.rightMargin = (int) innerMargin - SizeUtils.dp2px(thinBorder ? 1 : 2);
        ivBorder.setLayoutParams(borderLayoutParams);
    }

    public void setUserInfo(String avatar, String frame, String user_id, boolean navigateOnClick) {
        this.navigateOnClick = navigateOnClick;
        // Plain setUserInfo always clears the author flag; setUserInfoWithAuthor is the way to
        // pass one.
        isAuthor = false;
        if (!TextUtils.isEmpty(avatar) && ivAvatar != null) {
            ImageLoader2.with(getContext()).load(avatar).into(ivAvatar);
        }
        if (ivAvatar != null){
            if (!TextUtils.isEmpty(frame)){
                ivFrame.setVisibility(VISIBLE);
                ImageLoader.with(getContext()).load(frame).into(ivFrame);
            } else{
                // INVISIBLE rather than GONE keeps the frame's space in the layout.
                ivFrame.setVisibility(INVISIBLE);
            }
        }

        // An empty id keeps the previous userId instead of clearing it.
        if (!TextUtils.isEmpty(user_id)) {
            this.userId = user_id;
        }

        // Borders are only made visible here and never hidden again.
        if (hasBorder) {
            ivBorder.setVisibility(VISIBLE);
        }

        if (thinBorder) {
            ivThin.setVisibility(VISIBLE);
        }
    }

    public void setUserInfoWithAuthor(String avatar, String frame, String user_id, boolean navigateOnClick, boolean isAuthor) {
        this.navigateOnClick = navigateOnClick;
        // Same loading as setUserInfo, but the caller decides whether the user page opens with
        // isAuthor set.
        this.isAuthor = isAuthor;
        if (!TextUtils.isEmpty(avatar) && ivAvatar != null) {
            ImageLoader2.with(getContext()).load(avatar).into(ivAvatar);
        }
        if (ivAvatar != null){
            if (!TextUtils.isEmpty(frame)){
                ivFrame.setVisibility(VISIBLE);
                ImageLoader.with(getContext()).load(frame).into(ivFrame);
            } else{
                ivFrame.setVisibility(INVISIBLE);
            }
        }

        if (!TextUtils.isEmpty(user_id)) {
            this.userId = user_id;
        }

        if (hasBorder) {
            ivBorder.setVisibility(VISIBLE);
        }

        if (thinBorder) {
            ivThin.setVisibility(VISIBLE);
        }
    }

    private void onHeaderClick(View view) {
        // The listener is optional; with navigation off and no listener a tap does nothing.
        if (!navigateOnClick) {
            if (headerClickListener != null){
                headerClickListener.onHeadClick();
            }
        } else {
            // Without an id there is no navigation, so a tap before any id is set is ignored.
            if (!TextUtils.isEmpty(userId)) {
                ARouter.getInstance()
                        .build("/community/user/page")
                        .withString("user_id", userId)
                        .withBoolean("isAuthor", isAuthor)
                        .navigation();
            }
        }
    }

    public void setOnHeaderClickListener(OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    /**
     * Sets the id directly, unlike setUserInfo, so an empty or null value stops navigation.
     */
    public void setUser_id(String user_id) {
        this.userId = user_id;
    }

    public interface OnHeaderClickListener {
        void onHeadClick();
    }
}
