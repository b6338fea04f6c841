/*
 * Adds a 16dp top inset above the items at adapter positions 0 and 1 and gives every other item
 * zero insets on all four sides.
 */
package com.garrolin.appuser.ui.adapter.deco;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class CardDecoration extends RecyclerView.ItemDecoration {
    private int topOffset = SizeUtils.dp2px(16);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int top;
        // A view whose adapter position is unknown (-1) falls to the else branch and gets no top
        // inset.
        if (position == 0 || position == 1) {
            top = topOffset;
        } else {
            top = 0;
        }
        outRect.set(0, top, 0, 0);
    }
}
