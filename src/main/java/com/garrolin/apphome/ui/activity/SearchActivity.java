/*
 * Drives the book search screen. The text typed in etSearch and the filters chosen in viewOption
 * go through doSearch to the presenter, together with the page number held in state. The presenter
 * answers through onSearch, onRec, onParams and onRegion. Every new search sets state to 1 first;
 * loadMore raises it, and onSearch or onSearchError lower it again when a later page is empty or
 * fails. Search history is kept by SearchHistoryManager and shown as tags while no results are on
 * screen. Region tabs fill a ViewPager with routed fragments.
 */
package com.garrolin.apphome.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.component.header.SearchHeader;
import com.garrolin.apphome.component.header.SearchOptionView;
import com.garrolin.apphome.history.SearchHistoryManager;
import com.garrolin.apphome.mvp.presenter.SearchPresenter;
import com.garrolin.apphome.server.entity.NovelSearch;
import com.garrolin.apphome.server.entity.result.SearchRegion;
import com.garrolin.apphome.ui.adapter.SearchAdapter;
import com.garrolin.apphome.ui.contract.SearchContract;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.component.TagCloud;
import com.garrolin.libbase.component.TagView;
import com.garrolin.libbase.widget.LimitEditText;
import com.garrolin.libbase.widget.recycler.MyRecyclerView;
import com.garrolin.libservice.component.magic.BoldColorPagerTitleView;
import com.garrolin.libservice.util.text.IdJoiner;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.server.entity.home.SortParams;
import com.garrolin.libservice.ui.adapter.FragmentPagerTabAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

@Route(path = "/home/search")
public class SearchActivity extends BasePresenterActivity<SearchPresenter> implements SearchContract.IView {

    /**
     * keyword is overwritten by afterTextChanged with the raw text and by doSearch with the
     * trimmed text. bookType and tagParams stay null until the option view reports a choice.
     */
    private String keyword, bookType, tagParams;
    /**
     * resetOptions restores these same defaults, so a changed default has to be changed in both
     * places.
     */
    private int sortType = 0, wordCountIndex = -1, statusIndex = 0, sizeIndex = -1; // 过滤参数
    
