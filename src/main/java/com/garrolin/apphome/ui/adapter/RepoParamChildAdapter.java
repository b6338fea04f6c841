/*
 * Lists RepoParamChild items as text rows in which only the row at selectedPosition is marked
 * selected. Unlike RepoParamAdapter, it sets no background here, so the look comes from the row
 * layout. setSelectedPosition moves the mark and redraws all rows.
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
import com.garrolin.apphome.R2;
import com.garrolin.apphome.server.entity.RepoParamChild;
import com.garrolin.libbase.base.adapter.BaseAdapter;


public class RepoParamChildAdapter extends BaseAdapter<RepoParamChild, RepoParamChildAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first row is selected by default.
     */
    private int selectedPosition;

    public RepoParamChildAdapter(@NonNull Context context) {
        super(context, R.layout.home_item_repo_param_child);
    }

    @Override
    protected void convert(RepoParamChildAdapter.ViewHolder helper, RepoParamChild item) {
        helper.tvItem.setText(item.getClassifyName());
        // The selected state follows the holder's current layout position. For example, with
        // selectedPosition 0, only the top row is selected.
        helper.tvItem.setSelected(selectedPosition == helper.getLayoutPosition());
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so the previously selected one is cleared as well.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.tv_item)
        TextView tvItem;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
