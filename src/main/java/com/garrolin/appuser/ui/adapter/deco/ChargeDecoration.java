/*
 * Splits horizontal insets across three columns, chosen by adapter position modulo 3. It keeps a
 * 12dp outer margin and a 12dp gap between neighbours, and gives every column the same total
 * inset, so the cells stay equally wide.
 */
package com.garrolin.appuser.ui.adapter.deco;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 充值页面的网格布局分割线
 */
public class ChargeDecoration extends RecyclerView.ItemDecoration {
    private int sideSpacing = SizeUtils.dp2px(12);
    /**
     * The per-item total inset is the two outer margins plus the two gaps, shared by three
     * columns: (12 + 12 + 12 + 12)dp / 3 = 16dp.
     */
    private int columnWidth = SizeUtils.dp2px(48) / 3;
    private int itemGap = SizeUtils.dp2px(12);
    
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int right = 0;
        int left = 0;
        int column = position % 3;

        // At 3px per dp the left/right insets come out as 36/12, 24/24 and 12/36 px for columns 0,
        // 1 and 2. Each pair sums to 48px, and adjoining insets add up to the 36px gap. An unknown
        // position (-1) matches no branch and gets no inset.
        if (column == 0) {
            // 第一列
            left = sideSpacing;
            right = columnWidth - left;
        } else if (column == 1) {
            // 中间列: 左右间距相等
            right = columnWidth - (itemGap - (columnWidth - sideSpacing));
            left = itemGap - (columnWidth - sideSpacing);
        } else if (column == 2) {
            // 最后一列
            right = sideSpacing;
            left = itemGap - (columnWidth - (itemGap - (columnWidth - right)));
        }
        outRect.set(left, 0, right, 0);
        
    }
}
