/*
 * Shows community channels as a tabbed pager. The presenter loads the channel list, and the first
 * non-empty result builds one child page per channel and binds the pager, tab strip and page
 * tracking. currentIndex follows the selected page and is posted on the event bus when a refresh
 * is requested, or when a reload fails while channels are already held. jumpIndex lets a bus event
 * switch to a flagged channel. Night-mode changes recolor the background and add button and
 * rebuild the tab navigator, and the add button opens a publish popup only for logged-in users.
 */
package com.garrolin.apphub.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.apphub.mvp.presenter.CommunityPresenter;
import com.garrolin.apphub.server.entity.CommunityChannel;
import com.garrolin.apphub.ui.contract.CommunityContract;
import com.garrolin.apphub.ui.dialog.PublishDialog;
import com.garrolin.libbase.base.fragment.BasePresenterFragment;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.common.BoldTransitionPagerTitleView;
import com.garrolin.libservice.component.common.StateView;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.report.AdReportHelper;
import com.garrolin.libservice.ui.adapter.FragmentPagerTabAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/community/fragment/community")
public class CommunityFragment extends BasePresenterFragment<CommunityPresenter> implements CommunityContract.IView {
    @BindView(R2.id.tab_community)
    MagicIndicator tabCommunity;
    @BindView(R2.id.vp_community)
    ViewPager vpCommunity;
    @BindView(R2.id.stateView)
    StateView stateView;
    @BindView(R2.id.mFreshView)
    MyRefreshLayout mFreshView;
    @BindView(R2.id.iv_add)
    ImageView ivAdd;
    @BindView(R2.id.ll_content)
    LinearLayout llContent;

