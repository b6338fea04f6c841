/*
 * Follow label view like BarFollowButton, but built on BaseView and using the _15 drawables;
 * callers set its state through setFollow.
 */
package com.garrolin.apphub.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.view.BaseView;

public class FollowButton extends BaseView {

    @BindView(R2.id.tv_follow)
    TextView tvFollow;

    public FollowButton(@NonNull Context context) {
        this(context, null);
    }

    public FollowButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.community_item_button_follow;
    }

    /**
     * Marks the label selected when followed and empties its text. It switches the background to
     * community_followed_15 when followed and to bg_style_gradient_15 otherwise. tvFollow is used
     * without a null check, so binding must already have happened.
     */
    public void setFollow(boolean isFollow) {
        tvFollow.setSelected(isFollow);
        if (isFollow) {
            tvFollow.setText("");
            tvFollow.setBackgroundResource(R.drawable.community_followed_15);
        } else {
            tvFollow.setText("");
            tvFollow.setBackgroundResource(R.drawable.bg_style_gradient_15);
        }
    }
}
