/*
 * Splits horizontal insets across three columns, chosen by adapter position modulo 3. It keeps a
 * 7dp outer margin and a 10dp gap, and every column gets the same total inset of (7 + 7 + 10 +
 * 10)dp / 3.
 */
package com.garrolin.appuser.ui.adapter.deco;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class ShellDecoration extends RecyclerView.ItemDecoration {
    private int edgeSpacing = SizeUtils.dp2px(7);
    private int columnWidth = SizeUtils.dp2px(34) / 3;
    private int itemGap = SizeUtils.dp2px(10);
    
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int right = 0;
        int left = 0;
        int column = position % 3;

        // At 3px per dp columns 0, 1 and 2 get left/right insets of 21/13, 17/17 and 13/21 px, so
        // each sums to 34 and adjoining insets make the 30px gap. An unknown position (-1) matches
        // no branch and keeps zero insets.
        if (column == 0) {
            // 第一列
            left = edgeSpacing;
            right = columnWidth - left;
        } else if (column == 1) {
            // 中间列: 左右间距相等
            right = columnWidth - (itemGap - (columnWidth - edgeSpacing));
            left = itemGap - (columnWidth - edgeSpacing);
        } else if (column == 2) {
            // 最后一列
            right = edgeSpacing;
            left = itemGap - (columnWidth - (itemGap - (columnWidth - right)));
        }
        outRect.set(left, 0, right, 0);
        
    }
}
