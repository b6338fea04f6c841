package com.garrolin.libservice.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.libbase.base.adapter.BaseAdapter;
import com.garrolin.libservice.R;
import com.garrolin.libservice.server.entity.home.SortParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读偏好的分类格子。男频（first）、女频（second）各记一组选中的分类 id，每组至少选一个才有效。
 */
public class PreferAdapter extends BaseAdapter<SortParams, BaseViewHolder> {
    private final List<String> firstIds = new ArrayList<>();
    private final List<String> secondIds = new ArrayList<>();

    public PreferAdapter(@NonNull Context context) {
        super(context, R.layout.item_prefer);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SortParams item) {
        holder.setText(R.id.tv_name, item.getClassifyName());
        holder.itemView.setSelected(firstIds.contains(item.getClassifyId()) || secondIds.contains(item.getClassifyId()));
        holder.getView(R.id.tv_name).setSelected(holder.itemView.isSelected());
    }

    /**
     * 男频：点一次选中，再点取消
     */
    public void selectFirst(String id) {
        toggle(firstIds, id);
    }

    /**
     * 女频：点一次选中，再点取消
     */
    public void selectSecond(String id) {
        toggle(secondIds, id);
    }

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

    private void toggle(List<String> ids, String id) {
        if (ids.contains(id)) {
            ids.remove(id);
        } else {
            ids.add(id);
        }
        notifyDataSetChanged();
    }
}
