/*
 * Adds fixed vertical spacing to every RecyclerView item. The constructor converts the dp amounts
 * to pixels once, and getItemOffsets applies them as top and bottom insets with no horizontal
 * inset.
 */
package com.garrolin.libbase.widget.decoration;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 纵向列表的间距：每项上边留 top dp，下边留 bottom dp。
 */
public class VerticalDeco extends RecyclerView.ItemDecoration {
    private final int top;
    private final int bottom;

    /**
     * @param top    每项上方间距（dp）
     * @param bottom 每项下方间距（dp）
     */
    public VerticalDeco(int top, int bottom) {
        // Uses the system display density, so 8 dp at density 2.75 rounds to 22 px.
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.top = Math.round(top * density);
        this.bottom = Math.round(bottom * density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, top, 0, bottom);
    }
}
