/*
 * Adds horizontal padding to a three-column grid that follows a header item, leaving the header at
 * position 0 unpadded.
 */
package com.garrolin.appuser.userinterfaces.adapters.deco;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class ShelfHeaderDecoration extends RecyclerView.ItemDecoration {
    private int first = SizeUtils.dp2px(7);
    private int gap = SizeUtils.dp2px(34)/3;
    private int ll = SizeUtils.dp2px(10);
    public ShelfHeaderDecoration() {
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view with no adapter position reports -1, and in Java -2 % 3 is -2, so it matches no
        // branch and gets zero offsets.
        int position = parent.getChildAdapterPosition(view);
        int left = 0;
        int right = 0;
        // position 0 is the header; the rest are laid out three per row
        if (position != 0) {
            // Adjacent items always share ll between them and the outer edges get first; at
            // density 1, first=7, gap=11 and ll=10 give columns (7,4), (6,5), (5,7), so 4+6 and
            // 5+5 both make 10.
            if ((position - 1) % 3 == 0) {
                left = first;
                right = gap - first;
            } else if ((position - 1) % 3 == 1) {
                left = ll - (gap - first);
                right = gap - left;
            } else if((position - 1) % 3 == 2) {
                right = first;
                left = ll - (gap - (ll - (gap - right)));
            }
        }
        outRect.set(left, 0, right, 0);
    }
}
