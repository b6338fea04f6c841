/*
 * Item decoration that adds fixed left and right offsets to every item in a RecyclerView; the dp
 * values are converted to pixels once in the constructor.
 */
package com.garrolin.libbase.widget.decoration;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表的间距：每项左边留 left dp，右边留 right dp。
 */
public class HorizontalDeco extends RecyclerView.ItemDecoration {
    private final int left;
    private final int right;

    /**
     * @param left  每项左侧间距（dp）
     * @param right 每项右侧间距（dp）
     */
    public HorizontalDeco(int left, int right) {
        // System density is read once; e.g. 8 dp at density 2.75 is 22 px after rounding.
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.left = Math.round(left * density);
        this.right = Math.round(right * density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // No vertical offset; two neighbouring items are separated by the right offset of one plus
        // the left offset of the next.
        outRect.set(left, 0, right, 0);
    }
}
