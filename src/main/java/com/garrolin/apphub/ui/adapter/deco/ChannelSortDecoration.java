/*
 * Spaces a horizontal row of items. The first item gets 16dp on the left and 7dp on the right.
 * Every other item gets 7dp on both sides, so neighbours end up 14dp apart.
 */
package com.garrolin.apphub.ui.adapter.deco;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class ChannelSortDecoration extends RecyclerView.ItemDecoration {
    private int spacing = SizeUtils.dp2px(7);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only position 0 gets the wider left margin. A view without a position reads -1 and is
        // spaced like the rest.
        int position = parent.getChildAdapterPosition(view);
        int left = 0, right = 0;
        if (position == 0) {
            left = SizeUtils.dp2px(16);
            right = spacing;
        } else {
            left = spacing;
            right = spacing;
        }
        outRect.set(left, 0, right, 0);
    }
}
