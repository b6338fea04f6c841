/*
 * Shows classification cells for reading preferences and keeps two independent lists of selected
 * classification ids. selectFirst and selectSecond toggle an id in one list and redraw, and
 * convert marks a cell selected by checking both lists.
 */
package com.garrolin.libservice.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.R;
import com.garrolin.libservice.server.entity.home.SortParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读偏好的分类格子。两组选择各自保存（first：男生，second：女生），select 在所在组里切换该分类；
 * 当前列表里被所在组选中的格子显示为选中。一组至少选一项才有效。
 */
public class PreferAdapter extends BaseAdapter<SortParams, BaseViewHolder> {
    private final List<String> firstIds = new ArrayList<>();
    private final List<String> secondIds = new ArrayList<>();

    public PreferAdapter(Context context) {
        super(context, R.layout.item_prefer);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SortParams item) {
        TextView tvName = holder.getView(R.id.tv_name);
        tvName.setText(item.getClassifyName());
        // A cell is shown selected if its id is in either list, not only in the list for the group
        // currently on screen.
        tvName.setSelected(firstIds.contains(item.getClassifyId()) || secondIds.contains(item.getClassifyId()));
    }

    public void selectFirst(String id) {
        toggle(firstIds, id);
    }

    public void selectSecond(String id) {
        toggle(secondIds, id);
    }

    private void toggle(List<String> ids, String id) {
        // remove returns false when the id was absent, so a second call with the same id removes
        // it again, and a list never holds duplicates.
        if (!ids.remove(id)) {
            ids.add(id);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the field itself, so changes made by the caller bypass toggle and the redraw.
     */
    public List<String> getFirstIds() {
        return firstIds;
    }

    public List<String> getSecondIds() {
        return secondIds;
    }

    public boolean isFirstValid() {
        return !firstIds.isEmpty();
    }

    public boolean isSecondValid() {
        return !secondIds.isEmpty();
    }
}
