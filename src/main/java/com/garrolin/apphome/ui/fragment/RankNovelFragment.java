/*
 * Shows a ranked book list filtered by a rank tab, a category and a count type. Loading runs as a
 * chain: params, then tabs, then novels, with each success callback starting the next request. The
 * chain shares currentTab, currentParams, currentValue and the page counter. Route arguments
 * preselect a tab, category and count type when they match server data. reload() resumes the chain
 * from the first step whose data is still missing. Paging stops when a page returns fewer than 10
 * items.
 */
package com.garrolin.apphome.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.garrolin.apphome.R;
import com.garrolin.apphome.component.header.SortHeader;
import com.garrolin.apphome.mvp.presenter.RankPresenter;
import com.garrolin.apphome.server.entity.SortNovel;
import com.garrolin.apphome.server.entity.SortTab;
import com.garrolin.apphome.server.entity.SortValue;
import com.garrolin.apphome.ui.adapter.SortNovelAdapter;
import com.garrolin.apphome.ui.adapter.SortParamAdapter;
import com.garrolin.apphome.ui.adapter.SortTabAdapter;
import com.garrolin.apphome.ui.contract.RankContract;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.server.entity.home.SortParams;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/rank/novel")
public class RankNovelFragment extends BasePresenterFragment<RankPresenter> implements RankContract.IView {

    /**
     * Compared in onSortTab against each tab's rank code to choose the starting tab.
     */
    @Autowired(name = "rankCode")
    String rankCode;

    /**
     * Matched in onParams against each category's classify id to preselect a category.
     */
    @Autowired(name = "classifyId")
    String classifyId;

    /**
     * Matched against a count type's display text (getText), not its value.
     */
    @Autowired(name = "countType")
    String countType;

    /**
     * "2" opens the manga detail page, anything else the novel page
     */
    @Autowired(name = "bookType")
    String bookType;

    @BindView(R.id.rv_tab)
    MyRecyclerView rvTab;

    @BindView(R.id.rv_params)
    MyRecyclerView rvParams;

    @BindView(R.id.rv_list)
    MyRecyclerView rvList;

    @BindView(R.id.mFreshView)
    MyRefreshLayout mFreshView;

    @BindView(R.id.headerSort)
    SortHeader headerSort;

    @BindView(R.id.stateView)
    StateView stateView;

    private SortTabAdapter tabAdapter;
    private SortParamAdapter paramAdapter;
    private SortNovelAdapter novelAdapter;
    private LinearLayoutManager paramLayoutManager;

