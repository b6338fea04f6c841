/*
 * Shows one channel's MsgItem messages in a reversed list where each pull to refresh fetches a
 * further page, and a tap on an item's content view runs that item's jump. Requests go through
 * MsgListPresenter.getMsgList with channelId and the inherited state field as page number, and
 * replies land in onList or onListError. No load-more listener is registered, so paging moves only
 * on a pull.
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
import com.garrolin.appmsg.ui.adapter.MsgYYAdapter;
import com.garrolin.appmsg.ui.contract.MsgListContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.manager.JumpManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/msg/yy")
public class MsgYYActivity extends BasePresenterActivity<MsgListPresenter> implements MsgListContract.IView {
    @Autowired(name = "channelId")
    int channelId;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;

    /**
     * Created in initView. initListener registers on it, so initView must run first.
     */
    private MsgYYAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.msg_activity_yy;
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().getMsgList(channelId, state);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        mFreshView.setOnRefreshListener(layout -> onRefresh(layout));
    }

    @Override
    protected void initView() {
        adapter = new MsgYYAdapter(this);
        // The last argument, true, reverses the layout so item 0 sits at the bottom, and pages
        // appended by addData stack above it.
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        rvList.setAdapter(adapter);
        // Only ll_content is registered, so it is the only child view whose clicks reach
        // onItemChildClick.
        adapter.addChildClickViewIds(R.id.ll_content);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ll_content) {
            MsgItem item = this.adapter.getItem(position);
            // Items without a jump param are ignored. Otherwise the conn type, jump param and conn
            // URL are passed to JumpManager.
            if (!TextUtils.isEmpty(item.getJumpParam()))
                JumpManager.getInstance().jump(item.getConnType(), item.getJumpParam(), item.getConnUrl(), "YY殿", "YY殿");
        }
    }

    // The list is laid out reversed, so pulling to refresh loads the next page
    private void onRefresh(RefreshLayout layout) {
        // state moves ahead before the request. onList and onListError step it back when that page
        // is empty or fails.
        state++;
        getPresenter().getMsgList(channelId, state);
    }

    @Override
    public void onList(List<MsgItem> list) {
        stateView.hide();
        mFreshView.finishRefresh();
        // Page 1 replaces the data and later pages append to it. No page-size check is made here,
        // because only a pull moves to the next page.
        if (state == 1) {
            if (list.isEmpty()) {
                adapter.setList(new ArrayList<>());
                adapter.loadMoreEnd();
                stateView.showEmpty();
            } else {
                adapter.setList(list);
            }
        } else {
            if (list.isEmpty()) {
                // An empty later page returns state to the last page that had items, so the next
                // pull asks for the same page again. For example, asking for page 5 and getting
                // nothing leaves state at 4.
                state--;
            } else {
                adapter.addData(list);
            }
        }
    }

    @Override
    public void onMsgJump(MsgJump msgJump, String levelCode, String commentId, int chapterId, String from) {

    }

    @Override
    public void onMsgJumpError(Throwable error) {

    }

    @Override
    public void onListError(Throwable error) {
        mFreshView.finishRefresh();
        // state is stepped back before the branch, so a failed page 3 is asked for again as page 3
        // on the next pull. A failed page 1 stays at 1.
        if (state > 1) state--;
        // The error view appears only when nothing is listed. Otherwise the shown items stay on
        // screen and load-more is closed.
        if (adapter.getData().isEmpty()) {
            stateView.showError(error);
        } else {
            adapter.loadMoreEnd();
        }
    }
}
