/*
 * Shows the user's orders as a paged vertical list with pull-to-refresh and load-more. The
 * inherited state field serves as the page number: refresh resets it to 1, load-more increments
 * it, and each request goes through the presenter. The presenter answers through onList or
 * onListError. From the page number and the size of the returned page, those callbacks decide
 * whether the list is replaced or appended and whether more pages may be requested, and they step
 * the page number back when a later page fails or comes back empty.
 */
package com.garrolin.appuser.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.OrderPresenter;
import com.garrolin.appuser.server.entity.Order;
import com.garrolin.appuser.ui.adapter.OrderAdapter;
import com.garrolin.appuser.ui.contract.OrderContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/order")
public class OrderActivity extends BasePresenterActivity<OrderPresenter> implements OrderContract.IView {
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;

    private OrderAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_order;
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().loadOrders(state);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both listeners use adapter, so initView must have run first; refresh restarts from page
        // 1, and load-more asks for the page after the current one.
        mFreshView.setOnRefreshListener(this::reloadFirstPage);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
    }

    @Override
    protected void initView() {
        adapter = new OrderAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvList.setAdapter(adapter);
    }

    @Override
    public void onList(List<Order> list) {
        // Any response hides the state view and stops the refresh spinner before the list is
        // touched.
        stateView.hide();
        mFreshView.finishRefresh();
        // Page 1 replaces the whole list, while any later page is appended to the rows already
        // shown.
        if (state == 1) {
            if (list.isEmpty()) {
                adapter.setList(new ArrayList<>());
                adapter.loadMoreEnd();
                stateView.showEmpty();
            } else {
                adapter.setList(list);
                // A page with fewer than 15 rows counts as the last one. For example, page 1 with
                // 9 orders ends load-more, while a full 15 leaves it open for page 2.
                if (list.size() < 15)
                    adapter.loadMoreEnd();
                else
                    adapter.loadMoreComplete();
            }
        } else {
            if (list.isEmpty()) {
                // An empty later page means the previous page was the last, so state steps back.
                // For example, an empty page 4 leaves state at 3, the last page that had rows.
                state--;
                adapter.loadMoreEnd();
            } else {
                adapter.addData(list);
                if (list.size() < 15)
                    adapter.loadMoreEnd();
                else
                    adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onListError(Throwable e) {
        mFreshView.finishRefresh();
        // If nothing is shown yet, the error view replaces the list. Otherwise the loaded rows
        // stay; a failed later page steps state back so load-more can retry it.
        if (adapter.getData().isEmpty())
            stateView.showError(e);
        else if (state > 1) {
            state--;
            adapter.getLoadMoreModule().loadMoreFail();
        } else
            adapter.loadMoreEnd();
    }

    private void reloadFirstPage(RefreshLayout refreshLayout) {
        state = 1;
        getPresenter().loadOrders(state);
    }

    private void loadNextPage() {
        state++;
        getPresenter().loadOrders(state);
    }
}
