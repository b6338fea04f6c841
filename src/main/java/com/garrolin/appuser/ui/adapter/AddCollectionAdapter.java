/*
 * Shows the user's collection lists as rows for picking one, marking the row whose list id equals
 * the chosen list. The adapter holds the chosen list. setSelectedList replaces it and rebinds
 * every row, and convert reads it while binding each row.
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
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.server.entity.community.CollectionList;

public class AddCollectionAdapter extends BaseAdapter<CollectionList, AddCollectionAdapter.ViewHolder> {

    private CollectionList selectedList;

    public AddCollectionAdapter(@NonNull Context context) {
        // The night or day row layout is picked once, at construction, so a later theme switch
        // does not change this adapter's rows.
        super(context, ThemeManager.getInstance().isNight() ? R.layout.user_item_dialog_group_night : R.layout.user_item_dialog_group);
    }

    @Override
    protected void convert(ViewHolder helper, CollectionList item) {
        helper.tvTitle.setText(item.getListName());
        // Ids are compared as strings. With no selection, the row id is compared with an empty
        // string instead of reading from a null list.
        helper.ivSelect.setSelected(TextUtils.equals(String.valueOf(item.getListId()), selectedList == null ? "" : String.valueOf(selectedList.getListId())));
    }

    public CollectionList getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(CollectionList selectedList) {
        this.selectedList = selectedList;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R2.id.tv_title)
        TextView tvTitle;
        @BindView(R2.id.tv_count)
        TextView tvCount;
        @BindView(R2.id.iv_select)
        ImageView ivSelect;

        public ViewHolder(@NonNull View view) {
            super(view);
            // ButterKnife.bind finds the matching _ViewBinding class for this holder and runs its
            // constructor, which fills the annotated fields below.
            ButterKnife.bind(this, view);
        }
    }
}