    private FragmentPagerTabAdapter<Fragment> pagerAdapter;
    /**
     * Last successful channel list. It is created in initData, and its emptiness decides whether a
     * failed load shows the error state or only notifies the pages.
     */
    private List<CommunityChannel> channels;
    /**
     * Index of the selected page. It is set from the default channel, a tab click, a page swipe or
     * event 16, and is also posted with events 25 and 53.
     */
    private int currentIndex = 0;
    /**
     * -1 means no channel is flagged as jump target, and event 16 then does nothing.
     */
    private int jumpIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.community_fragment_community;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Status bar font is always dark here, while onHiddenChanged and onResume pick it from the
        // night flag.
        ImmersionBar.with(this).
                statusBarColor(ThemeManager.getInstance().isNight() ? R.color.color_white_night : R.color.color_bg)
                .statusBarDarkFont(true)
                .init();
        llContent.setBackgroundColor(ContextCompat.getColor(getActivity(), ThemeManager.getInstance().isNight() ? R.color.color_white_night : R.color.color_bg));
        ivAdd.setImageResource(ThemeManager.getInstance().isNight() ? R.drawable.community_blog_add_night : R.drawable.community_blog_add);
    }

    @Override
    protected void initData() {
        super.initData();
        channels = new ArrayList<>();
        // The result returns through onChannelResult or onChannelFailed, which also end any
        // running pull-to-refresh.
        getPresenter().loadChannels();
        getPresenter().loadExtraData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mFreshView.setOnRefreshListener(this::onRefreshRequested);
        stateView.setOnStateListener(this::reloadData);
    }

    @Override
    protected void initParams() {
        // Must exist before onChannelResult or onRefreshRequested reads its page count.
        pagerAdapter = new FragmentPagerTabAdapter<>(getChildFragmentManager());
    }

    // ==================== MVP ====================

    @Override
    public void onChannelResult(List<CommunityChannel> list) {
        stateView.hide();
        mFreshView.finishRefresh();
        // The list is replaced on every success, but tabs are built only while the adapter has no
        // pages. For example, if the first load gives 3 channels and a later one gives 4, channels
        // holds 4 but the pager keeps 3 tabs.
        channels.clear();
        channels.addAll(list);
        if (!list.isEmpty() && pagerAdapter.getCount() == 0) {
            addChannelTabs(list);
            setupViewPager();
        }
    }

    @Override
    public void onChannelFailed(Throwable e) {
        mFreshView.finishRefresh();
        // With no channels known, the error state and a toast are shown. Otherwise the tabs stay,
        // and the current index is posted as event 25.
        if (channels.isEmpty()) {
            stateView.showError(e);
            ToastUtils.showShort(e.getMessage());
        } else {
            EventBus2.post(new EventMessage<>(25, currentIndex));
        }
    }

    // ==================== Click ====================

    @OnClick({R2.id.iv_add})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_add) {
            if (LoginManager.getInstance().checkLogin()) {
                new XPopup.Builder(getActivity())
                        .popupType(PopupType.Center)
                        .dismissOnTouchOutside(true)
                        .hasNavigationBar(true)
                        .hasShadowBg(false)
                        .maxWidth(ScreenUtils.getScreenWidth())
                        .asCustom(new PublishDialog(getActivity()))
                        .show();
            }
        }
    }

    // ==================== Event ====================

    @Override
    protected void onEvent(EventMessage message) {
        switch (message.getCode()) {
            case 51:
                // a payload of 2 forwards the current channel index as event 53
                try {
                    // A null or non-Integer payload throws while casting or unboxing and is
                    // swallowed, so the event is ignored.
                    int messageType = (Integer) message.getData();
                    if (messageType == 2) {
                        EventBus2.post(new EventMessage<>(53, currentIndex));
                    }
                } catch (Exception ignored) {
                }
                break;
            case 16:
                // switch to the channel flagged as jump target, if any
                if (jumpIndex != -1) {
                    currentIndex = jumpIndex;
                    // Moving the pager also fires the page listener added in setupViewPager, which
                    // sets currentIndex again and reports the channel.
                    vpCommunity.setCurrentItem(jumpIndex);
                    EventBus2.post(new EventMessage<>(25, currentIndex));
                }
                break;
            case 72:
                // Stores the new night flag before refreshTheme, which reads it for colors.
                isNight = ThemeManager.getInstance().isNight();
                refreshTheme();
                break;
            default:
                break;
        }
    }

    // ==================== Lifecycle ====================

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            ImmersionBar.with(this).
                    statusBarColor(ThemeManager.getInstance().isNight() ? R.color.color_white_night : R.color.color_bg)
                    .statusBarDarkFont(!ThemeManager.getInstance().isNight()).init();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainCommunity");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar is restyled only when the theme manager reports tab 2 as current.
        if (ThemeManager.getInstance().getCurrentTab() == 2) {
            ImmersionBar.with(this).
                    statusBarColor(ThemeManager.getInstance().isNight() ? R.color.color_white_night : R.color.color_bg)
                    .statusBarDarkFont(!ThemeManager.getInstance().isNight()).init();
        }
        MobclickAgent.onPageStart("MainCommunity");
        // Catches theme changes made while this fragment was paused, which the stored flag would
        // otherwise miss.
        if (ThemeManager.getInstance().isNight() != isNight) {
            isNight = ThemeManager.getInstance().isNight();
            refreshTheme();
        }
    }

    // ==================== Privates ====================

    private Fragment createChannelFragment(int channelId, int index, String title) {
        // A channel with this exact title gets the collection page, which receives only its index.
        // Every other channel gets the child page with channel id, index and title.
        if (TextUtils.equals(title, "书单")) {
            return (Fragment) ARouter.getInstance().build("/community/fragment/community_collection")
                    .withInt("index", index).navigation();
        } else {
            return (Fragment) ARouter.getInstance().build("/community/fragment/community_child")
                    .withInt("channel", channelId)
                    .withInt("index", index)
                    .withString("title", title).navigation();
        }
    }

    private void addChannelTabs(List<CommunityChannel> list) {
        // The null or empty guard leaves the adapter untouched. clear keeps a second build from
        // appending duplicate pages.
        if (list == null || list.size() <= 0) return;
        pagerAdapter.clear();
        for (int i = 0; i < list.size(); i++) {
            Fragment fragment = createChannelFragment(
                    list.get(i).getChannelId(), i, list.get(i).getChannelName());
            pagerAdapter.addFragment(fragment, list.get(i).getChannelName());
            // If several channels are flagged default, the last one wins. If none is, currentIndex
            // keeps its earlier value (0 at first).
            if (list.get(i).isDefault()) {
                currentIndex = i;
            }
            // Likewise, the last jump-flagged channel wins, and jumpIndex stays -1 when none is
            // flagged.
            if (list.get(i).isJump()) {
                jumpIndex = i;
            }
        }
    }

    private CommonNavigator createNavigator() {
        CommonNavigator navigator = new CommonNavigator(getActivity());
        // Sets where the selected title is scrolled to in the strip, as a fraction of its width.
        navigator.setScrollPivotX(0.9f);
        navigator.setBackgroundColor(getResources().getColor(R.color.color_trans));
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows the adapter, so the navigator must be created after
                // addChannelTabs has filled it.
                return pagerAdapter.getTabs() == null ? 0 : pagerAdapter.getTabs().size();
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
                // The color is fixed when the indicator is created, which is why refreshTheme
                // builds a new navigator instead of recoloring.
                indicator.setColors(Color.parseColor(isNight ? "#DD5A6E" : "#F0393E"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BoldTransitionPagerTitleView title = new BoldTransitionPagerTitleView(context);
                title.setText(pagerAdapter.getTabs().get(index).getTabTitle());
                title.setTextSize(19);
                // The first tab gets 16dp on its left and the rest 12dp, so the strip starts with
                // a wider margin.
                if (index == 0) {
                    title.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(12), 0);
                } else {
                    title.setPadding(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0);
                }
                title.setNormalColor(ContextCompat.getColor(getActivity()
                        , isNight ? R.color.text_title_night : R.color.text_title));
                title.setSelectedColor(ContextCompat.getColor(getActivity()
                        , isNight ? R.color.text_style_night : R.color.text_style));
                // Setting currentIndex before moving the pager keeps it right even when the page
                // is already selected and no page event fires.
                title.setOnClickListener(view -> onTabClicked(index, view));
                return title;
            }

            private void onTabClicked(int index, View view) {
                currentIndex = index;
                vpCommunity.setCurrentItem(currentIndex);
            }
        });
        return navigator;
    }

    private void setupViewPager() {
        // The limit equals the page count, so every channel page stays alive. With 5 channels, all
        // 5 stay attached instead of the default neighbor only.
        vpCommunity.setOffscreenPageLimit(pagerAdapter.getCount());
        vpCommunity.setAdapter(pagerAdapter);
        tabCommunity.setNavigator(createNavigator());
        ViewPagerHelper.bind(tabCommunity, vpCommunity);
        // The page listener is added afterwards, so the initial selection is reported here once
        // rather than by the listener.
        vpCommunity.setCurrentItem(currentIndex);
        AdReportHelper.report("社区频道", pagerAdapter.getTabs().get(currentIndex).getTabTitle());

        // Added once per build. Since builds only happen while the adapter is empty, the listener
        // is not stacked.
        vpCommunity.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                AdReportHelper.report("社区频道", pagerAdapter.getTabs().get(currentIndex).getTabTitle());
            }
        });
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        // With no tabs yet, a full channel reload runs, and the refresh ends when the presenter
        // answers. Otherwise the pages are told via event 25 and the spinner stops at once.
        if (pagerAdapter.getCount() == 0) {
            getPresenter().loadChannels();
        } else {
            EventBus2.post(new EventMessage<>(25, currentIndex));
            mFreshView.finishRefresh();
        }
        // Bounds are checked against channels rather than the tabs, since the two can differ in
        // size after later loads.
        if (channels != null && currentIndex < channels.size()) {
            AdReportHelper.report("社区频道", channels.get(currentIndex).getChannelName());
        }
    }

    private void reloadData() {
        getPresenter().loadChannels();
    }

    private void refreshTheme() {
        // Skips the update when views are not bound, as when an event arrives before the layout
        // exists or after unbinding.
        if (llContent == null) return;
        llContent.setBackgroundColor(ContextCompat.getColor(getActivity(),
                isNight ? R.color.color_white_night : R.color.color_bg));
        // Replacing the navigator picks up the new night colors but loses the selection, so the
        // current page is re-selected next to restore the indicator.
        tabCommunity.setNavigator(createNavigator());
        tabCommunity.onPageSelected(currentIndex);
        ivAdd.setImageResource(ThemeManager.getInstance().isNight()
                ? R.drawable.community_blog_add_night : R.drawable.community_blog_add);
    }
}
