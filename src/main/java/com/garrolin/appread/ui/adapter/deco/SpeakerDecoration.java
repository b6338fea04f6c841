/*
 * Sets left and right insets for items laid out in four columns, so the outer columns sit
 * edgeSpacing from the sides and each of the three inner gaps is innerSpacing wide. All three
 * spacings are computed from the screen width once, when the decoration is built.
 */
package com.garrolin.appread.ui.adapter.deco;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

public class SpeakerDecoration extends RecyclerView.ItemDecoration {
    private int edgeSpacing = SizeUtils.dp2px(22);
    private int spanSpacing = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(296)) / 4;
    private int innerSpacing = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(296) - SizeUtils.dp2px(44)) / 3;

    // Splits the free width of four columns so the outer edges get edgeSpacing
    // and neighbouring items end up innerSpacing apart.
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position yields -1, and -1 % 4 is -1, so it falls to the final
        // else and gets zero insets.
        int spanIndex = position % 4;
        int left;
        int right;
        // Example with 488px of free width and 44px edges: spanSpacing is 122 and innerSpacing is
        // 133. The columns get 44/78, 55/67, 66/56 and 77/44, so each inner gap sums to 133
        // (78+55).
        if (spanIndex == 0) {
            left = edgeSpacing;
            right = spanSpacing - left;
        } else if (spanIndex == 1) {
            left = innerSpacing - (spanSpacing - edgeSpacing);
            right = spanSpacing - left;
        } else if (spanIndex == 2) {
            left = innerSpacing - (spanSpacing - (innerSpacing - (spanSpacing - edgeSpacing)));
            right = spanSpacing - (innerSpacing - (spanSpacing - (innerSpacing - (spanSpacing - edgeSpacing))));
        } else if (spanIndex == 3) {
            left = innerSpacing - (spanSpacing - (innerSpacing - (spanSpacing - (innerSpacing - (spanSpacing - edgeSpacing)))));
            right = edgeSpacing;
        } else {
            left = 0;
            right = 0;
        }
        outRect.set(left, 0, right, 0);
    }
}
