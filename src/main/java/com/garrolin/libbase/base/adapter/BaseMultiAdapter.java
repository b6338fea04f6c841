/*
 * Multi-layout adapter base: it passes layout 0 to the parent, since each view type inflates its
 * own layout, and adds an inflate helper, list clearing and removal of a run of rows.
 */
package com.garrolin.libbase.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 多布局适配器：子类重写 getDefItemViewType 和 onCreateDefViewHolder，用 getItemView 填充布局。
 */
public abstract class BaseMultiAdapter<T, VH extends BaseViewHolder> extends BaseAdapter<T, VH> {

    public BaseMultiAdapter(Context context) {
        super(context, 0);
    }

    /**
     * 按 parent 的布局参数填充，不加入 parent。
     */
    protected View getItemView(@LayoutRes int layoutResId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /**
     * 清空列表（目录重建前）
     */
    public void clearChapters() {
        setList(new ArrayList<>());
    }

    /**
     * 收起一组：从 start 起移除 items 中出现的行（展开时它们紧跟在标题行后）
     */
    public void removeChapters(int start, List<T> items) {
        // Removes rows from start while List.contains, using equals, finds them in items, and
        // stops at the first row that is not or at the end: with data [A,a1,a2,B], start 1 and
        // items [a1,a2], two rows go.
        int count = 0;
        while (start < getData().size() && items.contains(getData().get(start))) {
            getData().remove(start);
            count++;
        }
        // Adapter positions include header rows, so the data index is shifted by
        // getHeaderLayoutCount before notifying.
        notifyItemRangeRemoved(start + getHeaderLayoutCount(), count);
        compatibilityDataSizeChanged(0);
    }
}
