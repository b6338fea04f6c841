/*
 * Shows a paged list of users fetched by getFollowList for userId, and lets the viewer follow or
 * unfollow each row. Every list request passes the shared page counter to the presenter, and
 * onResult or onError reads its reply against that same counter. initListener dereferences
 * fansAdapter, so initView must run before it. A follow or unfollow marks the row's user id in
 * followingUserIds until the matching success or error callback clears it, so taps on that user in
 * the meantime are ignored.
 */
package com.garrolin.apphub.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.mvp.presenter.UserFollowPresenter;
import com.garrolin.apphub.ui.adapter.CommunityFansAdapter;
import com.garrolin.apphub.ui.contract.UserFollowContract;
import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.CommonBottomDialog;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.server.entity.user.UserPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注列表
 */
@Route(path = "/community/follow/user")
public class UserFollowFragment extends BasePresenterFragment<UserFollowPresenter> implements UserFollowContract.IView {

    /**
     * Sent unchanged with every getFollowList request.
     */
    @Autowired(name = "user_id")
    int userId;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    @BindView(R2.id.stateView)
    StateView stateView;

    private CommunityFansAdapter fansAdapter;
    /**
     * 1-based number of the latest list request. Load-more bumps it before asking, and onResult or
     * onError step it back when a later page comes back empty or fails, so the next load-more asks
     * for that page again.
     */
    private int page = 1;
    // ids of users with a follow request in flight
    private List<String> followingUserIds=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.community_fragment_user_follow;
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().getFollowList(page,userId);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mFreshView.setOnRefreshListener(this::refreshList);
        fansAdapter.setOnItemChildClickListener((adapter, view, position) -> onFollowChildClick(adapter, view, position));
        // Load-more advances the page before requesting it; onResult appends every page after the
        // first.
        fansAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getPresenter().getFollowList(page, userId);
            }
        });
        stateView.setOnStateListener(this::reloadList);
    }

    @Override
    protected void initView() {
        fansAdapter = new CommunityFansAdapter(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(fansAdapter);
        fansAdapter.addChildClickViewIds(R.id.view_follow);
        // A zero change duration stops the row from cross-fading when notifyItemChanged redraws it
        // after a follow or unfollow.
        if (rvList.getItemAnimator() != null) {
            rvList.getItemAnimator().setChangeDuration(0L);
        }
    }

    /**
     * Pull-to-refresh and the state view's retry both reset to page 1, so onResult replaces the
     * whole list instead of appending.
     */
    private void refreshList(RefreshLayout refreshLayout) {
        page = 1;
        getPresenter().getFollowList(page, userId);
    }

    private void onFollowChildClick(BaseQuickAdapter adapter, View view, int position) {
        UserPage userPage = fansAdapter.getItem(position);
        if (view.getId() == R.id.view_follow) {
            // A request for this user is still pending, so the tap is dropped rather than sending
            // a second one.
            if(followingUserIds.contains(String.valueOf(userPage.getCmUserId()))){
                return;
            }
            // Already followed: the unfollow is sent only after the bottom dialog is confirmed;
            // cancel does nothing and marks no id.
            if (fansAdapter.getItem(position).isFollow()) {
                DialogHelper.showDialog(getActivity(), new CommonBottomDialog(getActivity(), "确定不再关注了吗", "不再关注", "取消", new BaseBottomDialog.OnCommonListener() {
                    @Override
                    public void onConfirm() {
                        // Marked before the request, so repeat taps are ignored until
                        // onRemoveFollow or onRemoveFollowError clears it.
                        followingUserIds.add(String.valueOf(userPage.getCmUserId()));
                        getPresenter().removeFollow(userPage.getCmUserId(), position);
                    }

                    @Override
                    public void onCancel() {
                    }
                }));
            } else {
                // A banned user can't be followed; the toast explains this and no id is marked.
                if (userPage.isBan()) {
                    ToastUtils.showShort("用户已注销，无法关注");
                    return;
                }
                followingUserIds.add(String.valueOf(userPage.getCmUserId()));
                getPresenter().followUser(fansAdapter.getItem(position).getCmUserId(), position);
            }
        }
    }

    private void reloadList() {
        page = 1;
        getPresenter().getFollowList(page, userId);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onFollowSucc(int position,String requestCmUserId) {
        // The position is range-checked because a refresh may have replaced the list while the
        // request was in flight; e.g. position 20 with 15 rows loaded skips the row update.
        followingUserIds.remove(requestCmUserId);
        if(position>=0&&position<fansAdapter.getData().size()) {
            fansAdapter.getItem(position).setIsAtt("1");
            fansAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onFollowError(String msg,String requestCmUserId) {
        // On failure only the pending mark is cleared and the message shown; the row keeps its
        // state, so the user can tap again.
        followingUserIds.remove(requestCmUserId);
        ToastUtils.showShort(msg);
    }

    @Override
    public void onRemoveFollow(int position,String requestCmUserId) {
        // Mirror of onFollowSucc: clears the mark, then sets the row to "0" only if that position
        // still exists.
        followingUserIds.remove(requestCmUserId);
        if(position>=0&&position<fansAdapter.getData().size()) {
            fansAdapter.getItem(position).setIsAtt("0");
            fansAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onRemoveFollowError(String msg,String requestCmUserId) {
        followingUserIds.remove(requestCmUserId);
        ToastUtils.showShort(msg);
    }

    /**
     * Page 1 replaces the list: an empty reply shows the empty state, fewer than 15 rows ends
     * load-more, and 15 or more leaves it open. Later pages append. E.g. a page-3 reply of 9 rows
     * is appended and ends load-more, while 15 rows leaves load-more open for page 4.
     */
    @Override
    public void onResult(List<UserPage> list) {
        // Hides any empty or error state left from an earlier request and stops the refresh
        // spinner, whichever branch follows.
        stateView.hide();
        mFreshView.finishRefresh();
        if (page == 1) {
            if (list.isEmpty()) {
                fansAdapter.setList(new ArrayList<>());
                fansAdapter.loadMoreEnd();
                stateView.showEmpty();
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
                // Stepped back so page again names the last page that had rows.
                page--;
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
    public void onError(Throwable e) {
        // Stops the refresh spinner on every failure, including one from pull-to-refresh.
        mFreshView.finishRefresh();
        // The full-screen error shows only when nothing is listed. Otherwise the existing rows
        // stay; a failed later page steps page back so load-more can retry it.
        if (fansAdapter.getData().isEmpty()) {
            stateView.showError(e);
        } else if (page > 1) {
            page--;
            fansAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            // A failed first-page reload with rows still shown keeps them and ends load-more.
            fansAdapter.loadMoreEnd();
        }
    }
}
