/*
 * Lists RepoParam items as selectable text chips and marks the row whose position equals
 * selectedPosition. The row is highlighted through the view's selected state, with a day or night
 * selector drawable. setSelectedPosition changes the mark and redraws every row.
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
import com.garrolin.apphome.server.entity.RepoParam;
import com.garrolin.libbase.base.adapter.BaseAdapter;


public class RepoParamAdapter extends BaseAdapter<RepoParam, RepoParamAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first row shows as selected until another position is set.
     */
    private int selectedPosition;

    public RepoParamAdapter(@NonNull Context context) {
        super(context, R.layout.home_item_repo_param);
    }

    @Override
    protected void convert(ViewHolder helper, RepoParam item) {
        helper.tvItem.setText(item.getClassifyName());
        // Compares against the holder's layout position, so a row is highlighted only when its
        // current position matches. For example, with selectedPosition 2, only the third row is
        // selected.
        helper.tvItem.setSelected(selectedPosition == helper.getLayoutPosition());
        // The background is chosen from the inherited isNight flag, and the selector drawable
        // reacts to the selected state set above.
        helper.tvItem.setBackgroundResource(isNight ? R.drawable.home_repo_param_selector_night : R.drawable.home_repo_param_selector);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh is needed because both the old and the new selected rows must be rebound.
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
