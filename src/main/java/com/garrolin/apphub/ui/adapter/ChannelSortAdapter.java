/*
 * Shows a row of sort choices, one label per ChannelSort, with at most one position marked as
 * selected and styled for day or night. The adapter holds the selected position.
 * setSelectedPosition stores it and redraws every row. convert compares that position with each
 * holder's layout position to set the label's selected state, which the colour state list and
 * background then render.
 */
package com.garrolin.apphub.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphub.R;
import com.garrolin.apphub.server.entity.ChannelSort;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.manager.ThemeManager;

public class ChannelSortAdapter extends BaseAdapter<ChannelSort, ChannelSortAdapter.ViewHolder> {
    /**
     * Starts at 0, so the first row shows as selected until setSelectedPosition is called. It is
     * compared against layout positions, which count any header rows.
     */
    private int selectedPosition;

    public ChannelSortAdapter(@NonNull Context context) {
        super(context, R.layout.community_item_channel_sort);
    }

    @Override
    protected void convert(ViewHolder holder, ChannelSort item) {
        holder.tvSort.setText(item.getText());
        holder.tvSort.setSelected(selectedPosition == holder.getLayoutPosition());
        // The theme is read on every bind, so calling refresh after a theme change restyles every
        // row.
        if (ThemeManager.getInstance().isNight()) {
            holder.tvSort.setBackgroundResource(R.drawable.community_channel_sort_default_night);
            holder.tvSort.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.community_channel_sort_selector_night));
        } else {
            holder.tvSort.setBackgroundResource(R.drawable.community_channel_sort_selector);
            holder.tvSort.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.community_channel_sort_selector));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_sort)
        TextView tvSort;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
