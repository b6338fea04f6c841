/*
 * Lists Purchase entries through AutoPurchaseAdapter, with pull-to-refresh, paged load-more and a
 * per-row close button that removes an entry. The inherited state field acts as the page number.
 * Page 1 replaces the list, later pages append, and a page of fewer than 15 items ends load-more.
 * Refresh, retry and removing the last row all reset state to 1 and reload.
 */
package com.garrolin.appread.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.appread.R;
import com.garrolin.appread.R2;
import com.garrolin.appread.mvp.presenter.PurchasePresenter;
import com.garrolin.appread.server.entity.Purchase;
import com.garrolin.appread.ui.adapter.AutoPurchaseAdapter;
import com.garrolin.appread.ui.contract.PurchaseContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.report.AdReportHelper;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/read/purchase")
public class PurchaseActivity extends BasePresenterActivity<PurchasePresenter> implements PurchaseContract.IView {

    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;

    private AutoPurchaseAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.read_activity_purchase;
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests whatever page number the inherited state currently holds.
        getPresenter().getPurchaseList(state);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The adapter is created in initView, so this registration needs initView to have run
        // already.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        mFreshView.setOnRefreshListener(this::onRefresh);
        stateView.setOnStateListener(this::onRetry);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
    }

    @Override
    protected void initView() {
        adapter = new AutoPurchaseAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        // Only children registered here reach the child-click listener, so tv_close is what
        // triggers onItemChildClick.
        adapter.addChildClickViewIds(R.id.tv_close);
    }

    @Override
    public void onList(List<Purchase> dataList) {
        stateView.hide();
        mFreshView.finishRefresh();
        // state tells the response apart: 1 means a fresh first page that replaces the list, and
        // any higher value is a load-more page to append.
        if (state == 1) {
            if (dataList.isEmpty()) {
                adapter.setList(new ArrayList<>());
                adapter.loadMoreEnd();
                stateView.showEmpty();
            } else {
                adapter.setList(dataList);
                // The page size of 15 is implied. For example, 15 items calls loadMoreComplete and
                // allows another request, while 14 calls loadMoreEnd and stops paging.
                if (dataList.size() < 15) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (dataList.isEmpty()) {
                // Undoes the increment made in loadNextPage, so state again names the last page
                // that returned data.
                state--;
                adapter.loadMoreEnd();
            } else {
                adapter.addData(dataList);
                if (dataList.size() < 15) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onListError(Throwable throwable) {
        mFreshView.finishRefresh();
        // With nothing on screen, the error goes to the state view, whose retry calls onRetry.
        // With rows already shown, load-more is just stopped and the rows stay.
        if (adapter.getData().isEmpty()) {
            stateView.showError(throwable);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onRemove(int position) {
        // The position is only used when it still indexes a row, so an out-of-range value does not
        // throw.
        if (position >= 0 && position<adapter.getData().size()){
            adapter.removeAt(position);
        }
        // Once the last row is gone, the list reloads from page 1; an empty reply then shows the
        // empty state, or any remaining entries are listed.
        if (adapter.getData().isEmpty()) {
            state = 1;
            getPresenter().getPurchaseList(state);
        }
    }

    private void loadNextPage() {
        // The increment happens before the request, so onList sees state above 1 and appends.
        state++;
        getPresenter().getPurchaseList(state);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Purchase purchase = this.adapter.getItem(position);
        if (view.getId() == R.id.tv_close) {
            // The row position travels with the request, so the presenter can hand it back to
            // onRemove for removing that row.
            getPresenter().removePurchase(String.valueOf(purchase.getResourceId()),position);
            AdReportHelper.report(String.valueOf(purchase.getResourceId()), purchase.getResourceName(),"0");
        }
    }

    /**
     * Pull-to-refresh restarts from page 1, so the reply replaces the list instead of appending.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        state = 1;
        getPresenter().getPurchaseList(state);
    }

    private void onRetry() {
        state = 1;
        getPresenter().getPurchaseList(state);
    }
}
