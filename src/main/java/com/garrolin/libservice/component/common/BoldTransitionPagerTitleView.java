/*
 * Pager tab title that switches fake-bold text on select and deselect. The enter and leave
 * callbacks only pass through to SimplePagerTitleView, so the scroll transition is the parent's
 * own.
 */
package com.garrolin.libservice.component.common;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class BoldTransitionPagerTitleView extends SimplePagerTitleView {

    public BoldTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // invalidate is needed because changing the paint alone does not redraw the text.
        getPaint().setFakeBoldText(false);
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
        invalidate();
    }
}
