/*
 * Tab title for a MagicIndicator navigator with fake-bold text whose color jumps between the
 * normal and selected colors only when a tab is selected or deselected.
 */
package com.garrolin.libservice.component.magic;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 描述：粗体标题View，根据选中状态切换不同颜色，无渐变
 */
public class BoldColorPagerTitleView extends SimplePagerTitleView {

    public BoldColorPagerTitleView(Context context) {
        super(context);
        this.getPaint().setFakeBoldText(true);
    }

    /**
     * Left empty so the text is not tinted while the pager scrolls; onSelected and onDeselected
     * set the final color.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }
}
