/*
 * Lists lucky-bag messages with pull-to-refresh and load-more paging. The inherited state field
 * holds the current page number: refresh sets it to 1, load-more increments it, and initData
 * requests whatever page it holds. onList replaces the rows on page 1 and appends them on later
 * pages, and steps the page back when a later page comes back empty. onListError steps it back
 * above page 1, so the next load-more asks for the same page again. A page with fewer than 15 rows
 * stops load-more.
 */
package com.garrolin.appmsg.ui.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.garrolin.appmsg.R;
import com.garrolin.appmsg.mvp.presenter.MsgBagPresenter;
import com.garrolin.appmsg.server.entity.MsgBag;
import com.garrolin.appmsg.ui.adapters.MsgBagAdapter;
import com.garrolin.appmsg.ui.contract.MsgBagContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;

import java.util.List;

/**
 * 福袋消息：下拉刷新，滑到底加载下一页（每页15条，不足15条即到底；加载更多由列表做，刷新布局的默认 footer 不加载）
 */
@Route(path = "/msg/bag")
public class MsgBagActivity extends BasePresenterActivity<MsgBagPresenter> implements MsgBagContract.IView {
    private MyRefreshLayout mFreshView;
    private StateView stateView;
    private MsgBagAdapter adapter;

    /**
     * Implementing LoadMoreModule on MsgBagAdapter enables the adapter's load-more module, which
     * initListener needs for getLoadMoreModule().
     */
    private static class PagedAdapter extends MsgBagAdapter implements LoadMoreModule {
        PagedAdapter(Context context) {
            super(context);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_activity_bag;
    }

    @Override
    protected void initView() {
        mFreshView = findViewById(R.id.mFreshView);
        stateView = findViewById(R.id.stateView);
        MyRecyclerView rvList = findViewById(R.id.rv_list);
        adapter = new PagedAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mFreshView.setOnRefreshListener(layout -> {
            state = 1;
            getPresenter().getMsgBag(state);
        });
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            state++;
            getPresenter().getMsgBag(state);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().getMsgBag(state);
    }

    @Override
    public void onList(List<MsgBag> list) {
        stateView.hide();
        mFreshView.finishRefresh();
        // Page 1 replaces every row, so a refresh drops the old data. An empty first page shows
        // the empty view after the hide() above.
        if (state == 1) {
            adapter.setList(list);
            if (list.isEmpty()) {
                stateView.showEmpty();
            }
        } else if (list.isEmpty()) {
            // An empty later page adds nothing, so the page number steps back to the last page
            // that had data; for example, an empty page 3 leaves state at 2.
            state--;
        } else {
            adapter.addData(list);
        }
        // For example, 15 rows marks load-more complete so the next page can load, while 7 rows
        // ends it. The 15 must match the page size in MsgBagPresenter.
        if (list.size() < 15) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onListError(Throwable e) {
        mFreshView.finishRefresh();
        adapter.getLoadMoreModule().loadMoreFail();
        // Undoes the load-more increment so a retry requests the same page; page 1 stays at 1.
        if (state > 1) {
            state--;
        }
        // The error view is shown only when the list is empty; rows that are already visible stay
        // on screen.
        if (adapter.getData().isEmpty()) {
            stateView.showError(e);
        }
    }
}
