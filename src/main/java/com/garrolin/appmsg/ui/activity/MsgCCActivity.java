/*
 * Shows one channel's messages in a bottom-up list, where pull-to-refresh fetches the next page
 * instead of reloading. state is the page number sent to MsgListPresenter. onList replaces rows
 * when state is 1, appends them otherwise, and steps state back when a later page is empty.
 * onListError also steps state back whenever rows are already shown. Tapping a row hands its jump
 * data to JumpManager.
 */
package com.garrolin.appmsg.ui.activity;

import android.text.TextUtils;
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
import com.garrolin.appmsg.ui.adapter.MsgCCAdapter;
import com.garrolin.appmsg.ui.contract.MsgListContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.manager.JumpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * CC
 */
@Route(path = "/msg/cc")
public class MsgCCActivity extends BasePresenterActivity<MsgListPresenter> implements MsgListContract.IView {
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    @Autowired(name = "channelId")
    int channelId;

    private MsgCCAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_activity_cc;
    }

    @Override
    protected void initView() {
        adapter = new MsgCCAdapter(this);
        // reverseLayout is true, so adapter position 0 sits at the bottom and rows appended by
        // addData appear higher up, at the end where the refresh header is pulled.
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        rvList.setLayoutManager(manager);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().getMsgList(channelId, state);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener((adapter, view, position) ->onCcItemClick(adapter, view, position));
        mFreshView.setOnRefreshListener(layout ->refreshCc(layout));
    }

    private void onCcItemClick(BaseQuickAdapter adapter, View view, int position) {
        MsgItem result = this.adapter.getItem(position);
        // A row opens only if it has a non-empty jump parameter and canJump is true.
        if (!TextUtils.isEmpty(result.getJumpParam()) && result.canJump()) {
            JumpManager.getInstance().jump(result.getConnType(), result.getJumpParam(),
                    result.getConnUrl(), "CC酱", "CC酱");
        }
    }

    private void refreshCc(RefreshLayout layout) {
        // Unlike the other list screens, refresh moves forward a page. From state 1, a pull asks
        // for page 2, and its rows are appended.
        state++;
        getPresenter().getMsgList(channelId, state);
    }

    @Override
    public void onList(List<MsgItem> list) {
        stateView.hide();
        mFreshView.finishRefresh();
        if (state==1){
            if (list.isEmpty()){
                adapter.setList(new ArrayList<>());
                adapter.loadMoreEnd();
                stateView.showEmpty();
            }else {
                adapter.setList(list);
            }
        }else {
            if (list.isEmpty()){
                // An empty later page undoes the increment, so the next pull asks for that page
                // again.
                state--;
            }else {
                adapter.addData(list);
            }
        }
    }

    @Override
    public void onListError(Throwable t) {
        mFreshView.finishRefresh();
        if (adapter.getData().isEmpty()){
            stateView.showError(t);
        }else {
            // With rows shown, a failure keeps them and undoes the increment. If state was 1 it
            // drops to 0; the next pull raises it back to 1, and that response then replaces the
            // list.
            state--;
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