    private SearchAdapter searchAdapter;
    private SearchHeader searchHeader;
    private FragmentPagerTabAdapter<Fragment> fragmentAdapter;

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.iv_delete)
    ImageView ivDelete;
    @BindView(R2.id.tagHistory)
    TagCloud tagHistory;
    @BindView(R2.id.viewTab)
    MagicIndicator viewTab;
    @BindView(R2.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @BindView(R2.id.ll_history)
    LinearLayout llHistory;
    @BindView(R2.id.et_search)
    LimitEditText etSearch;
    @BindView(R2.id.rv_list)
    MyRecyclerView rvList;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;
    @BindView(R2.id.iv_search)
    ImageView ivSearch;
    @BindView(R2.id.iv_clear)
    ImageView ivClear;
    @BindView(R2.id.tv_search)
    TextView tvSearch;
    @BindView(R2.id.rl_go)
    RelativeLayout rlGo;
    @BindView(R2.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R2.id.viewOption)
    SearchOptionView viewOption;

    /**
     * Filled from the "from" intent extra by the ARouter injector and only reported once in
     * initView.
     */
    @Autowired(name = "from")
    String fromSource;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_search;
    }

    @Override
    protected void initData() {
        super.initData();
        // The three sort-parameter requests each pass a type. onParams sends "1" to setParams, "4"
        // to setGirlParams and anything else, such as "2", to setParamsManga.
        refreshHistory(true);
        getPresenter().getSortParams(0, "1");
        getPresenter().getSortParams(0, "2");
        getPresenter().getSortParams(0, "4");
        getPresenter().getRegion();
    }

    @Override
    protected void initListener() {
        super.initListener();
        tagHistory.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                etSearch.setText(text);
                etSearch.setSelection(text.length());
                state = 1;
                doSearch();
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onSelectedTagDrag(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This stores the untrimmed text, while doSearch re-trims it. Input made only of
                // spaces counts as empty here.
                keyword = s.toString();
                if (TextUtils.isEmpty(s.toString().trim())) {
                    // Blank input returns the screen to history mode: it hides results, options,
                    // the clear button and the empty view, and greys the search button.
                    searchAdapter.setList(new ArrayList<>());
                    llContent.setVisibility(View.GONE);
                    viewOption.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.GONE);
                    refreshHistory(true);
                    tvSearch.setTextColor(ContextCompat.getColor(SearchActivity.this, R.color.text_999));
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                    tvSearch.setTextColor(ContextCompat.getColor(SearchActivity.this, nightMode ? R.color.text_white_night : R.color.text_title));
                }
            }
        });
        etSearch.setOnEditorActionListener(this::onSearchAction);
        // searchAdapter is created in initView, so these registrations rely on initView having
        // already run.
        searchAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        searchAdapter.setOnItemClickListener(this::onItemClick);
        viewOption.setOnSearchOptionListener(new SearchOptionView.OnSearchOptionListener() {
            @Override
            public void onSearchOption(int readIndex, int moneyIndex, int overIndex, List<String> tagIds, int sortIndex, String type) {
                bookType = type;
                sortType = sortIndex;
                wordCountIndex = moneyIndex;
                statusIndex = readIndex;
                sizeIndex = overIndex;
                tagParams = IdJoiner.join(tagIds);
                state = 1;
                doSearch();
            }

            @Override
            public void onParamsEmpty(String type) {
                // When the option view has no parameters for a type, it asks again, and the answer
                // comes back through onParams.
                getPresenter().getSortParams(0, type);
            }
        });
    }

    @Override
    protected void initView() {
        if (nightMode) {
            ivSearch.setImageResource(R.drawable.icon_tag_search_night);
        }
        fragmentAdapter = new FragmentPagerTabAdapter<>(getSupportFragmentManager());
        searchAdapter = new SearchAdapter(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(searchAdapter);
        // The header shows the recommended book from onRec. Reading loads its chapters through
        // ChapterManager and toasts any non-empty message. Shelving goes to the presenter, which
        // answers in onAddShell.
        searchHeader = new SearchHeader(this, new SearchHeader.OnHeaderListener() {

            @Override
            public void onRead(String bookId, String chapterId) {
                ChapterManager.getInstance().loadChapters(false, false, bookId, chapterId, true, false, new ChapterManager.OnChaptersListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onEnd(String msg) {
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showShort(msg);
                        }
                    }
                });
            }

            @Override
            public void onShelf(String bookId) {
                getPresenter().addShelf(bookId);
            }
        });
        KeyboardUtils.showSoftInput(etSearch);
        // Reports entry to search together with the source read from the intent.
        AdReportHelper.report("搜索进入", fromSource);
    }

    private Fragment createRegionFragment(int region, String name) {
        // Builds the routed fragment with the region id and display name. The cast expects the
        // route to return a Fragment.
        return (Fragment) ARouter.getInstance().build("/home/fragment/rec").withInt("region", region).withString("region_name", name).navigation();
    }

    private void addRegionTabs(List<SearchRegion> tabs) {
        // A null or empty list leaves the existing tabs untouched. Otherwise the tabs are replaced
        // by one per region, in list order.
        if (tabs != null && tabs.size() > 0) {
            fragmentAdapter.clear();
            for (int i = 0; i < tabs.size(); i++) {
                fragmentAdapter.addFragment(createRegionFragment(tabs.get(i).getRegionId(), tabs.get(i).getName()), tabs.get(i).getName());
            }
        }
    }

    private void setupTabs() {
        // Setting the off-screen limit to the tab count keeps every region page alive instead of
        // recreating it on swipe.
        viewPager.setOffscreenPageLimit(fragmentAdapter.getCount());
        viewPager.setAdapter(fragmentAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.9f);
        commonNavigator.setBackgroundColor(getResources().getColor(nightMode ? R.color.color_white_night : R.color.white));
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Reads the tab count from the pager adapter, so titles and pages stay in step.
                return fragmentAdapter.getTabs() == null ? 0 : fragmentAdapter.getTabs().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BoldColorPagerTitleView colorTransitionPagerTitleView = new BoldColorPagerTitleView(context);
                colorTransitionPagerTitleView.setText(fragmentAdapter.getTabs().get(index).getTabTitle());
                colorTransitionPagerTitleView.setTextSize(16);
                // The first tab gets 16dp left padding and the others 14dp, which insets the row
                // from the screen edge.
                if (index == 0) {
                    colorTransitionPagerTitleView.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(14), 0);
                } else {
                    colorTransitionPagerTitleView.setPadding(SizeUtils.dp2px(14), 0, SizeUtils.dp2px(14), 0);
                }
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(SearchActivity.this, nightMode ? R.color.text_title_night : R.color.text_title));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(SearchActivity.this, nightMode ? R.color.text_style_night : R.color.text_style));
                colorTransitionPagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of fixed width, 20dp here, under the selected title
                // whatever the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor(nightMode ? "#DD5A6E" : "#F0393E"));
                return indicator;
            }
        };
        commonNavigator.setAdapter(commonNavigatorAdapter);
        viewTab.setNavigator(commonNavigator);
        ViewPagerHelper.bind(viewTab, viewPager);
        viewPager.setCurrentItem(0);
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's search key with blank input returns true and starts no search.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (TextUtils.isEmpty(etSearch.getEditableText().toString().trim())) {
                return true;
            }
            state = 1;
            doSearch();
        }
        return false;
    }

    private void loadMore() {
        // Asks for the next page. If that page comes back empty or fails, onSearch or
        // onSearchError steps state back.
        state++;
        doSearch();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NovelSearch data = searchAdapter.getItem(position);
        // Collections open by list id. Other items open the manga or novel detail by book id, with
        // the current keyword as title_from.
        if (data.isCollection()) {
            ARouter.getInstance().build("/community/collection/detail").withInt("collection_id", data.getListId()).navigation();
        } else {
            ARouter.getInstance().build(searchAdapter.getItem(position).isManga() ? "/read/manga/detail" : "/read/novel").withString("novel_id", searchAdapter.getItem(position).getBookId()).withString("page_from", "搜索").withString("title_from", keyword).navigation();
        }
    }

    private void doSearch() {
        // Callers must set state before calling this method: 1 for a new query, or a higher value
        // from loadMore.
        keyword = etSearch.getEditableText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            // Empty input clears results but still shows the filter options. Nothing is sent to
            // the presenter.
            searchAdapter.setList(new ArrayList<>());
            llContent.setVisibility(View.GONE);
            viewOption.setVisibility(View.VISIBLE);
            return;
        }
        // Records the query before the request, so it appears in history even if the search later
        // fails.
        SearchHistoryManager.getInstance().add(keyword);
        if (!SearchHistoryManager.getInstance().getHistory().isEmpty()) {
            tagHistory.removeAllTags();
            tagHistory.setTags(SearchHistoryManager.getInstance().getHistory());
            refreshHistory(true);
        }
        KeyboardUtils.hideSoftInput(etSearch);
        // Hands the keyword to the adapter before results arrive, so the list it shows is tied to
        // the query sent.
        searchAdapter.setKeyword(keyword);
        getPresenter().search(keyword, sortType, wordCountIndex, statusIndex, sizeIndex, tagParams, bookType, state);
        AdReportHelper.report("搜索", keyword);
    }

    /**
     * Returns true only when results or the empty view are showing. It then resets filters, hides
     * results and shows history again. A false return tells the back handlers to close the screen
     * instead.
     */
    private boolean clearSearchInput() {
        if (!searchAdapter.getData().isEmpty() || llEmpty.getVisibility() == View.VISIBLE) {
            searchAdapter.setList(new ArrayList<>());
            llContent.setVisibility(View.GONE);
            viewOption.setVisibility(View.GONE);
            resetOptions();
            llEmpty.setVisibility(View.GONE);
            refreshHistory(true);
            tvSearch.setTextColor(ContextCompat.getColor(this, nightMode ? R.color.text_white_night : R.color.text_999));
            KeyboardUtils.showSoftInput(etSearch);
            return true;
        }
        return false;
    }

    private void refreshHistory(boolean flag) {
        // With flag true, the stored history is shown, or the section is hidden when there is
        // none. With flag false, the section is always hidden, which is used right after history
        // is deleted.
        if (flag) {
            List<String> history = SearchHistoryManager.getInstance().getHistory();
            if (history.isEmpty()) {
                tagHistory.removeAllTags();
                llHistory.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
            } else {
                llHistory.setVisibility(View.VISIBLE);
                tagHistory.setTags(history);
                ivDelete.setVisibility(View.VISIBLE);
            }
        } else {
            tagHistory.removeAllTags();
            llHistory.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
        }
    }

    @OnClick({R2.id.iv_back, R2.id.iv_clear, R2.id.tv_search, R2.id.iv_delete, R2.id.rl_go})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            if (!clearSearchInput()) {
                finish();
            }
        } else if (viewId == R.id.iv_clear) {
            // Clearing the text fires afterTextChanged, which restores the history view. Only the
            // list, the options and the filter values are reset here.
            etSearch.setText("");
            searchAdapter.setList(new ArrayList<>());
            KeyboardUtils.showSoftInput(etSearch);
            viewOption.setVisibility(View.GONE);
            resetOptions();
        } else if (viewId == R.id.tv_search) {
            state = 1;
            doSearch();
        } else if (viewId == R.id.iv_delete) {
            SearchHistoryManager.getInstance().clear();
            refreshHistory(false);
        } else if (viewId == R.id.rl_go) {
            // Opens the ranking screen with the current bookType, which is null until the option
            // view reports one.
            ARouter.getInstance().build("/home/rank").withString("book_type", bookType).navigation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first leaves results mode, and only a second press, with nothing to clear, finishes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (clearSearchInput()) {
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRegion(List<SearchRegion> regions) {
        // Tabs are built only when at least one region arrives.
        if (!regions.isEmpty()) {
            addRegionTabs(regions);
            setupTabs();
        }
    }

    @Override
    public void onRegionError(Throwable e) {

    }

    @Override
    public void onSearch(List<NovelSearch> searches, NovelSearch recNovel) {
        // Page 1 replaces the list and page 2 or later appends to it. A page with fewer than 15
        // items is treated as the last one. For example, a page of 15 calls loadMoreComplete so
        // scrolling triggers page 2, while a page of 7 calls loadMoreEnd.
        if (state == 1) {
            if (searches.isEmpty()) {
                // No hits and no recommendation shows the empty view. With a recommendation, the
                // content stays visible so the header from onRec can be seen above an empty list.
                if (recNovel == null) {
                    searchAdapter.setList(new ArrayList<>());
                    llContent.setVisibility(View.GONE);
                    viewOption.setVisibility(View.VISIBLE);
                    llHistory.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    searchAdapter.setList(new ArrayList<>());
                    llContent.setVisibility(View.VISIBLE);
                    viewOption.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    searchAdapter.loadMoreEnd(true);
                }
            } else {
                llContent.setVisibility(View.VISIBLE);
                viewOption.setVisibility(View.VISIBLE);
                llEmpty.setVisibility(View.GONE);
                searchAdapter.setList(searches);
                if (searches.size() < 15) {
                    searchAdapter.loadMoreEnd();
                } else {
                    searchAdapter.loadMoreComplete();
                }
                ((LinearLayoutManager) rvList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        } else {
            if (searches.isEmpty()) {
                // An empty later page steps state back, so state again matches the last page that
                // actually loaded.
                state--;
                searchAdapter.loadMoreEnd();
            } else {
                searchAdapter.addData(searches);
                if (searches.size() < 15) {
                    searchAdapter.loadMoreEnd();
                } else {
                    searchAdapter.loadMoreComplete();
                }
            }
        }
    }

    @Override
    public void onSearchError(Throwable e) {
        // A failed first page changes nothing on screen. A failed later page steps state back and
        // marks load-more as failed, so a retry asks for the same page.
        if (state > 1) {
            state--;
            searchAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onRec(NovelSearch recNovel) {
        // The old header is removed first, so a previous recommendation cannot remain when the new
        // reply has none.
        searchAdapter.removeAllHeaderView();
        if (recNovel != null) {
            searchAdapter.setHeaderView(searchHeader);
            searchHeader.bindData(recNovel, keyword);
        }
    }

    @Override
    public void onParams(List<SortParams> sortParams, String type) {
        if (TextUtils.equals(type, "1")) {
            viewOption.setParams(sortParams);
        } else if (TextUtils.equals(type, "4")) {
            viewOption.setGirlParams(sortParams);
        } else {
            viewOption.setParamsManga(sortParams);
        }
    }


    /**
     * tagParams becomes an empty string here, while before any choice it starts as null.
     */
    public void resetOptions() {
        viewOption.resetOptions();
        this.sortType = 0;
        this.wordCountIndex = -1;
        this.statusIndex = 0;
        this.sizeIndex = -1;
        this.tagParams = "";
    }

    @Override
    public void onSortParamsError(Throwable e) {
        ToastUtils.showShort(e.getMessage());
    }

    @Override
    public void onMessage(Throwable e) {

    }

    @Override
    public void onAddShell() {
        // The header confirms the shelf add and then shows the toast.
        if (searchHeader != null) {
            searchHeader.markOnShelf();
            ToastUtils.showShort("已添加至书架");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts here and ends in onPause, so each visible period is counted once.
        MobclickAgent.onPageStart("Search");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("Search");
        // The keyboard is hidden when the screen loses focus. The null check covers a view field
        // that has already been unbound.
        if (etSearch != null) {
            KeyboardUtils.hideSoftInput(etSearch);
        }
    }
}
