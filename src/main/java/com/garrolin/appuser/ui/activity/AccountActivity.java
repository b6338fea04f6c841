/*
 * Account screen with two swipeable tabs, an account page and a ticket page, each a fragment
 * fetched from the router. initView creates the pager adapter and fills it through initFragments.
 * Only then does initTabs build the tab strip, because the strip reads its count and titles from
 * that adapter. The isTicket flag, injected from the launching intent, picks the first tab shown,
 * and a tap on a tab title moves the pager through selectTab.
 */
package com.garrolin.appuser.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.garrolin.appuser.R;
import com.garrolin.appuser.R2;
import com.garrolin.libbase.base.activity.BaseRxActivity;
import com.garrolin.libbase.util.StatusBarHelper;
import com.garrolin.libservice.component.common.BoldTransitionPagerTitleView;
import com.garrolin.libservice.ui.adapter.FragmentPagerTabAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * <p>
 * 描述：账户
 */
@Route(path = "/user/account")
public class AccountActivity extends BaseRxActivity {
    @BindView(R2.id.tabView)
    MagicIndicator tabView;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    /**
     * Holds both the page fragments and their titles; the tab strip takes its titles from here.
     */
    private FragmentPagerTabAdapter<Fragment> tabAdapter;
    /**
     * Page index last set here: 0 for the account page, 1 for the ticket page.
     */
    private int currentTab;

    @Autowired(name = "isTicket")
    boolean isTicket;

    @Override
    protected void initBase() {
        super.initBase();
        StatusBarHelper.setSystemBarColor(getWindow(), ContextCompat.getColor(this, R.color.color_bg),
                ContextCompat.getColor(this, R.color.black));
        StatusBarHelper.setLightMode(this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_account;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        tabAdapter = new FragmentPagerTabAdapter<>(getSupportFragmentManager());
        initFragments();
        initTabs();
    }


    private void initFragments() {
        // Clearing first stops a repeated call from adding the two pages a second time.
        tabAdapter.clear();
        // The order of these two adds fixes the page indices, and initTabs relies on that order
        // when it maps isTicket to index 1.
        tabAdapter.addFragment((Fragment) ARouter.getInstance().build("/user/account_fragment").navigation(), "账户");
        tabAdapter.addFragment((Fragment) ARouter.getInstance().build("/user/account_ticket").navigation(), "票夹");
    }

    private void initTabs() {
        // The limit equals the page count, so with two pages both fragments stay alive while the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(tabAdapter.getCount());
        viewPager.setAdapter(tabAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.9f);
        commonNavigator.setBackgroundColor(getResources().getColor(R.color.color_trans));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null tab list gives zero titles instead of throwing.
                return tabAdapter.getTabs() == null ? 0 : tabAdapter.getTabs().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BoldTransitionPagerTitleView clipPagerTitleView = new BoldTransitionPagerTitleView(context);
                clipPagerTitleView.setText(tabAdapter.getTabs().get(index).getTabTitle());
                clipPagerTitleView.setTextSize(16);
                if (index == 0) {
                    clipPagerTitleView.setPadding(SizeUtils.dp2px(40), 0, SizeUtils.dp2px(40), 0);
                } else {
                    clipPagerTitleView.setPadding(SizeUtils.dp2px(40), 0, SizeUtils.dp2px(40), 0);
                }
                // Title colors follow the nightMode flag inherited from the base activity: one
                // color for unselected titles and one for the selected title.
                clipPagerTitleView.setNormalColor(ContextCompat.getColor(AccountActivity.this, nightMode ? R.color.text_title_night : R.color.text_title));
                clipPagerTitleView.setSelectedColor(ContextCompat.getColor(AccountActivity.this, nightMode ? R.color.text_style_night : R.color.text_style));
                // A tap on a title moves the pager; the strip then updates through the binding
                // made below.
                clipPagerTitleView.setOnClickListener(v -> selectTab(index, v));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 22));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#F0393E"));
                return indicator;
            }
        });
        tabView.setNavigator(commonNavigator);
        // Binding makes the strip follow pager swipes, so the indicator and the highlighted title
        // track the current page.
        ViewPagerHelper.bind(tabView, viewPager);
        // For example, when the screen is opened with isTicket true, currentTab becomes 1 and the
        // ticket page is shown first; otherwise the account page is shown.
        currentTab = isTicket ? 1 : 0;
        viewPager.setCurrentItem(currentTab);
    }

    /**
     * Stores the tapped index and shows that page.
     */
    private void selectTab(int index, View tab) {
        currentTab = index;
        viewPager.setCurrentItem(currentTab);
    }


}
