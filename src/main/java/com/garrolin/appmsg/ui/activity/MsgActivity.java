/*
 * Shows the message channel list and opens each channel's own screen when a row is tapped. The
 * list is fetched from MsgPresenter in onResume and on pull-to-refresh. Results land in onChannel,
 * which replaces all rows. Failures land in onError, which leaves the old rows in place and shows
 * a toast. Both callbacks stop the refresh spinner.
 */
package com.garrolin.appmsg.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.appmsg.R;
import com.garrolin.appmsg.R2;
import com.garrolin.appmsg.mvp.presenter.MsgPresenter;
import com.garrolin.appmsg.server.entity.MsgChannel;
import com.garrolin.appmsg.ui.adapter.MsgChannelAdapter;
import com.garrolin.appmsg.ui.contract.MsgContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;

import java.util.List;

/**
 * 消息
 */
@Route(path = "/msg/home")
public class MsgActivity extends BasePresenterActivity<MsgPresenter> implements MsgContract.IView {
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;

    private MsgChannelAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_activity_home;
    }

    @Override
    protected void initView() {
        adapter = new MsgChannelAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return to the foreground, which is why initData starts
        // no request.
        getPresenter().getChannels();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A tap anywhere on the row counts here, unlike ActionsActivity, which only reacts to
        // rl_content.
        adapter.setOnItemClickListener((adapter, view, position) ->onChannelItemClick(adapter, view, position));
        mFreshView.setOnRefreshListener(layout ->refreshChannels(layout));
    }

    private void onChannelItemClick(BaseQuickAdapter adapter, View view, int position) {
        MsgChannel current = this.adapter.getItem(position);
        // The notice type string picks the route, and every route gets the channel's id as the
        // "channelId" int extra; /msg/action, /msg/cc and /msg/comment read that extra into their
        // channelId field. For example, type "4" opens /msg/action, which is ActionsActivity. A
        // type not listed here does nothing.
        switch (current.getNoticeType()) {
            case "2":
                ARouter.getInstance().build("/msg/like")
                        .withInt("channelId", current.getChannelId())
                        .navigation();
                break;
            case "3":
                ARouter.getInstance().build("/msg/comment")
                        .withInt("channelId", current.getChannelId())
                        .navigation();
                break;
            case "4":
                ARouter.getInstance().build("/msg/action")
                        .withInt("channelId", current.getChannelId())
                        .navigation();
                break;
            case "9":
                ARouter.getInstance().build("/msg/bag")
                        .withInt("channelId", current.getChannelId())
                        .navigation();
                break;
            case "5":
                ARouter.getInstance().build("/msg/yy")
                        .withInt("channelId", current.getChannelId())
                        .navigation();
                break;
            case "6":
                ARouter.getInstance().build("/msg/cc")
                        .withInt("channelId", current.getChannelId())
                        .navigation();
                break;

        }
    }

    private void refreshChannels(RefreshLayout layout) {
        getPresenter().getChannels();
    }

    @Override
    public void onChannel(List<MsgChannel> list) {
        // Stops the spinner only if a pull-to-refresh is running, since loads started from
        // onResume also arrive here.
        mFreshView.stopRefreshIfActive();
        adapter.setList(list);
    }

    @Override
    public void onError(Throwable t) {
        mFreshView.stopRefreshIfActive();
        // Rows from the last successful load stay on screen.
        ToastUtils.showShort(t.getMessage());
    }
}
