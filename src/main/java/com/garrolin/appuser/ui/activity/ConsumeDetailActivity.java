/*
 * Shows the ConsumeDetail rows of one order page by page, asking the presenter for each page and
 * filling the adapter in the onDetail and onDetailError callbacks. The inherited state field acts
 * as the page number: initData requests whatever page state holds, pull-to-refresh resets it to 1,
 * and load-more adds 1 before asking. The callbacks read state to decide whether to replace or
 * append rows. They step it back when a later page comes back empty or fails.
 */
package com.garrolin.appuser.ui.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.ConsumeDetailPresenter;
import com.garrolin.appuser.server.entity.ConsumeDetail;
import com.garrolin.appuser.ui.adapter.ConsumeDetailAdapter;
import com.garrolin.appuser.ui.contract.ConsumeDetailContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BarView;
import com.garrolin.libservice.component.common.StateView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/consume/detail")
public class ConsumeDetailActivity extends BasePresenterActivity<ConsumeDetailPresenter>
        implements ConsumeDetailContract.IView {

    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    @BindView(R2.id.barView)
    BarView barView;
    private ConsumeDetailAdapter adapter;

    /**
     * Stays at its field default of 0 when the route carries no orderId extra, and that 0 is then
     * sent to getDetail.
     */
    @Autowired(name = "orderId")
    int orderId;

    /**
     * May be null when the extra is missing; initView sets the bar title only when this is
     * non-empty and otherwise leaves the title alone.
     */
    @Autowired(name = "orderName")
    String orderName;

    @Override
    protected void initListener() {
        super.initListener();
        // This dereferences adapter, which initView creates, so running it before initView would
        // throw NullPointerException.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        mFreshView.setOnRefreshListener(this::reloadFirstPage);
    }

    /**
     * Pull-to-refresh starts over at page 1, so onDetail sees state 1 and replaces the whole list.
     */
    private void reloadFirstPage(RefreshLayout refreshLayout) {
        state = 1;
        getPresenter().getDetail(state,orderId);
    }

    /**
     * Advances state before the request so onDetail knows which page arrived; with two pages
     * shown, state becomes 3 and page 3 is requested.
     */
    private void loadNextPage() {
        state += 1;
        getPresenter().getDetail(state,orderId);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests whatever page state holds at startup rather than forcing page 1.
        getPresenter().getDetail(state,orderId);
    }

    @Override
    protected void initView() {
        adapter = new ConsumeDetailAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        if (!TextUtils.isEmpty(orderName))
            barView.setTitle(orderName);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_consume_detail;
    }

    @Override
    public void onDetail(List<ConsumeDetail> details) {
        // Runs on every successful response, so a leftover empty or error screen and the refresh
        // spinner are cleared before the rows change.
        stateView.hide();
        mFreshView.finishRefresh();
        // Page 1 replaces the adapter contents; any later page is appended with addData().
        if (state == 1) {
            if (details.isEmpty()) {
                // Uses an empty list rather than the result, which clears rows kept from before a
                // refresh that now returns nothing.
                adapter.setList(new ArrayList<>());
                adapter.loadMoreEnd(true);
                stateView.showEmpty();
            } else {
                adapter.setList(details);
                // 15 is treated as a full page: 14 rows takes the same call as an empty page, and
                // 15 calls loadMoreComplete() instead.
                if (details.size() < 15)
                    adapter.loadMoreEnd(true);
                else
                    adapter.loadMoreComplete();
            }
        } else {
            if (details.isEmpty()) {
                // Keeps state on the last page that had rows, for example 3 back to 2, and then
                // paging ends.
                state -= 1;
                adapter.loadMoreEnd(true);
            } else {
                adapter.addData(details);
                if (details.size() < 15)
                    adapter.loadMoreEnd(true);
                else
                    adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onDetailError(Throwable throwable) {
        mFreshView.finishRefresh();
        // The full-screen error appears only while getData() is empty; otherwise a failed later page steps
        // state back and is marked failed, and page 1 ends paging; the state view stays hidden.
        if (adapter.getData().isEmpty())
            stateView.showError(throwable);
        else if (state > 1) {
            state -= 1;
            adapter.getLoadMoreModule().loadMoreFail();
        } else
            adapter.loadMoreEnd();
    }
}
