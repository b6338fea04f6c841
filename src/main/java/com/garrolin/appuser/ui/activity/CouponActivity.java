/*
 * Lists an account's coupons page by page; the presenter fetches them and delivers the result to
 * onList or onListError. The inherited state field is the page number: initData requests it after
 * choosing the account, pull-to-refresh resets it to 1, and load-more adds 1 before each request.
 * The callbacks use state to choose between replacing and appending adapter rows. They step the
 * page back when a later page is empty or fails.
 */
package com.garrolin.appuser.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.CouponPresenter;
import com.garrolin.appuser.server.entity.Coupon;
import com.garrolin.appuser.ui.adapter.CouponAdapter;
import com.garrolin.appuser.ui.adapter.deco.CouponDecoration;
import com.garrolin.appuser.ui.contract.CouponContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表
 */
@Route(path = "/user/coupon")
public class CouponActivity extends BasePresenterActivity<CouponPresenter> implements CouponContract.IView {
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;

    /**
     * Is 0 when the route carries no accountId, and initData then falls back to AccountIdManager.
     */
    @Autowired(name = "accountId")
    int accountId;

    private CouponAdapter adapter;

    @Override
    protected void initListener() {
        super.initListener();
        // The listener on adapter.getLoadMoreModule() needs adapter, which initView creates.
        mFreshView.setOnRefreshListener(this::reloadFirstPage);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
    }


    /**
     * Refresh restarts at page 1 with the accountId chosen in initData, so onList replaces every
     * row.
     */
    private void reloadFirstPage(RefreshLayout refreshLayout) {
        state = 1;
        getPresenter().getList(state, accountId);
    }

    /**
     * Is incremented before the request so onList, which checks state, treats the result as a
     * later page; for example, 1 becomes 2.
     */
    private void loadNextPage() {
        state += 1;
        getPresenter().getList(state, accountId);
    }

    @Override
    protected void initData() {
        super.initData();
        // Any value of 0 or below, including the missing-extra default, is replaced by the stored
        // account id before the first request, so both -1 and 0 fall back.
        if (accountId <= 0) {
            accountId = AccountIdManager.getInstance().getAccountId();
        }
        getPresenter().getList(state, accountId);
    }

    @Override
    protected void initView() {
        adapter = new CouponAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new CouponDecoration());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_coupon;
    }

    @Override
    public void onList(List<Coupon> coupons) {
        // Runs on every successful response, so a stale empty or error screen and the refresh
        // spinner are cleared before the rows change.
        stateView.hide();
        mFreshView.finishRefresh();
        // Page 1 replaces the adapter contents; later pages are appended with addData().
        if (state == 1) {
            if (coupons.isEmpty()) {
                // Passes a fresh empty list instead of coupons, which removes rows left over from
                // before a refresh.
                adapter.setList(new ArrayList<>());
                adapter.loadMoreEnd(true);
                stateView.showEmpty();
            } else {
                adapter.setList(coupons);
                // 15 counts as a full page: 14 coupons takes the same call as an empty page, 15
                // calls loadMoreComplete().
                if (coupons.size() < 15)
                    adapter.loadMoreEnd(true);
                else
                    adapter.loadMoreComplete();
            }
        } else {
            if (coupons.isEmpty()) {
                // Keeps state on the last page that returned coupons, for example 3 back to 2, and
                // then paging ends.
                state -= 1;
                adapter.loadMoreEnd(true);
            } else {
                adapter.addData(coupons);
                if (coupons.size() < 15)
                    adapter.loadMoreEnd(true);
                else
                    adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void onListError(Throwable throwable) {
        mFreshView.finishRefresh();
        // The full-screen error appears only while getData() is empty; otherwise a failed later page steps
        // state back and is marked failed so load-more can retry it, and loadMoreEnd() is called for page 1.
        if (adapter.getData().isEmpty())
            stateView.showError(throwable);
        else if (state > 1) {
            // With state at 3 this returns it to 2, so the next loadNextPage raises it to 3 and
            // requests the same page again.
            state -= 1;
            adapter.getLoadMoreModule().loadMoreFail();
        } else
            adapter.loadMoreEnd();
    }
}
