/*
 * Base list adapter that keeps the context and a night-mode flag from construction and wraps the
 * load-more module's end and complete calls.
 */
package com.garrolin.libbase.base.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.orhanobut.hawk.Hawk;

/**
 * 列表适配器基类（BaseRecyclerViewAdapterHelper 3.x）。子类重写 convert(VH, T)。
 * 加载更多的三个方法只用于实现了 LoadMoreModule 的子类。
 */
public abstract class BaseAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    protected Context context;
    /**
     * 创建时的夜间模式（Hawk "modeNight"，与 BaseActivity、BarView 相同）；子类可以改写。
     */
    protected boolean isNight;

    public BaseAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.context = context;
        // Read once from Hawk with false as the default; a later change to the stored mode is not
        // seen by an existing adapter unless a subclass updates isNight.
        this.isNight = Hawk.get("modeNight", false);
    }

    /**
     * 没有更多数据：显示结束视图，不再触发加载。
     */
    public void loadMoreEnd() {
        getLoadMoreModule().loadMoreEnd();
    }

    /**
     * 没有更多数据；gone 为 true 时不显示结束视图。
     */
    public void loadMoreEnd(boolean gone) {
        getLoadMoreModule().loadMoreEnd(gone);
    }

    /**
     * 本页加载完成，可以再次触发加载。
     */
    public void loadMoreComplete() {
        getLoadMoreModule().loadMoreComplete();
    }
}
