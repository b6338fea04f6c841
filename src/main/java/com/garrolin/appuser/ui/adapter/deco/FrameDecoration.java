/*
 * Gives each item a 4dp top inset and a 4dp bottom inset, except adapter positions 0 to 2, whose
 * top inset is four times larger at 16dp.
 */
package com.garrolin.appuser.ui.adapter.deco;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class FrameDecoration extends RecyclerView.ItemDecoration {
    private int frameSpacing = SizeUtils.dp2px(4);
    
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        int top, bottom;
        // Adjacent items therefore sit 8dp apart (one bottom plus one top inset), while the first
        // three items start 16dp below the list's top.
        if (position == 0 || position == 1 || position == 2) {
            top = 4 * frameSpacing;
            bottom = frameSpacing;
        } else {
            top = frameSpacing;
            bottom = frameSpacing;
        }
        outRect.set(0, top, 0, bottom);
    }
}
