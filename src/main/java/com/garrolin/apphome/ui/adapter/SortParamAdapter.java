/*
 * Lists category names with one row highlighted by position. The selected row shows its underline
 * view, takes the style colour and fake bold text; the others hide the line and use the title
 * colour. Each colour is picked from a day or night resource by the inherited isNight flag.
 * setSelectedPosition moves the highlight and redraws every row.
 */
package com.garrolin.apphome.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.apphome.R;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.server.entity.home.SortParams;

public class SortParamAdapter extends BaseAdapter<SortParams, SortParamAdapter.ViewHolder> {

    /**
     * Defaults to 0, so the first row is highlighted until setSelectedPosition is called; it is
     * compared with each holder's layout position.
     */
    private int selectedPosition;

    public SortParamAdapter(@NonNull Context context) {
        super(context, R.layout.home_item_sort_params);
    }

    @Override
    protected void convert(ViewHolder holder, SortParams item) {
        if (selectedPosition == holder.getLayoutPosition()) {
            holder.viewLine.setVisibility(View.VISIBLE);
            holder.tvText.setTextColor(ContextCompat.getColor(context, isNight?R.color.text_style_night:R.color.text_style));
            holder.tvText.getPaint().setFakeBoldText(true);
        } else {
            // INVISIBLE keeps the line's space, so selecting or deselecting a row does not change
            // its height.
            holder.viewLine.setVisibility(View.INVISIBLE);
            holder.tvText.setTextColor(ContextCompat.getColor(context, isNight?R.color.text_title_night:R.color.text_title));
            holder.tvText.getPaint().setFakeBoldText(false);
        }
        holder.tvText.setText(item.getClassifyName());
    }

    /**
     * Rebinds every row, not just the old and new ones, so the previous highlight is cleared; a
     * position outside the list leaves no row highlighted.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_text)
        TextView tvText;
        @BindView(R.id.view_line)
        View viewLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
