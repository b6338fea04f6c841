package com.garrolin.libbase.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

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
}
