/*
 * Shows a floating message banner that slides left across the screen and then leaves on its own.
 * initAnimators reads the screen width, builds four animators on the container and sets the
 * initialized flag; showMessage does nothing until that flag is set. Once it is, showMessage fills
 * in the text and the sender avatar, plays the fade-in and slide-in together, and schedules the
 * exit on the container. The exit animators begin exactly where the entrance ends, so the banner
 * moves one travel distance in and a second one out.
 */
package com.garrolin.libservice.component.wife;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.garrolin.libbase.base.view.BaseWidget;
import com.garrolin.libservice.R;
import com.garrolin.libservice.component.user.HeaderView;
import com.garrolin.libservice.server.entity.home.MessageBody;

/**
 * 好运气飘窗
 */
public class LuckyFloating extends BaseWidget {
    @BindView(4011)
    HeaderView ivHeader;
    @BindView(4220)
    RelativeLayout rlFloating;
    @BindView(4417)
    TextView tvMsg;
    private MessageBody message;
    private int screenWidth;
    /**
     * Half of the screen width plus the banner width, in pixels; used as the length of both the
     * entrance slide and the exit slide.
     */
    private float translateDistance;

    /** 初始化状态标志 */
    private boolean initialized;

    /** 进入动画 */
    private ObjectAnimator fadeInAnimator;
    private ObjectAnimator slideInAnimator;

    /** 退出动画 */
    private ObjectAnimator fadeOutAnimator;
    private ObjectAnimator slideOutAnimator;

    /** 延时退出任务 */
    private final Runnable exitRunnable = this::startExitAnimation;

    public LuckyFloating(@NonNull Context context) {
        this(context, null);
    }

    public LuckyFloating(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyFloating(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @OnClick(4220)
    public void onClick() {
    }

    @Override
    protected void initAnimators() {
        this.screenWidth = ScreenUtils.getScreenWidth();
        float itemWidth = SizeUtils.dp2px(279f);
        // Example: a 1080 px screen at density 3 turns 279 dp into 837 px, so the distance is
        // (1080 + 837) / 2 = 958.5 px.
        this.translateDistance = (screenWidth + itemWidth) / 2;

        // 初始化进入动画 (渐变显示和滑动显示)
        fadeInAnimator = ObjectAnimator.ofFloat(rlFloating, "alpha", 0.3f, 1f);
        slideInAnimator = ObjectAnimator.ofFloat(rlFloating, "translationX", 0f, -translateDistance);

        // 初始化退出动画 (渐变隐藏和滑动隐藏)
        fadeOutAnimator = ObjectAnimator.ofFloat(rlFloating, "alpha", 1f, 0.3f);
        // Starts at -translateDistance, where the entrance stops, so the banner doesn't jump
        // before it leaves; it ends two distances left of its laid-out position.
        slideOutAnimator = ObjectAnimator.ofFloat(rlFloating, "translationX", -translateDistance, -2 * translateDistance);

        // showMessage checks this flag, so any message that arrives before the animators exist is
        // dropped.
        initialized = true;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_floating_lucky;
    }

    private void startExitAnimation() {
        AnimatorSet exitSet = new AnimatorSet();
        exitSet.setDuration(1000); // 设定 1000 毫秒的持续时间
        exitSet.setInterpolator(new AccelerateInterpolator());
        exitSet.playTogether(fadeOutAnimator, slideOutAnimator);

        exitSet.start();
    }

    public void showMessage(MessageBody message) {
        // Any exception thrown while updating the views or starting the animation is caught here
        // and not passed to the caller.
        try {
            if (!this.initialized) return;
            if (rlFloating != null) {

                this.message = message;

                tvMsg.setText(message.getMsg());
                ivHeader.setUserInfo(this.message.getSendUserImgUrl(), "", String.valueOf(this.message.getSendUserId()), true);

                AnimatorSet entranceSet = new AnimatorSet();
                entranceSet.setDuration(1000);
                entranceSet.setInterpolator(new DecelerateInterpolator());
                entranceSet.playTogether(fadeInAnimator, slideInAnimator);
                entranceSet.start();

                // Cancelling first keeps just one exit pending, so each new message restarts the 4
                // s countdown; after the 1 s entrance, the banner rests for about 3 s.
                rlFloating.removeCallbacks(exitRunnable);
                rlFloating.postDelayed(exitRunnable, 4000);
            }
        } catch (Exception e) {

        }
    }
}
