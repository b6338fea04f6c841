/*
 * Drives the option bar above search results: a three-tab MagicIndicator picks the channel, a sort
 * button opens a sort popup and a filter button opens a filter dialog. Sort, filter and channel
 * values live in this view's fields, and each tab switch, sort pick and filter confirmation
 * reports the full current set through OnSearchOptionListener.onSearchOption. The filter option
 * lists are filled from outside through the set*Params methods; when a list needed by the current
 * tab is empty and a listener exists, the filter click calls onParamsEmpty instead of opening the
 * dialog. Those setters do nothing until initView has created the lists.
 */
package com.garrolin.apphome.component.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.ui.dialog.SearchFilterDialog;
import com.garrolin.apphome.ui.dialog.SearchSortDialog;
import com.garrolin.libbase.base.view.BaseView;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.component.common.BoldTransitionPagerTitleView;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.server.entity.home.SortParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class SearchOptionView extends BaseView {

    @BindView(R2.id.tab)
    MagicIndicator tab;
    @BindView(R2.id.tv_sort)
    TextView tvSort;
    @BindView(R2.id.tv_filter)
    TextView tvFilter;
    @BindView(R2.id.rl_filter)
    RelativeLayout rlFilter;

    /**
     * Tab indexes map to channels as follows: 0 to "1", 1 to "2" and 2 to "5". The array length
     * also sets the tab count and each title's width.
     */
    public static final String[] tabTitles = {"小说", "漫画", "书单"};
    /**
     * Selected filter tags. This same list instance goes to the filter dialog and to the listener,
     * and it is cleared and refilled in place rather than replaced.
     */
    private List<String> filterTags;
    private OnSearchOptionListener listener;
    /**
     * Option lists filled by the setters. Tab 0's dialog receives params plus girlParams, and tab
     * 1's receives mangaParams plus girlParams.
     */
    private List<SortParams> params;
    private List<SortParams> girlParams;
    private List<SortParams> mangaParams;
    private List<SortParams> collectionParams;
    /**
     * Index into tabTitles of the selected tab; starts at 0.
     */
    private int currentTab = 0;
    private int sortType = 0;//排序类型 （推荐/人气/销量/更新）
    private String channel = "1";//作品类型 （1 小说/2 漫画/5 书单）
    /**
     * wordRange 0 and finishState and updateState -1 are the unfiltered defaults. resetOptions
     * restores them, and the filter button's highlight after the dialog closes is judged against
     * them.
     */
    private int wordRange = 0;
    private int finishState = -1;


    private int updateState = -1;

    private boolean nightMode;


    public SearchOptionView(@NonNull Context context) {
        this(context, null);
    }

    public SearchOptionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchOptionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        params = new ArrayList<>();
        girlParams = new ArrayList<>();
        mangaParams = new ArrayList<>();
        collectionParams = new ArrayList<>();
        filterTags = new ArrayList<>();
        // Read once here, so the title and indicator colors are fixed when the navigator is built.
        nightMode = ThemeManager.getInstance().isNight();
        setupNavigator(tab);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_view_search_option;
    }

    /**
     * Maps the two buttons onto setCurrent's type codes: 0 for sort and 1 for filter.
     */
    @OnClick({R2.id.tv_sort, R2.id.tv_filter})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_sort) {
            setCurrent(0);
        } else if (view.getId() == R.id.tv_filter) {
            setCurrent(1);
        }
    }

    private void setupNavigator(MagicIndicator tab) {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.9f);
        commonNavigator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_trans));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                BoldTransitionPagerTitleView clipPagerTitleView = new BoldTransitionPagerTitleView(context);
                clipPagerTitleView.setText(Arrays.asList(tabTitles).get(position));
                clipPagerTitleView.setTextSize(17);
                // Each title takes an equal share of the app screen width; for example, a 1080 px
                // screen gives 360 px per tab.
                clipPagerTitleView.setWidth(ScreenUtils.getAppScreenWidth() / tabTitles.length);
                clipPagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), nightMode ? R.color.text_title_night : R.color.text_title));
                clipPagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), nightMode ? R.color.text_style_night : R.color.text_style));
                // A click on a different tab clears every sort and filter choice, sets that tab's
                // channel and reports once. A click on the current tab only re-syncs the
                // indicator.
                clipPagerTitleView.setOnClickListener(v -> {
                    if (position != currentTab) {
                        currentTab = position;
                        resetOptions();
                        // The list tab hides the filter row, because resetOptions above has just
                        // made it visible again.
                        if (currentTab == 2) {
                            channel = "5";
                            rlFilter.setVisibility(currentTab == 2 ? GONE : View.VISIBLE);
                        } else {
                            channel = (currentTab == 0 ? "1" : "2");
                        }
                        if (listener != null) {
                            listener.onSearchOption(wordRange, finishState, updateState, filterTags, sortType, channel);
                        }
                    }
                    // With no ViewPager attached, the indicator is driven by hand: selecting the
                    // page and scrolling with zero offset moves the line under the chosen title.
                    SearchOptionView.this.tab.onPageSelected(currentTab);
                    SearchOptionView.this.tab.onPageScrolled(currentTab, 0, 0);
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 22.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setColors(Color.parseColor(nightMode ? "#DD5A6E" : "#F0393E"));
                return indicator;
            }
        });
        tab.setNavigator(commonNavigator);
    }

    /**
     * type 0 opens the sort popup anchored to tvSort, type 1 opens the filter dialog, and any
     * other value only clears the selected state of both buttons.
     */
    private void setCurrent(int type) {
        if (type == 0) {
            tvSort.setSelected(true);
            DialogHelper.showAttachDialog(
                    getContext(),
                    tvSort,
                    new SearchSortDialog(
                            getContext(),
                            sortType,
                            currentTab == 2,
                            this::onSortSelected),
                    new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            // After the popup closes, the sort button stays highlighted only if a
                            // sort other than 0 is active.
                            tvSort.setSelected(sortType != 0);
                        }

                        @Override
                        public void onShow(BasePopupView popupView) {
                            super.onShow(popupView);
                            tvSort.setSelected(true);
                        }
                    });
        } else if (type == 1) {
            // On tab 0 both params and girlParams are needed. If either is empty and a listener
            // exists, the listener is asked to load that list (channel "1" or "4") and no dialog
            // opens, so the user has to tap again after the data arrives. With no listener, the
            // dialog opens even with empty lists.
            if (currentTab == 0) {
                if (params.isEmpty()) {
                    if (listener != null) {
                        listener.onParamsEmpty("1");
                        return;
                    }
                }
                if (girlParams.isEmpty()) {
                    if (listener != null) {
                        listener.onParamsEmpty("4");
                        return;
                    }
                }
            } else if (currentTab == 1) {
                if (mangaParams.isEmpty()) {
                    if (listener != null) {
                        listener.onParamsEmpty("2");
                        return;
                    }
                }
            }
            tvFilter.setSelected(true);
            DialogHelper.showDialog(
                    getContext(),
                    false,
                    new SearchFilterDialog(
                            getContext(),
                            currentTab == 0 ? params : mangaParams,
                            girlParams,
                            filterTags,
                            wordRange,
                            finishState,
                            updateState,
                            (currentTab == 0 ? "1" : "2"),
                            this::onFilterConfirmed
                    ),
                    new SimpleCallback() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            // Stays highlighted after closing if any filter differs from its
                            // default: wordRange 0, finishState -1, updateState -1 or an empty tag
                            // list.
                            tvFilter.setSelected(wordRange != 0 || finishState != -1 || updateState != -1 || !filterTags.isEmpty());
                        }

                        @Override
                        public void onShow(BasePopupView popupView) {
                            super.onShow(popupView);
                            tvFilter.setSelected(true);
                        }
                    }

            );
        } else {
            tvSort.setSelected(false);
            tvFilter.setSelected(false);
        }
    }


    /**
     * Values outside 0 to 3 leave the label unchanged.
     */
    private void setSortString(int sort) {
        switch (sort) {
            case 0:
                tvSort.setText("按推荐");
                break;
            case 1:
                tvSort.setText("按人气");
                break;
            case 2:
                tvSort.setText("按销量");
                break;
            case 3:
                tvSort.setText("按更新");
                break;
        }
    }


    /**
     * Reports even when the same sort is picked again, so the listener can receive the same query
     * twice in a row.
     */
    private void onSortSelected(int sortType) {
        if (this.sortType != sortType) {
            this.sortType = sortType;
        }
        setSortString(this.sortType);
        if (listener != null) {
            listener.onSearchOption(wordRange, finishState, updateState, filterTags, this.sortType, channel);
        }
    }

    /**
     * filters arrives as a raw List. Its elements are copied into filterTags, which the listener
     * receives typed as List<String>.
     */
    private void onFilterConfirmed(int wordRange, int finishState, int updateState, List filters) {
        this.wordRange = wordRange;
        this.finishState = finishState;
        this.updateState = updateState;
        // Clearing and then adding keeps the same list instance that the dialog and the listener
        // already hold.
        filterTags.clear();
        filterTags.addAll(filters);
        if (listener != null) {
            listener.onSearchOption(this.wordRange, this.finishState, this.updateState, filterTags, sortType, channel);
        }
    }


    /**
     * Copies the given list; a null argument throws in addAll, and the call does nothing before
     * initView has created girlParams.
     */
    public void setGirlParams(List<SortParams> list) {
        if (girlParams != null) {
            girlParams.clear();
            girlParams.addAll(list);
        }
    }

    public void setOnSearchOptionListener(OnSearchOptionListener listener) {
        this.listener = listener;
    }

    public void setParams(List<SortParams> list) {
        if (params != null) {
            params.clear();
            params.addAll(list);
        }
    }

    public void setParamsCollection(List<SortParams> list) {
        if (collectionParams != null) {
            collectionParams.clear();
            collectionParams.addAll(list);
        }
    }

    public void setParamsManga(List<SortParams> list) {
        if (mangaParams != null) {
            mangaParams.clear();
            mangaParams.addAll(list);
        }
    }

    /**
     * Puts sort and filters back to their defaults and shows the filter row without notifying the
     * listener. currentTab and channel are left as they are; the tab click handler calls this and
     * then reports on its own.
     */
    public void resetOptions() {
        if (filterTags != null) {
            filterTags.clear();
        }
        sortType = 0;
        wordRange = 0;
        finishState = -1;
        updateState = -1;
        tvFilter.setSelected(false);
        tvSort.setSelected(false);
        tvSort.setText("按推荐");
        rlFilter.setVisibility(View.VISIBLE);
    }

    public interface OnSearchOptionListener {
        /**
         * Arguments arrive in the order wordRange, finishState, updateState, filterTags, sortType,
         * channel.
         */
        void onSearchOption(int wordsCount, int bookStatus, int monthWord, List<String> filters, int type,String channelId);

        /**
         * Receives the channel whose option list is empty: "1", "4" or "2", as sent by setCurrent.
         */
        void onParamsEmpty(String channel);
    }

}
