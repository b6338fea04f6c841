/*
 * Plays a thumbs-up Lottie animation, loaded from the thumb_up.json asset, when the view is set
 * up. The animation view comes from the item_thumb layout.
 */
package com.garrolin.libservice.component.community;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libservice.R;
import com.garrolin.libservice.R2;

public class ThumbView extends BaseView {
    @BindView(R2.id.animation_view)
    LottieAnimationView mAnimationView;

    public ThumbView(Context context) {
        this(context, null);
    }

    public ThumbView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // Looping is off and the repeat count is 1, so the animation plays, repeats once and
        // stops, making two passes in total.
        mAnimationView.loop(false);
        mAnimationView.setRepeatCount(1);
        // The animation is loaded from the app's assets by file name and starts right away.
        mAnimationView.setAnimation("thumb_up.json");
        mAnimationView.playAnimation();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_thumb;
    }
}
