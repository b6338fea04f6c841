/*
 * Tab title that keeps the parent's color blending and adds scaling, shrinking the leaving tab and
 * enlarging the entering one in step with the pager's scroll fraction.
 */
package com.garrolin.libservice.component.magic;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 描述：标题颜色切换时的缩放的View
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    /**
     * Scale of a fully deselected title; a fully entered title is drawn at 1.0.
     */
    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);   // 实现颜色渐变
        // Linear from minScale up to 1: with 0.75 and enterPercent 0.5 the scale is 0.75 + 0.25 *
        // 0.5 = 0.875.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);  // 实现颜色渐变
        // Mirror of onEnter, from 1 down to minScale: leavePercent 0.5 with 0.75 also gives 0.875.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        // Takes effect at the next onEnter or onLeave call; the current scale is left as it is.
        this.minScale = minScale;
    }
}