    /**
     * Empty until onParams first succeeds; reload() uses that emptiness to restart from the params
     * request. After a success it holds defaultParams at index 0 followed by the server list.
     */
    private List<SortParams> paramList;
    /**
     * Stays null until onSortTab gets a non-empty list, which makes requestNovels a no-op and
     * sends reload() back to getSortTab.
     */
    private SortTab currentTab;
    /**
     * defaultParams is the entry always prepended at index 0 of paramList. currentParams starts as
     * that same object.
     */
    private SortParams defaultParams, currentParams;
    /**
     * Null when the current tab has no count types, which blocks every novel request for that tab.
     */
    private SortValue currentValue;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_rank;
    }

    @Override
    protected void initView() {
        tabAdapter = new SortTabAdapter(getActivity());
        rvTab.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvTab.setAdapter(tabAdapter);
        // A zero change duration lets a selection change redraw the item without the cross-fade
        // animation.
        if (rvTab.getItemAnimator() != null) {
            rvTab.getItemAnimator().setChangeDuration(0L);
        }

        paramAdapter = new SortParamAdapter(getActivity());
        paramLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        rvParams.setLayoutManager(paramLayoutManager);
        rvParams.setAdapter(paramAdapter);

        novelAdapter = new SortNovelAdapter(getActivity());
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rvList.setAdapter(novelAdapter);
        if (rvList.getItemAnimator() != null) {
            rvList.getItemAnimator().setChangeDuration(0L);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        paramList = new ArrayList<>();
        defaultParams = new SortParams("全部");
        currentParams = defaultParams;

        // Sets the adapter's filter before any rows arrive, so the first page is bound with the
        // default category.
        novelAdapter.setClassifyFilter(currentParams.getClassifyId());
        // Starts the load chain. onParams continues it with getSortTab.
        getPresenter().getParams(0, bookType);
    }

    @Override
    protected void initListener() {
        super.initListener();

        tabAdapter.setOnItemClickListener((adapter, view, position) -> onTabClick(adapter, view, position));

        paramAdapter.setOnItemClickListener((adapter, view, position) -> onParamClick(adapter, view, position));

        novelAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMoreNovels);

        novelAdapter.setOnItemClickListener((adapter, view, position) -> onNovelClick(adapter, view, position));

        headerSort.setOnSortChangeListener(this::onSortChanged);

        mFreshView.setOnRefreshListener(this::onRefresh);

        stateView.setOnStateListener(this::onRetry);
    }

    @Override
    public void onSortError(Throwable e) {
        mFreshView.stopRefreshIfActive();
        stateView.showError(e);
    }

    @Override
    public void onSortTab(List<SortTab> data) {
        // An empty tab list ends the chain here without requesting novels and without stopping the
        // refresh indicator.
        if (data.isEmpty()) return;
        tabAdapter.setList(data);
        currentTab = data.get(0);
        // Preselect the rank passed in the route arguments
        if (!TextUtils.isEmpty(rankCode)) {
            // The loop does not break, so if several tabs share the rankCode, the last match
            // becomes currentTab and the selected position.
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.equals(data.get(i).getRankCode(), rankCode)) {
                    currentTab = data.get(i);
                    tabAdapter.setSelectedPosition(i);
                }
            }
        }
        // The header is first set to index 0. It is set again with the matched index if countType
        // names a later entry.
        if (currentTab.getCountTypeList() != null && !currentTab.getCountTypeList().isEmpty()) {
            currentValue = currentTab.getCountTypeList().get(0);

            headerSort.setData(currentTab.getCountTypeList(), currentTab.getRemark(), 0);

            if (!TextUtils.isEmpty(countType)) {
                for (int i = 0; i < currentTab.getCountTypeList().size(); i++) {
                    if (TextUtils.equals(countType, currentTab.getCountTypeList().get(i).getText())) {
                        currentValue = currentTab.getCountTypeList().get(i);

                        headerSort.setData(currentTab.getCountTypeList(), currentTab.getRemark(), i);
                    }
                }
            }
        } else {
            // A tab without count types sets currentValue to null, so requestNovels below returns
            // without loading.
            currentValue = null;
        }
        // Every tab change restarts paging from the first page.
        page = 1;
        requestNovels(page);
    }

    @Override
    public void onSortNovel(List<SortNovel> data) {
        mFreshView.stopRefreshIfActive();

        // The sort header only becomes visible once a novel response arrives, whether or not it is
        // empty.
        headerSort.setVisibility(View.VISIBLE);
        stateView.hide();
        if (page == 1) {
            if (data.isEmpty()) {
                novelAdapter.setList(new ArrayList<>());
                novelAdapter.loadMoreEnd();
                stateView.showEmpty();
            } else {
                // A first page replaces the list, then the list is scrolled back to the top so a
                // new tab, category or sort starts at its first item. For example, 7 items end
                // paging, while 10 items allow loadMoreNovels to ask for page 2.
                novelAdapter.setList(data);
                // A page with fewer than 10 items is the last one
                if (data.size() < 10) {
                    novelAdapter.loadMoreEnd();
                } else {
                    novelAdapter.loadMoreComplete();
                }
                ((LinearLayoutManager)rvList.getLayoutManager()).scrollToPositionWithOffset(0,0);
            }
        } else {
            if (data.isEmpty()) {
                // Undoes the increment made in loadMoreNovels so the counter matches the last page
                // actually shown.
                page--;
                novelAdapter.loadMoreEnd();
            } else {
                novelAdapter.addData(data);
                if (data.size() < 10) {
                    novelAdapter.loadMoreEnd();
                } else {
                    novelAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onSortNovelError(Throwable e) {
        mFreshView.stopRefreshIfActive();
        // A first-page failure clears the list and shows the error state. A later page keeps the
        // loaded items, steps the page back and marks load-more failed so it can be retried.
        if (page == 1) {
            novelAdapter.setList(new ArrayList<>());
            stateView.showError(e);
        } else {
            ToastUtils.showShort(e.getMessage());
            page--;
            novelAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onParams(List<SortParams> data) {
        // The list is rebuilt on every call, so defaultParams stays at index 0 and adapter
        // positions line up with paramList indices.
        paramList.clear();
        paramList.add(defaultParams);
        paramList.addAll(data);
        paramAdapter.setList(paramList);

        // Preselect the category passed in the route arguments
        if (!TextUtils.isEmpty(classifyId)) {
            for (int i = 0; i < paramList.size(); i++) {
                if (TextUtils.equals(paramList.get(i).getClassifyId(), classifyId)) {
                    paramAdapter.setSelectedPosition(i);
                    // Reads the adapter item at the matched index. This relies on the adapter
                    // holding paramList in the same order.
                    currentParams = paramAdapter.getItem(i);
                    novelAdapter.setClassifyFilter(currentParams.getClassifyId());
                }
            }
        }
        // Fetches tabs only after categories succeed, which keeps currentTab null if this step
        // fails.
        getPresenter().getSortTab(bookType);
    }

    @Override
    public void onParamsError() {
        mFreshView.stopRefreshIfActive();
        // The error is shown with a new Throwable that carries no message, because this callback
        // receives no cause.
        stateView.showError(new Throwable());
    }

    /**
     * Selecting a tab always resets the count type to the tab's first entry; the countType route
     * argument only applies to the initial load.
     */
    private void onTabClick(BaseQuickAdapter adapter, View view, int position) {
        tabAdapter.setSelectedPosition(position);
        currentTab = tabAdapter.getItem(position);
        if (currentTab != null && currentTab.getCountTypeList() != null && !currentTab.getCountTypeList().isEmpty()) {
            currentValue = currentTab.getCountTypeList().get(0);
            if (currentTab != null) {
                headerSort.setData(currentTab.getCountTypeList(), currentTab.getRemark(), 0);
            }
        } else {
            currentValue = null;
        }
        page = 1;
        requestNovels(page);
        // Reports the tab's rank name together with a fixed page label after the request is
        // issued.
        AdReportHelper.report("排行榜", currentTab.getRankName());
    }

    private void onParamClick(BaseQuickAdapter adapter, View view, int position) {
        paramAdapter.setSelectedPosition(position);
        // currentParams is applied to the adapter's filter and the request inside requestNovels.
        currentParams = paramAdapter.getItem(position);
        page = 1;
        requestNovels(page);
    }

    /**
     * The counter is advanced before the request. onSortNovel and onSortNovelError step it back on
     * an empty or failed page.
     */
    private void loadMoreNovels() {
        page++;
        requestNovels(page);
    }

    private void onNovelClick(BaseQuickAdapter adapter, View view, int position) {
        // A bookType of "2" routes to the manga detail page, and any other value, including null,
        // routes to the novel page. The tab's rank name is passed as the source title.
        ARouter.getInstance().build(TextUtils.equals(bookType, "2") ? "/read/manga/detail" : "/read/novel")
                .withString("novel_id", novelAdapter.getItem(position).getBookId())
                .withString("page_from", "排行榜")
                .withString("title_from", currentTab.getRankName())
                .navigation();
    }

    /**
     * A new sort value from the header reloads from the first page with the current tab and
     * category.
     */
    private void onSortChanged(SortValue type) {
        currentValue = type;
        page = 1;
        requestNovels(page);
    }

    /**
     * Pull-to-refresh and the state view's retry both go through reload().
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        reload();
    }

    private void onRetry() {
        reload();
    }

    /**
     * Restarts the load chain from the first step that has not completed yet.
     */
    private void reload() {
        page = 1;
        // For example, if getParams failed, paramList is empty and the chain restarts there. If
        // params loaded but tabs failed, currentTab is null and only tabs are fetched again.
        if (paramList.isEmpty()) {
            getPresenter().getParams(0, bookType);
        } else if (currentTab == null) {
            getPresenter().getSortTab(bookType);
        } else {
            requestNovels(page);
        }
    }

    /**
     * Returns silently until tab, category and count type are all set. Otherwise it updates the
     * adapter's classify filter and then asks the presenter for the given page with the tab's rank
     * code, the count type value, the classify id and bookType.
     */
    private void requestNovels(int page) {
        if (currentTab == null || currentParams == null || currentValue == null) return;
        novelAdapter.setClassifyFilter(currentParams.getClassifyId());
        getPresenter().getSortNovel(currentTab.getRankCode(), currentValue.getValue(), currentParams.getClassifyId(), bookType, page);
    }
}
