/*
 * Gives horizontal spacing in a row of items. The first item gets 16dp on both sides, and every
 * later item gets 16dp on its right only. Neighbours therefore sit 16dp apart with a 16dp margin
 * at each end.
 */
package com.garrolin.apphub.ui.adapter.deco;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class AttachmentDecoration extends RecyclerView.ItemDecoration {
    private int spacing = SizeUtils.dp2px(16);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view with no adapter position gets -1 here and takes the else branch, so it only gets
        // right spacing.
        int position = parent.getChildAdapterPosition(view);
        int left = 0, right = 0;
        if (position == 0) {
            left = spacing;
            right = spacing;
        } else {
            right = spacing;
        }
        outRect.set(left, 0, right, 0);
    }
}
