/*
 * Lists ranking tabs by name and marks one, chosen by position, as selected. The selected tab
 * shows its background image with white text. The others remove that image and use the darker 333
 * text colour. Every colour comes from a day or night resource per the inherited isNight flag.
 * setSelectedPosition moves the mark and redraws all rows.
 */
package com.garrolin.apphome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphome.R;
import com.garrolin.apphome.server.entity.SortTab;
import com.garrolin.libbase.base.adapter.BaseAdapter;

public class SortTabAdapter extends BaseAdapter<SortTab, SortTabAdapter.ViewHolder> {

    /**
     * Defaults to 0, so the first tab starts selected.
     */
    private int selectedPosition;

    public SortTabAdapter(@NonNull Context context) {
        super(context, R.layout.home_item_sort_tab);
    }

    @Override
    protected void convert(ViewHolder holder, SortTab item) {
        // The name is set before the branch because it does not depend on selection.
        holder.tvType.setText(item.getRankName());
        if (selectedPosition == holder.getLayoutPosition()) {
            holder.ivBg.setVisibility(View.VISIBLE);
            holder.tvType.setTextColor(ContextCompat.getColor(context, isNight ? R.color.text_white_night:R.color.color_white));
        } else {
            // GONE, unlike INVISIBLE, lets the background image take no layout space on unselected
            // tabs.
            holder.ivBg.setVisibility(View.GONE);
            holder.tvType.setTextColor(ContextCompat.getColor(context, isNight ? R.color.text_333_night:R.color.text_333));
        }
    }

    /**
     * A full data-set refresh is needed so the previously selected tab is rebound and loses its
     * background.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv_type)
        TextView tvType;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
