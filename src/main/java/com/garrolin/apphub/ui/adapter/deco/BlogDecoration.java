/*
 * Adds vertical spacing of 9dp. The first item gets it above and below, and every later item only
 * below. Items sit 9dp apart with 9dp at the top and bottom of the list.
 */
package com.garrolin.apphub.ui.adapter.deco;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class BlogDecoration extends RecyclerView.ItemDecoration {

    private int spacing = SizeUtils.dp2px(9);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view without an adapter position gets -1 and falls into the else branch.
        int position = parent.getChildAdapterPosition(view);
        int top = 0, bottom = 0;
        if (position == 0) {
            top = spacing;
            bottom = spacing;
        } else {
            bottom = spacing;
        }
        outRect.set(0, top, 0, bottom);
    }
}
