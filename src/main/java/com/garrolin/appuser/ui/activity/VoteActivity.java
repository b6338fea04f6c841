/*
 * Paged list of vote records. Load-more requests page + 1, pull-to-refresh requests page 1, and
 * the presenter answers with onList or onError. The page field is shared state: it is moved before
 * each request and stepped back when a later page fails or comes back empty, so the next load-more
 * asks for the same page again. Page 1 results replace the list and drive the empty and error
 * states; later pages append to it.
 */
package com.garrolin.appuser.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.VotePresenter;
import com.garrolin.appuser.server.entity.VoteRecord;
import com.garrolin.appuser.ui.adapter.VoteAdapter;
import com.garrolin.appuser.ui.contract.VoteContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/vote")
public class VoteActivity extends BasePresenterActivity<VotePresenter> implements VoteContract.IView {
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    private VoteAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_vote;
    }

    @Override
    protected void initData() {
        super.initData();
        // The first request uses whatever page holds when data setup runs.
        getPresenter().getVoteList(page);
    }

    @Override
    protected void initView() {
        adapter = new VoteAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
    }


    @Override
    protected void initListener() {
        super.initListener();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        mFreshView.setOnRefreshListener(this::reloadFirstPage);
    }

    private void loadNextPage() {
        // Advanced before the request; onError and an empty onList undo this.
        page++;
        getPresenter().getVoteList(page);
    }

    private void reloadFirstPage(RefreshLayout refreshLayout) {
        page = 1;
        getPresenter().getVoteList(page);
    }
    @Override
    public void onError(Throwable e) {
        mFreshView.stopRefreshIfActive();
        // A failed first page shows the error state; a failed later page rolls page back and marks
        // load-more failed so the same page can be fetched again.
        if (page == 1) {
            stateView.showError(e);
        } else {
            page--;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onList(List<VoteRecord> data) {
        stateView.hide();
        mFreshView.stopRefreshIfActive();
        if (page == 1) {
            // An empty first page clears any rows left from an earlier load and shows the empty
            // state.
            if (data.isEmpty()) {
                adapter.setList(new ArrayList<>());
                adapter.loadMoreEnd(true);
                stateView.showEmpty();
            } else {
                adapter.setList(data);
                // Fewer than 20 rows is treated as the last page, e.g. 13 rows ends load-more
                // while exactly 20 keeps it open.
                if (data.size() < 20) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else if (data.isEmpty()) {
            // If the total is a multiple of 20, the extra request returns nothing and lands here;
            // page is stepped back to the last page that had data.
            page--;
            adapter.loadMoreEnd();
        } else {
            adapter.addData(data);
            if (data.size() < 20) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }

    }
}
