/*
 * Shows a paged list of recommended books for one region and opens the manga or novel page for a
 * tapped item. initData requests the first page. Load-more increments the page counter and repeats
 * the request, and onRec and onRecError either append, end paging or step the counter back. Paging
 * stops when a page has fewer than 15 items.
 */
package com.garrolin.apphome.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.apphome.R;
import com.garrolin.apphome.mvp.presenter.SearchRecPresenter;
import com.garrolin.apphome.server.entity.NovelRec;
import com.garrolin.apphome.ui.adapter.SearchRecAdapter;
import com.garrolin.apphome.ui.contract.SearchRecContract;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.common.StateView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/fragment/rec")
public class SearchRecFragment extends BasePresenterFragment<SearchRecPresenter> implements SearchRecContract.IView {

    /**
     * Passed as the source title when an item is opened.
     */
    @Autowired(name = "region_name")
    String regionName;

    /**
     * Sent unchanged with every getRec request.
     */
    @Autowired(name = "region")
    int regionId;

    @BindView(R.id.rv_list)
    MyRecyclerView rvList;

    @BindView(R.id.stateView)
    StateView stateView;

    private SearchRecAdapter recAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_search_rec;
    }

    @Override
    protected void initView() {
        recAdapter = new SearchRecAdapter(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvList.setAdapter(recAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request uses the counter's current value. onRec treats a value of 1 as the
        // first page.
        getPresenter().getRec(regionId, page);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Load-more goes through requestRec, which advances page before asking for it.
        recAdapter.getLoadMoreModule().setOnLoadMoreListener(this::requestRec);

        recAdapter.setOnItemClickListener((adapter, view, position) -> onRecClick(adapter, view, position));
    }

    private void onRecClick(BaseQuickAdapter adapter, View view, int position) {
        // Each item chooses its own route from isManga. Its numeric resource id is sent as a
        // string under "novel_id".
        ARouter.getInstance().build(recAdapter.getItem(position).isManga() ? "/read/manga/detail" : "/read/novel")
                .withString("novel_id", String.valueOf(recAdapter.getItem(position).getResourceId()))
                .withString("page_from", "搜索推荐")
                .withString("title_from", regionName)
                .navigation();
    }

    @Override
    public void onRec(List<NovelRec> data) {
        stateView.hide();
        // A first page replaces the list. For example, 12 items end paging, while 15 items allow
        // requestRec to ask for page 2.
        if (page == 1) {
            if (data.isEmpty()) {
                recAdapter.setList(new ArrayList<>());
                recAdapter.loadMoreEnd();
                stateView.showEmpty();
            } else {
                recAdapter.setList(data);
                // A page with fewer than 15 items is the last one
                if (data.size() < 15) {
                    recAdapter.loadMoreEnd();
                } else {
                    recAdapter.loadMoreComplete();
                }
            }
        } else {
            if (data.isEmpty()) {
                // Steps back the increment from requestRec so the counter matches the last page
                // shown.
                page--;
                recAdapter.loadMoreEnd();
            } else {
                recAdapter.addData(data);
                if (data.size() < 15) {
                    recAdapter.loadMoreEnd();
                } else {
                    recAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onRecError(Throwable e) {
        // Branches on whether any items are shown rather than on page. A failure with nothing
        // loaded shows the error state; a failed later page steps page back so load-more can retry.
        if (recAdapter.getData().isEmpty()) {
            stateView.showError(e);
        } else if (page > 1) {
            page--;
            recAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            // Reached only when items are shown and page is not above 1. Load-more is ended here
            // rather than marked failed.
            recAdapter.loadMoreEnd();
        }
    }

    /**
     * Advances the counter and then requests that page for the same region.
     */
    private void requestRec() {
        page++;
        getPresenter().getRec(regionId, page);
    }
}
