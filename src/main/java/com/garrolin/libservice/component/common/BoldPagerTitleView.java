/*
 * Pager tab title that draws its text fake-bold while selected and plain otherwise; color changes
 * come from SimplePagerTitleView.
 */
package com.garrolin.libservice.component.common;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class BoldPagerTitleView extends SimplePagerTitleView {

    public BoldPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // Setting the paint flag alone does not redraw the text, so invalidate follows.
        getPaint().setFakeBoldText(false);
        invalidate();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
        invalidate();
    }
}
