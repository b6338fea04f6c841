/*
 * Adds a 10dp top inset above the item at adapter position 0 only; every other item, including one
 * whose position is unknown, gets zero insets.
 */
package com.garrolin.appuser.ui.adapter.deco;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class CouponDecoration extends RecyclerView.ItemDecoration {
    private int firstItemOffset = SizeUtils.dp2px(10);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The base call zeroes outRect, and set() below overwrites all four sides anyway.
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int top = 0;
        if (position == 0) top = firstItemOffset;
        outRect.set(0, top, 0, 0);
    }
}
