/*
 * Shows a two-level category screen: a vertical list of top-level tabs, a strip of second-level
 * categories and a paged list of novels filtered by tab, category and sort type. Tabs and
 * categories come from the presenter through onSortTab and onParams. tabList and paramList each
 * get a local "all" entry at position 0. The chosen tab, category and sort value live in fields,
 * and each user action resets page to 1 and calls loadData, which either re-fetches categories for
 * the "all" tab or asks the presenter for novels. objDispatcher switches the category strip
 * between a two-column grid for the "all" tab and a horizontal list for any other tab.
 */
package com.garrolin.apphome.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.component.header.SortHeader;
import com.garrolin.apphome.mvp.presenter.SortPresenter;
import com.garrolin.apphome.server.entity.SortNovel;
import com.garrolin.apphome.server.entity.SortTab;
import com.garrolin.apphome.server.entity.SortValue;
import com.garrolin.apphome.ui.adapter.SortGridAdapter;
import com.garrolin.apphome.ui.adapter.SortNovelAdapter;
import com.garrolin.apphome.ui.adapter.SortParamAdapter;
import com.garrolin.apphome.ui.adapter.SortTabAdapter;
import com.garrolin.apphome.ui.adapter.deco.SortDecoration;
import com.garrolin.apphome.ui.contract.SortContract;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.server.entity.home.SortParams;

import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 分类
 */
@Route(path = "/home/fragment/sort")
public class SortFragment extends BasePresenterFragment<SortPresenter> implements SortContract.IView {

