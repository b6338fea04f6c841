/*
 * Supplies the footer views for the fans-ranking list. The root is inflated from
 * read_load_more_fans, and each state getter returns one child of that root by id. The load-more
 * module then shows the view that matches the list's current state.
 */
package com.garrolin.appread.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.garrolin.appread.R;

/**
 * 粉丝榜列表底部的加载更多：加载中、点击重试、没有更多
 */
public class FansRankLoadMoreView extends BaseLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        // attachToRoot is false because the list adds the footer itself; parent is passed only to
        // give the view its layout params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.read_load_more_fans, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.tv_loading);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.tv_complete);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.tv_end);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.tv_fail);
    }
}
