/*
 * Spaces RecyclerView items vertically, using two dp values that the constructor converts to
 * pixels once.
 */
package com.garrolin.apphome.ui.adapter.deco;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class TypeDeco extends RecyclerView.ItemDecoration {

    private int topSpacing;
    private int bottomSpacing;

    /**
     * Arguments are in dp; the fields hold pixels.
     */
    public TypeDeco(int topSpacing, int bottomSpacing) {
        this.topSpacing = SizeUtils.dp2px(topSpacing);
        this.bottomSpacing = SizeUtils.dp2px(bottomSpacing);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Positions 0 and 1 get topSpacing above them, and every other item gets bottomSpacing
        // above. Every item also gets bottomSpacing below. For example, TypeDeco(10, 5) at density
        // 2 puts 20px over the first two items, and 10px below one item plus 10px above the next
        // leaves 20px between later rows.
        outRect.set(0, position == 0 || position == 1 ? this.topSpacing : this.bottomSpacing, 0, this.bottomSpacing);
    }
}
