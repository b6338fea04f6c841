/*
 * A RecyclerView subclass that adds no behavior. Each of its three constructors passes its
 * arguments straight to the matching RecyclerView constructor, so it can be created in code or
 * inflated from XML with or without a default style.
 */
package com.garrolin.libbase.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 项目统一使用的 RecyclerView（与 RecyclerView 相同）
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