    @BindView(R2.id.rv_tab)
    MyRecyclerView rvTab;
    @BindView(R2.id.rv_params)
    MyRecyclerView rvParams;
    @BindView(R2.id.headerSort)
    SortHeader headerSort;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.view_line)
    View mLine;
    // 二级分类横向列表的布局管理器
    private LinearLayoutManager linearLayoutManager;
    // 全部分类下二级分类网格的布局管理器
    private GridLayoutManager gridLayoutManager;
    // 二级分类的数据
    private List<SortParams> paramList;
    // 用来展示全部分类的二级分类数据
    private List<SortParams> gridParamList;
    // 一级分类的数据
    private List<SortTab> tabList;
    // 全部的分类
    private SortTab allTab;
    /**
     * paramAdapter feeds the horizontal strip and gridAdapter feeds the grid; objDispatcher swaps
     * them on the same rvParams.
     */
    private SortParamAdapter paramAdapter;
    private SortNovelAdapter novelAdapter;
    private SortTabAdapter tabAdapter;
    private SortGridAdapter gridAdapter;
    /**
     * Attached only while the grid is showing; objDispatcher removes it in list mode.
     */
    private SortDecoration decoration;
    //全部二级分类
    private SortParams allParams;
    //记录当前选中的二级分类
    private SortParams selectedParams;
    // 当前选中的排序类型
    private SortValue selectedValue;
    /**
     * Compared by reference against allTab to choose the "all" branch in loadData and
     * objDispatcher; initData starts it at allTab.
     */
    private SortTab currentTab;

    /**
     * Both lists are cleared before filling, so repeated responses don't stack. Only paramList
     * gets allParams at index 0; the grid holds server entries only. For 3 server items, paramList
     * ends with 4 entries and gridParamList with 3.
     */
    @Override
    public void onParams(List<SortParams> list) {
        paramList.clear();
        gridParamList.clear();
        paramList.add(allParams);
        paramList.addAll(list);
        gridParamList.addAll(list);
        objDispatcher();
    }

    @Override
    public void onParamsError() {

    }

    /**
     * Clearing first keeps allTab at index 0 exactly once when tabs arrive again.
     */
    @Override
    public void onSortTab(List<SortTab> list) {
        tabList.clear();
        tabList.add(allTab);
        tabList.addAll(list);
        tabAdapter.setList(tabList);
    }

    /**
     * Applies one page of novels. Page 1 replaces the list and scrolls to the top; later pages
     * append. A page with fewer than 10 items counts as the last one: 7 items calls loadMoreEnd
     * and stops paging, while 10 or more calls loadMoreComplete and leaves load-more open.
     */
    @Override
    public void onSortNovel(List<SortNovel> list) {
        headerSort.setVisibility(View.VISIBLE);
        mFreshView.stopRefreshIfActive();
        stateView.hide();
        if (page == 1) {
            if (list.isEmpty()) {
                novelAdapter.setList(new ArrayList<>());
                novelAdapter.loadMoreEnd();
                stateView.showEmpty();
            } else {
                novelAdapter.setList(list);
                if (list.size() < 10) {
                    novelAdapter.loadMoreEnd();
                } else {
                    novelAdapter.loadMoreComplete();
                }
                ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(0,0);
            }
        } else {
            if (list.isEmpty()) {
                // An empty later page steps page back, so page again names the last page that held
                // data.
                page--;
                novelAdapter.loadMoreEnd();
            } else {
                novelAdapter.addData(list);
                if (list.size() < 10) {
                    novelAdapter.loadMoreEnd();
                } else {
                    novelAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onSortError(Throwable throwable) {

    }

    /**
     * On page 1 the list is emptied and the error state shown. On later pages the loaded items
     * stay, a toast shows the message, page steps back and load-more is marked failed so the same
     * page can be requested again.
     */
    @Override
    public void onSortNovelError(Throwable throwable) {
        mFreshView.stopRefreshIfActive();
        if (page == 1) {
            novelAdapter.setList(new ArrayList<>());
            stateView.showError(throwable);
        } else {
            ToastUtils.showShort(throwable.getMessage());
            page--;
            novelAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_trans)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_sort;
    }

    /**
     * allTab and allParams are made locally with empty strings and chosen as the start, so the
     * first screen is the "all" grid; getParams(0) fills it while getSortTab fills the tab list.
     */
    @Override
    protected void initData() {
        super.initData();
        paramList = new ArrayList<>();
        gridParamList = new ArrayList<>();
        tabList = new ArrayList<>();
        allTab = new SortTab("");
        allParams = new SortParams("");
        selectedParams = allParams;
        currentTab = allTab;
        getPresenter().getSortTab();
        getPresenter().getParams(0);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // A tab click resets the sort to the tab's first count type and gives the header that
        // list, the tab remark and index 0. A tab with no count types leaves selectedValue null,
        // so loadData requests nothing for it. selectedParams is kept across tabs. objDispatcher
        // runs before loadData so the strip already matches the new tab.
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            tabAdapter.setSelectedPosition(position);
            currentTab = tabAdapter.getItem(position);
            List<SortValue> sortValues = currentTab.getCountTypeList();
            if (sortValues != null && !currentTab.getCountTypeList().isEmpty()) {
                selectedValue = currentTab.getCountTypeList().get(0);
                if (currentTab != null) {
                    headerSort.setData(currentTab.getCountTypeList(), currentTab.getRemark(), 0);
                }
            } else {
                selectedValue = null;
            }
            objDispatcher();
            page = 1;
            loadData(1);
            AdReportHelper.report("",currentTab.getRankName());
        });
        // Only the category changes; tab and sort value stay, and the list reloads from page 1.
        paramAdapter.setOnItemClickListener((adapter, view, position) -> {
            paramAdapter.setSelectedPosition(position);
            selectedParams = paramAdapter.getItem(position);
            page = 1;
            loadData(1);
        });
        // Opens the repo screen with the chosen category id under "type"; nothing on this screen
        // changes.
        gridAdapter.setOnItemClickListener((adapter, view, position) -> {
            ARouter.getInstance().build("/home/repo")
                    .withString("type", gridAdapter.getItem(position).getClassifyId())
                    .navigation();
        });
        // page is raised before the request; onSortNovel and onSortNovelError step it back on an
        // empty or failed page.
        novelAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            loadData(page);
        });
        // title_from carries the rank name of the tab that is current at click time.
        novelAdapter.setOnItemClickListener((adapter, view, position) -> {
            ARouter.getInstance().build("/read/novel")
                    .withString("novel_id", novelAdapter.getItem(position).getBookId())
                    .withString("page_from","")
                    .withString("title_from",currentTab.getRankName())
                    .navigation();
        });
        // Sort change, pull-to-refresh and the state view's retry all restart from page 1 with the
        // current tab, category and sort.
        headerSort.setOnSortChangeListener(this::onSortChanged);
        mFreshView.setOnRefreshListener(this::onRefresh);
        stateView.setOnStateListener(this::onRetry);
    }

    @Override
    protected void initView() {
        // rvParams starts in grid mode with the decoration, matching the "all" tab chosen in
        // initData; linearLayoutManager is only created here and attached later by objDispatcher.
        tabAdapter = new SortTabAdapter(getActivity());
        decoration = new SortDecoration();
        rvTab.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvTab.setAdapter(tabAdapter);
        // Zero change duration lets a selection update show at once instead of cross-fading.
        if (rvTab.getItemAnimator() != null)
            rvTab.getItemAnimator().setChangeDuration(0L);

        paramAdapter = new SortParamAdapter(getActivity());
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        gridAdapter = new SortGridAdapter(getActivity());
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rvParams.setLayoutManager(gridLayoutManager);
        rvParams.setAdapter(gridAdapter);
        rvParams.addItemDecoration(decoration);

        novelAdapter = new SortNovelAdapter(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(novelAdapter);
        if (rvList.getItemAnimator() != null)
            rvList.getItemAnimator().setChangeDuration(0L);
    }

    private void onRetry() {
        page = 1;
        loadData(1);
    }

    private void onRefresh(RefreshLayout layout) {
        page = 1;
        loadData(1);
    }

    private void onSortChanged(SortValue value) {
        selectedValue = value;
        page = 1;
        loadData(1);
    }

    /**
     * When shown again, the status bar turns white with dark icons instead of the transparent bar
     * set in initImmersionBar.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the white bar only when ThemeManager reports current tab 2.
        if (ThemeManager.getInstance().getCurrentTab() == 2) {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    // 全部分类时只重新获取二级分类，否则按当前条件加载书籍
    private void loadData(int page) {
        // The "all" tab has no novels to page, so it re-requests categories and stops any refresh
        // spinner at once. Any other tab needs tab, category and sort value; if one is null, the
        // refresh stops and load-more is closed so no spinner is left running.
        if (currentTab == allTab) {
            getPresenter().getParams(0);
            mFreshView.stopRefreshIfActive();
        } else {
            if (currentTab != null && selectedParams != null && selectedValue != null) {
                getPresenter().getSortNovel(currentTab.getRankCode(), selectedValue.getValue(), selectedParams.getClassifyId(), page);
            } else {
                mFreshView.stopRefreshIfActive();
                novelAdapter.loadMoreEnd();
            }
        }
    }

    // 全部分类时以网格展示二级分类，否则以横向列表展示
    private void objDispatcher() {
        // In grid mode the novel list is emptied and the sort header hidden. The decoration is
        // removed before it is added, because RecyclerView would otherwise keep a second copy on
        // each call. In list mode it is only removed, so the horizontal strip gets no grid
        // spacing.
        if (currentTab == allTab) {
            rvParams.setLayoutManager(gridLayoutManager);
            rvParams.setAdapter(gridAdapter);
            gridAdapter.setList(gridParamList);
            novelAdapter.setList(new ArrayList<>());
            headerSort.setVisibility(View.GONE);
            rvParams.removeItemDecoration(decoration);
            rvParams.addItemDecoration(decoration);
            mLine.setVisibility(View.GONE);
        } else {
            rvParams.setLayoutManager(linearLayoutManager);
            rvParams.setAdapter(paramAdapter);
            paramAdapter.setList(paramList);
            rvParams.removeItemDecoration(decoration);
            mLine.setVisibility(View.VISIBLE);
        }
    }
}
