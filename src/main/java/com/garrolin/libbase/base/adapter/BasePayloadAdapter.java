/*
 * Sends plain binds into the three-argument convert, so each subclass writes a single binding
 * method for full and partial refreshes.
 */
package com.garrolin.libbase.base.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 支持局部刷新的适配器：所有绑定都走 convert(VH, T, List)，整行绑定时 payloads 为 null，
 * notifyItemChanged(position, payload) 时为非空列表。
 */
public abstract class BasePayloadAdapter<T, VH extends BaseViewHolder> extends BaseAdapter<T, VH> {

    public BasePayloadAdapter(Context context, @LayoutRes int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    protected void convert(VH holder, T item) {
        // Passing null here is what separates a full bind from a payload refresh, so a subclass
        // must bind every view when payloads is null.
        convert(holder, item, null);
    }

    /**
     * Declared again as abstract so that every subclass has to implement the payload form.
     */
    @Override
    protected abstract void convert(VH holder, T item, List<?> payloads);
}
