/*
 * Shows classification chips for a search filter and tracks which classification ids are toggled
 * on. toggleSelection edits the id list and redraws every row. convert reads the same list to mark
 * each chip selected and picks a day or night selector background.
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
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.server.entity.home.SortParams;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterAdapter extends BaseAdapter<SortParams, SearchFilterAdapter.ViewHolder> {
    /**
     * Ids in the order they were first selected, compared by String equality. A toggle removes an
     * id that is present and never adds a duplicate.
     */
    private List<String> selectedIds = new ArrayList<>();

    public SearchFilterAdapter(@NonNull Context context) {
        super(context, R.layout.home_item_search_filter);
    }

    public void toggleSelection(String id) {
        if (selectedIds.contains(id)) {
            selectedIds.remove(id);
        } else {
            selectedIds.add(id);
        }
        // Full refresh, because the toggled id can belong to any row.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, SortParams params) {
        holder.tvType.setText(params.getClassifyName());
        holder.tvType.setSelected(selectedIds.contains(params.getClassifyId()));
        if (isNight) {
            holder.tvType.setBackgroundResource(R.drawable.home_search_filter_night_selector);
        } else {
            holder.tvType.setBackgroundResource(R.drawable.home_search_filter_day_selector);
        }
    }

    /**
     * Returns the live list, not a copy. Changes made through it skip the refresh that
     * toggleSelection performs.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_type)
        TextView tvType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
