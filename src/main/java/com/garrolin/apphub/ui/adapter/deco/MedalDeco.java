package com.garrolin.apphub.ui.adapter.deco;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Adds vertical spacing set by the caller in dp and converted to pixels once in the constructor.
 * Adapter positions 0 to 2 get the header spacing on top. Every other item gets the item spacing
 * on top, and every item gets the item spacing below. For example, MedalDeco(20, 6) puts 20dp
 * above the first three items, and items further down sit 12dp apart.
 */
public class MedalDeco extends RecyclerView.ItemDecoration {
    private int headerSpacing;
    private int itemSpacing;

    public MedalDeco(int headerDp, int itemDp) {
        headerSpacing = SizeUtils.dp2px(headerDp);
        itemSpacing = SizeUtils.dp2px(itemDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int adapterPosition = parent.getChildAdapterPosition(view);
        int top = 0, bottom = 0;
        // Positions 0, 1 and 2 are matched one by one, so exactly the first three items get
        // headerSpacing.
        if (adapterPosition == 0 || adapterPosition == 1 || adapterPosition == 2) {
            top = headerSpacing;
            bottom = itemSpacing;
        } else {
            top = itemSpacing;
            bottom = itemSpacing;
        }
        outRect.set(0, top, 0, bottom);
    }
}
