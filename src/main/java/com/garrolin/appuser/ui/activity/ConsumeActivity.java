/*
 * Shows the consumption record list with pull-to-refresh and paged loading. refreshList resets
 * page to 1 and loadMore increments it; both call the presenter, whose onList or onListError
 * callback then replaces or appends rows and tells the load-more module whether more pages remain.
 * A page shorter than 15 rows ends paging, and an empty or failed later page steps page back so
 * the next load asks for it again.
 */
package com.garrolin.appuser.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.appuser.mvp.presenter.ConsumePresenter;
import com.garrolin.appuser.server.entity.result.Consume;
import com.garrolin.appuser.ui.adapter.ConsumeAdapter;
import com.garrolin.appuser.ui.contract.ConsumeContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/user/consume")
public class ConsumeActivity extends BasePresenterActivity<ConsumePresenter> implements ConsumeContract.IView {
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    private ConsumeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_consume;
    }

    @Override
    protected void initView() {
        adapter = new ConsumeAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // page is inherited; the first load uses whatever value it holds at this point.
        getPresenter().loadConsumeList(page);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mFreshView.setOnRefreshListener(this::refreshList);
        // Reaching the end of the list fires loadMore, which advances page before the request.
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void refreshList(RefreshLayout refreshLayout) {
        page = 1;
        getPresenter().loadConsumeList(page);
    }

    private void loadMore() {
        page ++;
        getPresenter().loadConsumeList(page);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Consume consume = this.adapter.getItem(position);
        // Only records flagged by showDetail open the detail screen, passing the order id and the
        // book name as orderName.
        if (consume.showDetail()) {
            ARouter.getInstance()
                    .build("/user/consume/detail")
                    .withInt("orderId", consume.getOrderId())
                    .withString("orderName", consume.getBookName())
                    .navigation();
        }
    }

    @Override
    public void onList(List<Consume> data) {
        stateView.hide();
        mFreshView.finishRefresh();
        // Page 1 replaces the list: for example 15 rows keep load-more open, 9 rows end it, and 0
        // rows clear the list and show the empty state.
        if (page == 1) {
            if (data.isEmpty()) {
                adapter.setList(new ArrayList<>());
                adapter.loadMoreEnd();
                stateView.showEmpty();
            } else {
                adapter.setList(data);
                // 不足一页（15 条）说明已没有更多
                if (data.size() < 15) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

            }
        } else {
            if (data.isEmpty()) {
                // Stepping back keeps page at the last page that held data, so a later loadMore
                // asks for the same next page.
                page --;
                adapter.loadMoreEnd();
            } else {
                // Later pages append; if page 3 returns 7 rows, they are added and loading ends.
                adapter.addData(data);
                if (data.size() < 15) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onListError(Throwable e) {
        mFreshView.finishRefresh();
        // With no items in getData(), the error goes to the state view; otherwise the list already on
        // screen is kept.
        if (adapter.getData().isEmpty()) {
            stateView.showError(e);
        } else if (page > 1) {
            // Stepping back lets the load-more retry, which increments again, request the same
            // page.
            page --;
            adapter.getLoadMoreModule().loadMoreFail();
        } else {
            // A failed refresh on page 1 with rows still shown keeps them and stops further
            // loading.
            adapter.loadMoreEnd();
        }
    }
}
