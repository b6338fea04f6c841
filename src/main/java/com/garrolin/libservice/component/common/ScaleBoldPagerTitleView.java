/*
 * Pager tab title that scales between minScale and full size as pages scroll, and draws fake-bold
 * text while selected.
 */
package com.garrolin.libservice.component.common;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ScaleBoldPagerTitleView extends SimplePagerTitleView {
    private float minScale = 0.75f;

    public ScaleBoldPagerTitleView(Context context) {
        super(context);
    }

    public float getMinScale() {
        return minScale;
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {     // 实现缩放渐变
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear from minScale up to 1: with minScale 0.75 and enterPercent 0.5 the scale is 0.75
        // + 0.25 × 0.5 = 0.875.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {       // 实现缩放渐变
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter, from 1 down to minScale: leavePercent 0.5 gives 1 − 0.25 × 0.5 =
        // 0.875, and 1 gives 0.75.
        setScaleX(1.0f + (minScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (minScale - 1.0f) * leavePercent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
        invalidate();
    }

    public void setMinScale(float minScale) {
        // The new value takes effect from the next enter or leave callback.
        this.minScale = minScale;
    }
}
