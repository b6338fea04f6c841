/*
 * Adds 11dp of space above the item at adapter position 1 only. Every other item, position 0
 * included, gets no offset at all.
 */
package com.garrolin.apphub.ui.adapter.deco;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class NovelDecoration extends RecyclerView.ItemDecoration {

    private int topSpacing = SizeUtils.dp2px(11);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Left, right and bottom are always zero. Only the top changes, and only for position 1.
        outRect.set(0, position == 1 ? topSpacing : 0, 0, 0);
    }
}
