/*
 * Lists groups (Group items) for picking one, and marks the row whose rack id equals
 * selectedRackId. The row layout is chosen once in the constructor from ThemeManager's night flag,
 * so a later theme change does not switch it. setSelectedRackId stores the choice and redraws
 * every row, and getSelectedRackId reads it back.
 */
package com.garrolin.appuser.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.server.entity.Group;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.manager.ThemeManager;

public class ShelfGroupAdapter extends BaseAdapter<Group, ShelfGroupAdapter.ViewHolder> {
    /**
     * Rack id of the marked group. It is null until setSelectedRackId is called.
     */
    private String selectedRackId;

    public ShelfGroupAdapter(@NonNull Context mContext) {
        super(mContext, ThemeManager.getInstance().isNight() ? R.layout.user_item_dialog_group_night : R.layout.user_item_dialog_group);
    }

    @Override
    protected void convert(ViewHolder holder, Group data) {
        holder.tvTitle.setText(data.getGroupName());
        // TextUtils.equals is true when both values are null. While nothing is selected, a Group
        // whose rack id is null is therefore shown as selected.
        holder.ivSelect.setSelected(TextUtils.equals(data.getRackId(), selectedRackId));
    }

    public String getSelectedRackId() {
        return selectedRackId;
    }

    public void setSelectedRackId(String selectedRackId) {
        // notifyDataSetChanged rebinds all rows, so the previously marked row loses its mark and
        // the new one gains it.
        this.selectedRackId = selectedRackId;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_count)
        TextView tvCount;
        @BindView(R2.id.iv_select)
        ImageView ivSelect;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
