/*
 * Shows a paged shelf of novels and manga fetched for userId, and opens the matching reader route
 * when a row is tapped. initData and load-more both call the presenter with the shared page
 * counter. onNovelResult replaces or appends rows according to that counter, and onError steps it
 * back when a later page fails. The state view's retry and an event-bus message both restart from
 * page 1.
 */
package com.garrolin.apphub.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.mvp.presenter.UserShellPresenter;
import com.garrolin.apphub.ui.adapter.WorksAdapter;
import com.garrolin.apphub.ui.contract.UserShellContract;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/community/user/shell")
public class UserShellFragment extends BasePresenterFragment<UserShellPresenter> implements UserShellContract.IView {
    @BindView(R2.id.rvList)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;

    /**
     * Sent with every getShellList request; the argument order there is (userId, page), the
     * reverse of getFollowList(page, userId).
     */
    @Autowired(name = "userId")
    int userId;

    private WorksAdapter worksAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.community_fragment_user_shell;
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().getShellList(userId, page);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both listeners use worksAdapter, so initView must have built it first.
        worksAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        worksAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        stateView.setOnStateListener(this::reloadList);
    }

    @Override
    protected void initView() {
        worksAdapter = new WorksAdapter(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(worksAdapter);
    }

    /**
     * Advances page before requesting it; onNovelResult or onError steps it back if that page is
     * empty or fails, so the next load-more asks for it again.
     */
    private void loadNextPage() {
        page++;
        getPresenter().getShellList(userId, page);
    }

    /**
     * Starts over at page 1, so onNovelResult replaces the list.
     */
    private void reloadList() {
        page = 1;
        getPresenter().getShellList(userId, page);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NovelFrame novelFrame = worksAdapter.getItem(position);
        if (novelFrame != null) {
            // Manga rows open the manga detail route and all others the novel reader, both keyed
            // by the book id as a string.
            ARouter.getInstance().build(novelFrame.isManga() ? "/read/manga/detail" : "/read/novel").withString("novel_id", String.valueOf(novelFrame.getBookId()))
                    .withString("page_from", "主页书架")
                    .withString("title_from", "主页书架")
                    .navigation();
        }
    }

    /**
     * Same 15-row page rule as UserFollowFragment.onResult. On page 1 an empty reply shows the
     * empty state and a short one ends load-more; on later pages rows are appended, and an empty
     * reply steps page back. E.g. 15 rows on page 2 keeps load-more open, while 14 ends it.
     */
    @Override
    public void onNovelResult(List<NovelFrame> novelFrameList) {
        stateView.hide();
        if (page == 1) {
            if (novelFrameList.isEmpty()) {
                worksAdapter.setList(new ArrayList<>());
                worksAdapter.loadMoreEnd(true);
                stateView.showEmpty();
            } else {
                worksAdapter.setList(novelFrameList);
                if (novelFrameList.size() < 15) {
                    worksAdapter.loadMoreEnd();
                } else {
                    worksAdapter.loadMoreComplete();
                }
            }
        } else {
            if (novelFrameList.isEmpty()) {
                page--;
                worksAdapter.loadMoreEnd();
            } else {
                worksAdapter.addData(novelFrameList);
                if (novelFrameList.size() < 15) {
                    worksAdapter.loadMoreEnd();
                } else {
                    worksAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error view appears only when the list is empty. Otherwise the loaded rows stay; a
        // failed later page steps page back so load-more can retry it.
        if (worksAdapter.getData().isEmpty()) {
            stateView.showError(e);
        } else if (page > 1) {
            page--;
            worksAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            // A first-page failure with rows still shown keeps them and ends load-more.
            worksAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage event) {
        // reload the shelf from the first page on event code 33
        if (event.getCode() == 33) {
            // Resetting page before the request makes onNovelResult replace the list rather than
            // append.
            page = 1;
            getPresenter().getShellList(userId, page);
        }
    }
}
