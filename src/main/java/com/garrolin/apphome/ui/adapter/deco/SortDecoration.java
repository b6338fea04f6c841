/*
 * Adds a 17dp top gap above the first two adapter positions and no other spacing, so in a
 * two-column layout the whole first row is pushed down.
 */
package com.garrolin.apphome.ui.adapter.deco;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class SortDecoration extends RecyclerView.ItemDecoration {

    private int topOffset;

    public SortDecoration() {
        topOffset = SizeUtils.dp2px(17f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed, and such a
        // view gets no offset.
        outRect.set(0, position == 0 || position == 1 ? topOffset : 0, 0, 0);
    }
}
