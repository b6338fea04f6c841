/*
 * Lists selectable option values as text cells whose look comes from a selector background. The
 * adapter only toggles each cell's selected state by position, and the drawable chosen for day or
 * night renders that state. Nothing is selected until setSelectedPosition is called.
 */
package com.garrolin.apphome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphome.R;
import com.garrolin.apphome.server.entity.SortValue;
import com.garrolin.libbase.base.adapter.BaseAdapter;


public class SortValueAdapter extends BaseAdapter<SortValue, SortValueAdapter.ViewHolder> {

    /**
     * -1 matches no layout position, so no value starts selected.
     */
    private int selectedPosition = -1;

    public SortValueAdapter(@NonNull Context context) {
        super(context, R.layout.home_item_sort_value);
    }

    @Override
    protected void convert(ViewHolder holder, SortValue item) {
        holder.tvValue.setText(item.getText());
        // Only the view's selected state is changed; the selector background set below decides how
        // it looks.
        holder.tvValue.setSelected(selectedPosition == holder.getLayoutPosition());
        // The background is set on every bind so a recycled cell follows the current isNight
        // value.
        holder.tvValue.setBackgroundResource(isNight ? R.drawable.home_option_selector_night : R.drawable.dialog_option_selector);
    }

    /**
     * Passing -1 clears the selection; all rows are rebound so the old cell loses its selected
     * state.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_value)
        TextView tvValue;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
