/*
 * Shows a screen of channel pages: a ViewPager of child fragments, two tab strips bound to that
 * same pager, a search bar and a gift badge. Channels come from a cached JSON string or, failing
 * that, from the presenter. The first non-empty list builds the pages; later results only post
 * event 18 with the current index. Bus events switch the top bar between a transparent and an
 * opaque style, restyle the tabs when the theme changes, and slide the gift badge. currentIndex is
 * shared by the page listener, the tab clicks and the events, and the inherited isNight flag picks
 * most of the colors.
 */
package com.garrolin.apphome.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.apphome.mvp.presenter.LibraryPresenter;
import com.garrolin.apphome.ui.activity.HomeActivity;
import com.garrolin.apphome.ui.contract.LibraryContract;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.util.gson.GsonHelper;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.component.magic.ScaleTransitionPagerTitleView;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.server.entity.home.Channel;
import com.garrolin.libservice.server.entity.home.ChannelResult;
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

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe 书城
 */
@Route(path = "/home/fragment/library")
public class LibraryFragment extends BasePresenterFragment<LibraryPresenter> implements LibraryContract.IView {

    @BindView(R2.id.iv_search_option)
    ImageView ivSearchOption;
    @BindView(R2.id.tv_search_option)
    TextView tvSearchOption;
    @BindView(R2.id.vp_shop)
    ViewPager vpShop;
    @BindView(R2.id.tab_shop)
    MagicIndicator tabShop;
    @BindView(R2.id.tab_shop_white)
    MagicIndicator tabShopWhite;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    @BindView(R2.id.ll_search)
    LinearLayout llSearch;
    @BindView(R2.id.ll_top)
    LinearLayout llTop;
    @BindView(R2.id.iv_gift)
    ImageView ivGift;
    @BindView(R2.id.iv_dot)
    ImageView ivDot;
    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.rl_gift)
    RelativeLayout rlGift;

    /**
     * Created in initParams on the child fragment manager; getCount() of zero means the pages have
     * not been built yet.
     */
    private FragmentPagerTabAdapter<Fragment> pagerAdapter;
    /**
     * Created only in setupPager, so both stay null until a channel list arrives; updateTopBar and
     * refreshTabStyle use a null shopNavigator to mean "pages not built".
     */
    private CommonNavigator shopNavigator, shopWhiteNavigator;
    /**
     * Reassigned each time createWhiteTabAdapter or createRedTabAdapter runs, because the create
     * methods assign the field as well as returning the adapter.
     */
    private CommonNavigatorAdapter redTabAdapter, whiteTabAdapter;

    /**
     * True while the transparent top-bar style is in use; onResume and onHiddenChanged read it to
     * choose the status-bar color and font.
     */
    private boolean isTopTransparent = true;
    /**
     * A copy of the last applied channel list, used so a pull-to-refresh can report the name of
     * the current channel.
     */
    private List<Channel> channels = new ArrayList<>();
    private ObjectAnimator giftHideAnimator;
    private ObjectAnimator giftShowAnimator;

    // 64dp x 4/5
    private float giftOffset = SizeUtils.dp2px(64) * 4 / 5;
    private String pageName;

    /**
     * The selected page index; it is restored in setupPager and posted with events 17, 18 and 52.
     */
    private int currentIndex;
    /**
     * The last gift state applied from events 70 and 69; starting at 69 means a first event 69
     * plays no animation.
     */
    private int tabState = 69;

    @Override
    protected void initParams() {
        super.initParams();
        ImmersionBar.with(this).statusBarColor(R.color.color_trans).statusBarDarkFont(false).init();
        // The child fragment manager is used so the channel pages belong to this fragment.
        pagerAdapter = new FragmentPagerTabAdapter<>(getChildFragmentManager());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_library;
    }

    @Override
    protected void initData() {
        super.initData();
        // Prefers the cached channel JSON; an empty cache, a parse exception, a null result or an
        // empty list each fall back to a network load.
        String channel = AppConfigManager.getInstance().getChannelCache();
        if (TextUtils.isEmpty(channel)) {
            getPresenter().loadChannels();
        } else {
            try {
                ChannelResult channelResult = GsonHelper.fromJson(channel, ChannelResult.class);
                if (channelResult == null || channelResult.getChannelList() == null || channelResult.getChannelList().isEmpty()) getPresenter().loadChannels();
                else onChannelList(channelResult.getPage(), channelResult.getChannelList());
            } catch (Exception e) {
                getPresenter().loadChannels();
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both a pull-to-refresh and the state view's retry end in presenter.loadChannels(); the
        // presenter answers through onChannelList or onChannelsFailed.
        mFreshView.setOnRefreshListener(this::onRefreshRequested);
        stateView.setOnStateListener(this::onRetryRequested);
    }

    @Override
    protected void initView() {
        // The two animators move rlGift along X between giftOffset and 1 px, in opposite
        // directions.
        giftHideAnimator = ObjectAnimator.ofFloat(rlGift, "translationX", giftOffset, 1f);
        giftShowAnimator = ObjectAnimator.ofFloat(rlGift, "translationX", 1f, giftOffset);
        // A repeat count of 0 plays each animation once; both run for 200 ms.
        giftHideAnimator.setRepeatCount(0);
        giftShowAnimator.setRepeatCount(0);
        giftShowAnimator.setDuration(200);
        giftHideAnimator.setDuration(200);
        whiteTabAdapter = createWhiteTabAdapter();
        redTabAdapter = createRedTabAdapter();
        tvSearchOption.setTextColor(ContextCompat.getColorStateList(getActivity(),
                isNight ? R.color.text_search_selector_night : R.color.text_search_selector));
        ivSearchOption.setAlpha(1f);
        if (isNight) {
            ivSearchOption.setAlpha(0.67f);
        }
        if (ThemeManager.getInstance().isSearchHidden()) {
            llSearch.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onEvent(EventMessage message) {
        // The event codes are integers shared with other screens; codes not listed here are
        // ignored.
        switch (message.getCode()) {
            case 72:
                isNight = ThemeManager.getInstance().isNight();
                // Re-reads the night flag first so that refreshTabStyle builds its colors from the
                // new theme.
                refreshTabStyle();
                break;
            case 4:
                updateTopBar(true, true);
                break;
            case 5:
                updateTopBar(false, true);
                break;
            case 51:
                try {
                    // The cast throws if the data is null or not an Integer, and the catch drops
                    // the event silently; only a flag of 1 re-posts the current index as event 52
                    // on EventBus2.
                    int flag = (int) message.getData();
                    if (flag == 1) {
                        EventBus2.post(new EventMessage<>(52, currentIndex));
                    }
                } catch (Exception ignored) {
                }
                break;
            case 70:
                // The tabState check keeps repeated 70 or 69 events from restarting the same
                // animation.
                if (tabState != 70) {
                    tabState = 70;
                    playGiftAnimation(true);
                }
                break;
            case 69:
                if (tabState != 69) {
                    tabState = 69;
                    playGiftAnimation(false);
                }
                break;
        }
    }

    /* 请求书城频道成功 */
    @Override
    public void onChannelList(String page, List<Channel> list) {
        // On success the loading or error state is hidden and any running refresh is ended,
        // whether the list came from the cache or the network.
        stateView.hide();
        mFreshView.finishRefresh();
        // Pages are built only once; when pages already exist the new list is not applied, and the
        // current index is posted as event 18 instead.
        if (pagerAdapter.getCount() == 0) {
            addChannelFragments(list, page);
            setupPager(page);
        } else {
            EventBus.getDefault().post(new EventMessage<>(18, currentIndex));
        }
    }

    /* 请求频道失败 */
    @Override
    public void onChannelsFailed(Throwable e) {
        // An error page is shown only when no pages exist; otherwise the existing pages stay and
        // event 18 is posted, just as on success.
        if (pagerAdapter.getCount() == 0) {
            stateView.showError(e);
        } else {
            EventBus.getDefault().post(new EventMessage<>(18, currentIndex));
        }
        mFreshView.finishRefresh();
    }

    /* 是否切换礼包 */
    @Override
    public void onFresh(boolean giftReward, boolean msgCount) {
        // The badge is shown only when a reward is available and the user has not closed it (see
        // the iv_close branch of onClick).
        rlGift.setVisibility(giftReward && !AccountIdManager.getInstance().isGiftClosed() ? View.VISIBLE : View.GONE);
        ivDot.setVisibility(!msgCount ? View.GONE : View.VISIBLE);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Restores the status bar when the fragment becomes visible again, using the same rule
            // as onResume.
            ImmersionBar.with(this).statusBarColor(isTopTransparent ? R.color.color_trans :
                    isNight ? R.color.color_white_night : R.color.white).statusBarDarkFont(!isNight && !isTopTransparent).init();
            getPresenter().loadGiftState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null){
            // This assumes the host is HomeActivity, otherwise the cast throws; the status bar and
            // gift state are reapplied only when tab index 1 is current.
            int tab = ((HomeActivity) getActivity()).getCurrentTab();
            if (tab == 1){
                ImmersionBar.with(this).statusBarColor(isTopTransparent ? R.color.color_trans :
                        isNight ? R.color.color_white_night : R.color.white).statusBarDarkFont(!isNight && !isTopTransparent).init();
                getPresenter().loadGiftState();
            }
        }
        MobclickAgent.onPageStart("MainLibrary");
        // Catches a theme change that happened while the fragment was paused and no event reached
        // it.
        if (ThemeManager.getInstance().isNight() != isNight) {
            isNight = ThemeManager.getInstance().isNight();
            refreshTabStyle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainLibrary");
    }

    /**
     * 切换礼包
     */
    private void playGiftAnimation(boolean isShow) {
        if (isShow) {
            giftShowAnimator.start();
        } else {
            giftHideAnimator.start();
        }
    }

    /**
     * A null or empty list leaves the current pages and channels unchanged; otherwise both are
     * replaced, and each child gets its channel id, position, name and page name.
     */
    private void addChannelFragments(List<Channel> list, String name) {
        if (list != null && list.size() > 0) {
            pagerAdapter.clear();
            pageName = name;
            channels.clear();
            channels.addAll(list);
            for (int i = 0; i < list.size(); i++) {
                Fragment fragment = createChildFragment(list.get(i).getChannelId(), i, list.get(i).getChannelName(), name);
                pagerAdapter.addFragment(fragment, list.get(i).getChannelName());
            }
        }
    }

    private void setupPager(String name) {
        // The offscreen limit equals the page count, so every channel fragment is kept alive
        // instead of being recreated when the user swipes away.
        vpShop.setOffscreenPageLimit(pagerAdapter.getCount());
        vpShop.setAdapter(pagerAdapter);
        shopNavigator = new CommonNavigator(getActivity());
        shopNavigator.setScrollPivotX(0.77f);
        shopNavigator.setBackgroundColor(getResources().getColor(R.color.color_trans));
        // shopNavigator, shown in tabShop, uses the white-style titles; shopWhiteNavigator, shown
        // in tabShopWhite, uses the red-style titles.
        shopNavigator.setAdapter(whiteTabAdapter);
        shopWhiteNavigator = new CommonNavigator(getActivity());
        shopWhiteNavigator.setScrollPivotX(0.77f);
        shopWhiteNavigator.setBackgroundColor(getResources().getColor(R.color.color_trans));
        shopWhiteNavigator.setAdapter(redTabAdapter);
        tabShop.setNavigator(shopNavigator);
        tabShopWhite.setNavigator(shopWhiteNavigator);
        // Both indicators follow the one pager, so they stay in step while updateTopBar shows only
        // one of them at a time.
        ViewPagerHelper.bind(tabShop, vpShop);
        ViewPagerHelper.bind(tabShopWhite, vpShop);
        vpShop.setCurrentItem(currentIndex);
        // Reports the page that is first shown, since onPageSelected does not fire for the initial
        // setCurrentItem.
        AdReportHelper.report(name, pagerAdapter.getPageTitle(currentIndex).toString());
        vpShop.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                EventBus.getDefault().post(new EventMessage<>(17, currentIndex));
                AdReportHelper.report(name, pagerAdapter.getPageTitle(currentIndex).toString());
            }
        });
    }

    /**
     * 刷新
     */
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        getPresenter().loadChannels();
        // Runs after the load has started; with no channels loaded, the size is 0, so any index
        // returns here without reporting.
        if (pagerAdapter == null || currentIndex >= channels.size()) return;
        if (!TextUtils.isEmpty(pageName)) {
            AdReportHelper.report(pageName, channels.get(currentIndex).getChannelName());
        }
    }

    /**
     * 点击重连数据
     */
    private void onRetryRequested() {
        getPresenter().loadChannels();
    }

    private CommonNavigatorAdapter createWhiteTabAdapter() {
        // The assignment inside the return updates the field as well, which is why refreshTabStyle
        // can pass the call's result straight to setAdapter.
        return whiteTabAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null tab list counts as zero tabs, so the navigator can be given this adapter
                // before any pages exist.
                return pagerAdapter.getTabs() == null ? 0 : pagerAdapter.getTabs().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(
                        pagerAdapter.getTabs().get(position).getTabTitle());
                colorTransitionPagerTitleView.setTextSize(22f);
                colorTransitionPagerTitleView.setMinScale(0.77f);
                // The first tab gets 16 dp of left padding and every other tab 12 dp.
                if (position == 0) {
                    colorTransitionPagerTitleView.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(12),
                            0);
                } else {
                    colorTransitionPagerTitleView.setPadding(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12),
                            0);
                }
                // The normal and selected colors are the same here, so color does not mark the
                // selected tab in this strip.
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(),
                        isNight ? R.color.text_white_night : R.color.text_white));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(),
                        isNight ? R.color.text_white_night : R.color.text_white));
                // Clicking a title moves the pager; onPageSelected then reports the change and
                // posts event 17.
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    currentIndex = position;
                    vpShop.setCurrentItem(currentIndex);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 22));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // The indicator color depends on isNight at the time it is built, so a theme
                // change needs a new adapter (see refreshTabStyle).
                indicator.setColors(Color.parseColor(isNight ? "#99ffffff" : "#ffffff"));
                return indicator;
            }
        };
    }

    private CommonNavigatorAdapter createRedTabAdapter() {
        return redTabAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagerAdapter.getTabs() == null ? 0 : pagerAdapter.getTabs().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(
                        pagerAdapter.getTabs().get(position).getTabTitle());
                colorTransitionPagerTitleView.setTextSize(22f);
                colorTransitionPagerTitleView.setMinScale(0.77f);
                if (position == 0) {
                    colorTransitionPagerTitleView.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(12),
                            0);
                } else {
                    colorTransitionPagerTitleView.setPadding(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12),
                            0);
                }
                // Unlike the white strip, this one uses different normal and selected colors, each
                // with a night variant.
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(),
                        isNight ? R.color.text_title_night : R.color.text_title));
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(),
                        isNight ? R.color.text_style_night : R.color.text_style));
                colorTransitionPagerTitleView.setOnClickListener(view -> {
                    currentIndex = position;
                    vpShop.setCurrentItem(currentIndex);
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 22));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor(isNight ? "#DD5A6E" : "#F0393E"));
                return indicator;
            }
        };
    }

    private Fragment createChildFragment(int channelId, int position, String name, String page) {
        // navigation() returns an Object, which is cast to Fragment; the route has to resolve to a
        // Fragment or the cast throws.
        return (Fragment) ARouter.getInstance().build("/home/fragment/libraryChild")
                .withInt("channel", channelId).withInt("index", position).withString("channelName", name)
                .withString("page", page).navigation();
    }

    private void updateTopBar(boolean featureTop, boolean bar) {
        // Clears a color filter that the opaque night style may have set, so it does not carry
        // into the transparent style.
        ivSearchOption.clearColorFilter();
        isTopTransparent = featureTop;
        // isTopTransparent is stored before this check, so the status-bar rule in onResume stays
        // right even before the pages exist.
        if (shopNavigator == null) return;
        tvSearchOption.setTextColor(ContextCompat.getColorStateList(getActivity(),
                isNight ? R.color.text_search_selector_night : R.color.text_search_selector));
        ivSearchOption.setAlpha(1f);
        if (featureTop) {
            llTop.setBackgroundColor(getResources().getColor(R.color.color_trans));
            llSearch.setBackgroundResource(R.drawable.home_bg_shop_search);
            tvSearchOption.setSelected(false);
            ivSearchOption.setSelected(false);
            tabShop.setVisibility(View.VISIBLE);
            tabShopWhite.setVisibility(View.GONE);
            // bar controls whether the status bar is restyled as well; every call shown here
            // passes true.
            if (bar) {
                ImmersionBar.with(this).statusBarColor(R.color.color_trans).statusBarDarkFont(false)
                        .init();
            }
            if (isNight) {
                ivSearchOption.setAlpha(0.67f);
            }
        } else {
            llTop.setBackgroundColor(getResources().getColor(isNight ? R.color.color_white_night : R.color.color_white));
            // The search background follows the theme in the opaque style; the transparent style
            // always uses home_bg_shop_search.
            llSearch.setBackgroundResource(isNight ? R.drawable.home_bg_shop_search : R.drawable.home_shop_search_dark);
            tvSearchOption.setSelected(true);
            ivSearchOption.setSelected(true);
            if (isNight) {
                ivSearchOption.setColorFilter(ContextCompat.getColor(getActivity(), R.color.text_999));
            }
            tabShop.setVisibility(View.GONE);
            tabShopWhite.setVisibility(View.VISIBLE);
            if (bar) {
                ImmersionBar.with(this).statusBarColor(isNight ? R.color.color_white_night : R.color.white)
                        .statusBarDarkFont(!isNight).init();
            }
        }
    }

    private void refreshTabStyle() {
        // A null view means the views are not bound, so nothing is styled.
        if (tvSearchOption == null) return;
        // A theme change always switches to the opaque top-bar style, whatever style was in use
        // before.
        updateTopBar(false, true);
        // navigators only exist once the channels have been loaded
        if (shopNavigator == null) return;
        // New adapters rebuild the title views and indicators with the current isNight colors.
        shopNavigator.setAdapter(createWhiteTabAdapter());
        shopWhiteNavigator.setAdapter(createRedTabAdapter());
    }

    @OnClick({R2.id.ll_search, R2.id.iv_close, R2.id.iv_gift})
    public void onClick(View v) {
        if (v.getId() == R.id.ll_search) {
            ARouter.getInstance().build("/home/search").withString("from", "书城").navigation();
        } else if (v.getId() == R.id.iv_close) {
            rlGift.setVisibility(View.GONE);
            // The closed flag is kept in AccountIdManager, so later onFresh calls keep the badge
            // hidden.
            AccountIdManager.getInstance().setGiftClosed();
        } else if (v.getId() == R.id.iv_gift) {
            ARouter.getInstance().build("/service/web").withString("url", "/activity_2022/new_user_gift").navigation();
        }
    }

}
