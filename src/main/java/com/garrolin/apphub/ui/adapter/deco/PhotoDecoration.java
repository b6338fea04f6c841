/*
 * Spaces a three-column photo grid so each cell gives up the same width while the outer margin is
 * 16dp and inner gaps are 5dp. Item 0 gets only vertical offsets. From item 1 on, columns cycle 0,
 * 1, 2. For each column, left plus right equals cellSize (14dp), for 42dp across the row, the same
 * 42dp that UploadAdapter subtracts from the screen width.
 */
package com.garrolin.apphub.ui.adapter.deco;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class PhotoDecoration extends RecyclerView.ItemDecoration {
    private int edgeSpacing = SizeUtils.dp2px(16);
    /**
     * dp2px(42) is divided by 3 as an integer. At 3x density that is 126 / 3 = 42px, or 14dp.
     */
    private int cellSize = SizeUtils.dp2px(42) / 3;
    private int gapSpacing = SizeUtils.dp2px(5);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each item gets 2.5dp above and below, so vertically stacked items sit 5dp apart.
        int top = SizeUtils.dp2px(2.5f);
        int bottom = SizeUtils.dp2px(2.5f);
        int left = 0, right = 0;
        int position = parent.getChildAdapterPosition(view);
        // Item 0 gets no side offsets; the rest are laid out in three columns.
        if (position != 0) {
            // Subtracting 1 makes item 1 column 0, item 2 column 1 and item 4 column 0 again.
            int index = (position - 1) % 3;
            switch (index) {
                case 0:
                    left = edgeSpacing;
                    // Left is 16dp and right is 14 - 16 = -2dp.
                    right = cellSize - left;
                    break;
                case 1:
                    // Left is 5 - (14 - 16) = 7dp and right is 14 - 7 = 7dp. The -2dp from column
                    // 0 plus these 7dp leaves a 5dp gap.
                    left = gapSpacing - (cellSize - edgeSpacing);
                    right = cellSize - (gapSpacing - (cellSize - edgeSpacing));
                    break;
                case 2:
                    right = edgeSpacing;
                    // Right is 16dp and left is 5 - (14 - 7) = -2dp. With column 1's right of 7dp,
                    // that again gives a 5dp gap.
                    left = gapSpacing - (cellSize - (gapSpacing - (cellSize - right)));
                    break;
                default:
                    break;
            }
        }
        outRect.set(left, top, right, bottom);
    }
}
