/*
 * Shows one channel's notices as a paged list, using state as the page sent to MsgListPresenter.
 * initData requests the current state, pull-to-refresh resets it to 1, and load-more raises it by
 * one. Every response returns through onList or onListError, which use state to decide whether to
 * replace or append rows, when to end load-more, and when to step state back so the same page is
 * asked for again. Tapping a row's content area hands that item's jump data to JumpManager.
 */
package com.garrolin.appmsg.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.appmsg.R;
import com.garrolin.appmsg.R2;
import com.garrolin.appmsg.mvp.presenter.MsgListPresenter;
import com.garrolin.appmsg.server.entity.MsgItem;
import com.garrolin.appmsg.server.entity.MsgJump;
import com.garrolin.appmsg.ui.adapter.MsgActionAdapter;
import com.garrolin.appmsg.ui.contract.MsgListContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.manager.JumpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动通知
 */
@Route(path = "/msg/action")
public class ActionsActivity extends BasePresenterActivity<MsgListPresenter> implements MsgListContract.IView {
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    /**
     * Read in initData, so it has to be filled from the Intent before the first request. It stays
     * 0 if the extra is missing.
     */
    @Autowired(name = "channelId")
    int channelId;

    /**
     * Built in initView and dereferenced in initListener, so initView has to run first.
     */
    private MsgActionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_activity_action;
    }

    @Override
    protected void initView() {
        adapter = new MsgActionAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        // Only rl_content is registered, so child clicks reach onActionItemClick from that view
        // alone, and the id check there matches it.
        adapter.addChildClickViewIds(R.id.rl_content);
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().getMsgList(channelId, state);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The lambda's adapter parameter hides the field, which is why onActionItemClick reads
        // this.adapter.
        adapter.setOnItemChildClickListener((adapter, view, position) ->onActionItemClick(adapter, view, position));
        mFreshView.setOnRefreshListener(layout ->refreshActions(layout));
        adapter.getLoadMoreModule().setOnLoadMoreListener(()->loadMoreActions());
    }

    private void onActionItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.rl_content) {
            MsgItem current = this.adapter.getItem(position);
            // A tap on an item whose canJump is false does nothing.
            if (current.canJump()){
                JumpManager.getInstance().jump(current.getConnType(), current.getJumpParam(),
                        current.getConnUrl(), "通知", "通知");
            }
        }
    }

    private void refreshActions(RefreshLayout layout) {
        state = 1;
        getPresenter().getMsgList(channelId, state);
    }

    private void loadMoreActions() {
        // Raised before the request. If that page comes back empty, onList steps it back so the
        // next load-more asks for the same page.
        state++;
        getPresenter().getMsgList(channelId, state);
    }

    @Override
    public void onList(List<MsgItem> list) {
        stateView.hide();
        // Called on every response, including load-more ones.
        mFreshView.finishRefresh();
        if (state==1){
            if (list.isEmpty()){
                // Clears rows left from an earlier load, so a refresh with no results shows only
                // the empty view.
                adapter.setList(new ArrayList<>());
                adapter.loadMoreEnd();
                stateView.showEmpty();
            }else {
                adapter.setList(list);
                // Fewer than 15 rows closes load-more. For example, 9 rows calls loadMoreEnd,
                // while 15 rows calls loadMoreComplete and keeps paging open.
                if (list.size()<15){
                    adapter.loadMoreEnd();
                }else {
                    adapter.loadMoreComplete();
                }
            }
        }else {
            if (list.isEmpty()){
                // Example: at state 3, an empty page drops state back to 2 and load-more ends.
                state--;
                adapter.loadMoreEnd();
            }else {
                adapter.addData(list);
                if (list.size()<15){
                    adapter.loadMoreEnd();
                }else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onListError(Throwable t) {
        mFreshView.finishRefresh();
        // With no rows shown, the error view takes the screen. With rows already shown, they stay
        // visible; a failed later page steps state back so load-more can retry it.
        if (adapter.getData().isEmpty()){
            stateView.showError(t);
        }else if (state > 1){
            state--;
            adapter.getLoadMoreModule().loadMoreFail();
        }else {
            // A failed refresh at state 1 with rows still shown keeps those rows and only ends
            // load-more.
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onMsgJump(MsgJump result, String levelCode, String commentType, int commentId, String replyType) {

    }

    @Override
    public void onMsgJumpError(Throwable t) {

    }
}
