/*
 * Shows a paged list of the fans of userId and lets the viewer follow or unfollow each fan from
 * that fan's row. Loads go through CommunityFansPresenter, which answers through the IView
 * callbacks: onResult for pages, onError for failures, and the follow and unfollow callbacks with
 * the row position. The state field acts as the page number: refresh and retry reset it to 1,
 * load-more increments it, and an empty or failed later page rolls it back. initView must run
 * before initListener, because the listeners are attached to the adapter that initView creates.
 */
package com.garrolin.apphub.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.mvp.presenter.CommunityFansPresenter;
import com.garrolin.apphub.ui.adapter.CommunityFansAdapter;
import com.garrolin.apphub.ui.contract.CommunityFansContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BarView;
import com.garrolin.libservice.component.common.CommonBottomDialog;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.user.UserPage;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 粉丝列表
 */
@Route(path = "/community/fans")
public class CommunityFansActivity extends BasePresenterActivity<CommunityFansPresenter> implements CommunityFansContract.IView {
    // 该id为指定id的粉丝列表，如果是查看自己id则是我的粉丝列表
    @Autowired(name = "user_id")
    int userId;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    @BindView(R2.id.barView)
    BarView barView;
    @BindView(R2.id.view_state)
    StateView viewState;

    private CommunityFansAdapter fansAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.community_activity_fans;
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the page held in state for userId; the reply arrives in onResult or onError.
        getPresenter().getFans(state, userId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        fansAdapter.setOnItemChildClickListener(this::onFollowItemChildClick);
        fansAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        viewState.setOnStateListener(this::retryLoad);
        mFreshView.setOnRefreshListener(this::refreshFirstPage);
    }

    @Override
    protected void initView() {
      // TextUtils.equals compares the ids as strings. A matching id gets the own-list title, and
      // any other id gets the title for someone else's fans.
      barView.setTitle(TextUtils.equals(String.valueOf(userId), UserManager.getInstance().getUserId()) ? "我的粉丝" : "TA的粉丝");
      fansAdapter = new CommunityFansAdapter(this);
      rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
      rvList.setAdapter(fansAdapter);
      fansAdapter.addChildClickViewIds(R.id.view_follow);
      // With a zero change duration, notifyItemChanged after a follow toggle redraws the row
      // without the default cross-fade.
      if (rvList.getItemAnimator() != null) {
          rvList.getItemAnimator().setChangeDuration(0);
      }
    }

    /**
     * 刷新第一页
     *
     * @param refreshLayout 刷新控件
     */
    private void refreshFirstPage(RefreshLayout refreshLayout) {
        state = 1;
        getPresenter().getFans(state, userId);
    }

    /**
     * 点击列表关注
     */
    private void onFollowItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final UserPage user = fansAdapter.getItem(position);
        if (view.getId() == R.id.view_follow && user != null) {
            if (user.isFollow()) {
                // Unfollowing asks for confirmation in a bottom dialog and calls removeFollow only
                // on confirm; cancel does nothing.
                DialogHelper.showDialog(this, new CommonBottomDialog(this, "确定不再关注了吗", "不再关注", "取消", new BaseBottomDialog.OnCommonListener() {
                    @Override
                    public void onConfirm() {
                        getPresenter().removeFollow(user.getCmUserId(), position);
                    }

                    @Override
                    public void onCancel() {

                    }
                }));
            } else {
                // A banned account cannot be followed: the toast is shown and no request is sent.
                if (user.isBan()) {
                    ToastUtils.showShort("用户已注销，无法关注");
                    return;
                }
                // The position is passed along so that onFollowSucc can update the same row.
                getPresenter().follow(user.getCmUserId(), position);
            }
        }
    }

    /**
     * 加载更多
     */
    private void loadNextPage() {
        // Moves to the next page before requesting it. onResult or onError steps back if that page
        // turns out empty or fails.
        state++;
        getPresenter().getFans(state, userId);
    }

    /**
     * 点击重新加载
     */
    private void retryLoad() {
        state = 1;
        getPresenter().getFans(state, userId);
    }

    @Override
    public void onResult(List<UserPage> list) {
        viewState.hide();
        mFreshView.finishRefresh();
        // Page 1 replaces the whole list, and later pages append. A page shorter than 15 items is
        // taken as the last one. For example, 15 items call loadMoreComplete, so scrolling asks
        // for the next page, while 7 items call loadMoreEnd and stop further loads.
        if (state == 1) {
            if (list.isEmpty()) {
                // An empty first page clears the old rows, ends load-more and shows the empty
                // state.
                fansAdapter.setList(new ArrayList<>());
                fansAdapter.loadMoreEnd();
                viewState.showEmpty();
            } else {
                fansAdapter.setList(list);
                if (list.size() < 15) {
                    fansAdapter.loadMoreEnd();
                } else {
                    fansAdapter.loadMoreComplete();
                }
            }
        } else {
            if (list.isEmpty()) {
                // Steps back so that state still names the last page that had data.
                state--;
                fansAdapter.loadMoreEnd();
            } else {
                fansAdapter.addData(list);
                if (list.size() < 15) {
                    fansAdapter.loadMoreEnd();
                } else {
                    fansAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onRemoveFollow(int position) {
        // The position was captured at click time, and the list may have been replaced by a
        // refresh since. Out-of-range positions are therefore ignored instead of throwing.
        if (position >= 0 && position < fansAdapter.getData().size()) {
            UserPage fanInfo = fansAdapter.getItem(position);
            // Sets the flag to "0" on the local row only and redraws that row, rather than
            // reloading the list.
            fanInfo.setIsAtt("0");
            fansAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onRemoveFollowError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onFollowSucc(int position) {
        if (position >= 0 && position < fansAdapter.getData().size()) {
            UserPage fanInfo = fansAdapter.getItem(position);
            // Makes the same local update as onRemoveFollow, with the flag set to "1".
            fanInfo.setIsAtt("1");
            fansAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onFollowError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onError(Throwable e) {
        mFreshView.finishRefresh();
        // A first-page failure shows the error state, whose retry calls retryLoad. A later-page
        // failure rolls state back, so the load-more retry asks for the same page again.
        if (state == 1) {
            viewState.showError(e);
        } else {
            state--;
            fansAdapter.getLoadMoreModule().loadMoreFail();
        }
    }
}
