/*
 * Shows a vertical, paged list of recommended NovelRec items for one region. It asks the presenter
 * for pages through loadList(regionId, page), and the results come back in onList or onListError.
 * The page number lives in state, a field from the superclass. Load-more raises it, while
 * pull-to-refresh and the state view's retry reset it to 1, and the callbacks lower it again when
 * a later page comes back empty or fails. A page shorter than 15 items ends load-more and shows
 * the footer. Page analytics start in onResume and end in onPause.
 */
package com.garrolin.apphome.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.component.footer.LibraryMoreFooter;
import com.garrolin.apphome.mvp.presenter.MorePresenter;
import com.garrolin.apphome.server.entity.NovelRec;
import com.garrolin.apphome.ui.adapter.MoreAdapter;
import com.garrolin.apphome.ui.contract.MoreContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.widget.decoration.VerticalDeco;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BarView;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.report.AdReportHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 更多推荐
 */
@Route(path = "/home/more")
public class MoreActivity extends BasePresenterActivity<MorePresenter> implements MoreContract.IView {

    @BindView(R2.id.barView)
    BarView barView;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    /**
     * These route parameters feed the rest of the screen: regionId selects what loadList fetches,
     * title fills the bar and is passed on as title_from, and page is reported with title in
     * initBase.
     */
    @Autowired(name = "regionId")
    int regionId;
    @Autowired(name = "title")
    String title;
    @Autowired(name = "page")
    String page;
    private MoreAdapter adapter;
    private LibraryMoreFooter footer;

    /**
     * Reads the tapped item from the adapter field rather than from the listener argument. Manga
     * items open the manga detail route and all others open the novel route, with the resource id
     * passed as a string.
     */
    private void openItem(BaseQuickAdapter adapter, View view, int position) {
        ARouter.getInstance().build(this.adapter.getItem(position).isManga() ? "/read/manga/detail" : "/read/novel")
                .withString("novel_id", String.valueOf(this.adapter.getItem(position).getResourceId()))
                .withString("page_from", "书城二级").withString("title_from", title).navigation();
    }

    /**
     * Raises state before the request so that onList sees a page above 1 and appends. If that page
     * comes back empty or fails, onList or onListError lowers state again.
     */
    private void loadNextPage() {
        state += 1;
        getPresenter().loadList(regionId, state);
    }

    /**
     * Refresh and the retry below both restart at page 1, so onList replaces the list instead of
     * appending to it.
     */
    private void refreshFirstPage(RefreshLayout refreshLayout) {
        state = 1;
        getPresenter().loadList(regionId, state);
    }

    private void reloadFirstPage() {
        state = 1;
        getPresenter().loadList(regionId, state);
    }

    @Override
    protected void initBase() {
        super.initBase();
        AdReportHelper.report(page, title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_more;
    }

    @Override
    protected void initData() {
        super.initData();
        barView.setTitle(title);
        // The first request uses whatever value state holds at this point.
        getPresenter().loadList(regionId, state);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The adapter must already have been created by initView when this runs, or these calls
        // fail on null.
        adapter.setOnItemClickListener((adapter, view, position) -> openItem(adapter, view, position));
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        mFreshView.setOnRefreshListener(refreshLayout -> refreshFirstPage(refreshLayout));
        stateView.setOnStateListener(() -> reloadFirstPage());
    }

    @Override
    protected void initView() {
        adapter = new MoreAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new VerticalDeco(10, 0));
        footer = new LibraryMoreFooter(this);
    }

    @Override
    public void onList(List<NovelRec> list) {
        stateView.hide();
        mFreshView.finishRefresh();
        // The footer is cleared first, so it comes back only when this result turns out to be the
        // last page.
        adapter.removeAllFooterView();
        // On page 1 the list is replaced, and on later pages it is appended. For example, 15 items
        // leave load-more open, while 12 items end it and attach the footer.
        if (state == 1) {
            if (list.isEmpty()) {
                adapter.setList(new ArrayList<>());
                adapter.loadMoreEnd();
                stateView.showEmpty();
            } else {
                adapter.setList(list);
                if (list.size() < 15) {
                    adapter.loadMoreEnd(true);
                    adapter.setFooterView(footer);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        } else {
            if (list.isEmpty()) {
                // Lowering state makes the next load-more ask for this same page number again.
                state--;
                adapter.loadMoreEnd();
            } else {
                adapter.addData(list);
                if (list.size() < 15) {
                    adapter.loadMoreEnd(true);
                    adapter.setFooterView(footer);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onListError(Throwable throwable) {
        // The refresh indicator is stopped in every branch, including the error screen.
        mFreshView.finishRefresh();
        // The full-screen error appears only when getData() is empty; a failed later page steps state
        // back so load-more can retry it; otherwise the footer is attached.
        if (adapter.getData().isEmpty()) {
            stateView.showError(throwable);
        } else if (state > 1) {
            state--;
            adapter.getLoadMoreModule().loadMoreFail();
        } else {
            adapter.setFooterView(footer);
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page that onResume starts under the same name, and the two names must match for
        // the page to be tracked.
        MobclickAgent.onPageEnd("LibraryMore");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("LibraryMore");
    }
}
