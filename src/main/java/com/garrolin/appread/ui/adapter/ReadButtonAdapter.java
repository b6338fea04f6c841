/*
 * Shows a row of reading-style buttons, one per Drawable, and marks the selected one. Item
 * position i stands for style i. Each bind gives the item's stroke the outline drawable of the
 * selected style, but shows it only on the item at the selected position. setSelectedStyle stores
 * the choice and rebinds every item.
 */
package com.garrolin.appread.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.libbase.base.adapter.BaseAdapter;

public class ReadButtonAdapter extends BaseAdapter<Drawable,ReadButtonAdapter.ViewHolder> {
    /**
     * Index of the selected style. Values 0 to 3 pick an outline drawable, and the value is also
     * compared against layout positions.
     */
    private int selectedStyle = 0;

    public ReadButtonAdapter(@NonNull Context mContext) {
        super(mContext, R.layout.read_item_sytle_button);
    }

    @Override
    protected void convert(ViewHolder holder, Drawable item) {
        holder.ivNight.setVisibility(View.GONE);
        // Example: with selectedStyle 2, every item gets the green outline, yet only item 2 shows
        // it. A value outside 0 to 3 leaves the stroke background unchanged.
        switch (selectedStyle){
            case 0:
                holder.ivStroke.setBackgroundResource(R.drawable.read_button_stroke_white);
                break;
            case 1:
                holder.ivStroke.setBackgroundResource(R.drawable.read_button_stroke_yellow);
                break;
            case 2:
                holder.ivStroke.setBackgroundResource(R.drawable.read_button_stroke_green);
                break;
            case 3:
                holder.ivStroke.setBackgroundResource(R.drawable.read_button_stroke_night);
                break;
        }
        if(holder.getLayoutPosition() == selectedStyle){
            holder.ivStroke.setVisibility(View.VISIBLE);
        }else {
            holder.ivStroke.setVisibility(View.GONE);
        }
        // The night image appears only on the item at position 3, whichever style is selected.
        holder.ivNight.setVisibility(holder.getLayoutPosition() == 3 ? View.VISIBLE : View.GONE);
        holder.rlBg.setBackground(item);
    }
    /**
     * Rebinds all items because both the outline drawable and the stroke's visibility depend on
     * this value.
     */
    public void setSelectedStyle(int selectedStyle) {
        this.selectedStyle = selectedStyle;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.iv_stroke)
        ImageView ivStroke;
        @BindView(R2.id.iv_night)
        ImageView ivNight;
        @BindView(R2.id.rl_bg)
        RelativeLayout rlBg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
