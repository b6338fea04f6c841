package com.garrolin.appmsg.ui.activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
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
 * 福袋消息：下拉刷新，上拉加载下一页（每页15条，不足15条即到底）
 */
@Route(path = "/msg/bag")
public class MsgBagActivity extends BasePresenterActivity<MsgBagPresenter> implements MsgBagContract.IView {
    private MyRefreshLayout mFreshView;
    private StateView stateView;
    private MsgBagAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_activity_bag;
    }

    @Override
    protected void initView() {
        mFreshView = findViewById(R.id.mFreshView);
        stateView = findViewById(R.id.stateView);
        MyRecyclerView rvList = findViewById(R.id.rv_list);
        adapter = new MsgBagAdapter(this);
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
        mFreshView.setOnLoadMoreListener(layout -> {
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
        if (state == 1) {
            adapter.setList(list);
            if (list.isEmpty()) {
                stateView.showEmpty();
            }
        } else if (list.isEmpty()) {
            state--;
        } else {
            adapter.addData(list);
        }
        if (list.size() < 15) {
            mFreshView.finishLoadMoreWithNoMoreData();
        } else {
            mFreshView.finishLoadMore();
        }
    }

    @Override
    public void onListError(Throwable e) {
        mFreshView.finishRefresh();
        mFreshView.finishLoadMore(false);
        if (adapter.getData().isEmpty()) {
            stateView.showError(e);
        }
    }
}
