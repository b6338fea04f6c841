/*
 * Shows a ranking page whose only tab holds a fragment obtained by routing to /home/rank/novel,
 * passing along the ranking arguments received through the Intent. initView creates the tab
 * adapter, picks a starting tab index from bookType, adds the fragment, then wires the ViewPager
 * and a MagicIndicator tab strip. The tab strip reads its count and titles from the same adapter.
 * currentTab is shared by the title clicks, the page-change listener and the initial selection.
 * Page start and end are reported to analytics in onResume and onPause under the name Rank.
 */
package com.garrolin.apphome.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.garrolin.apphome.R;
import com.garrolin.apphome.R2;
import com.garrolin.libbase.base.activity.BaseRxActivity;
import com.garrolin.libservice.component.common.BoldTransitionPagerTitleView;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.ui.adapter.FragmentPagerTabAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 排行榜页面
 */
@Route(path = "/home/rank")
public class RankActivity extends BaseRxActivity {
    /**
     * Filled from the Intent extra named in the annotation. The value is null when that extra was
     * not supplied.
     */
    @Autowired(name = "rankCode")
    String rankCode;
    @Autowired(name = "countType")
    String countType;
    @Autowired(name = "classifyId")
    String classifyId;
    /**
     * Read from the extra book_type and used only in initView to choose the starting tab. The
     * fragment route below does not forward it.
     */
    @Autowired(name = "book_type")
    String bookType;

    @BindView(R2.id.tab)
    MagicIndicator tab;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    /**
     * Holds both the pages and their titles. The ViewPager and the indicator's navigator adapter
     * both read from it, so it must be filled before setupViewPager runs.
     */
    private FragmentPagerTabAdapter<Fragment> tabAdapter;
    /**
     * Index of the selected page. It is set from bookType in initView, then updated by title
     * clicks and by swipes.
     */
    private int currentTab;

    /**
     * Clears the adapter before adding, so the page list always ends up with exactly one entry
     * even if this runs again.
     */
    private void addRankFragment() {
        tabAdapter.clear();
        // The fragment is built through the router with the three ranking fields. Its bookType
        // argument is the constant "1", sent under the key bookType rather than book_type.
        Fragment rank = (Fragment) ARouter.getInstance()
                .build("/home/rank/novel")
                .withString("rankCode", rankCode)
                .withString("countType", countType)
                .withString("classifyId", classifyId)
                .withString("bookType", "1")
                .navigation();
        tabAdapter.addFragment(rank, "排行榜");
    }

    /**
     * Builds the tab strip. The navigator adapter queries tabAdapter when it lays out, so tab
     * count and titles follow whatever the adapter holds at that time.
     */
    private void setupIndicator(MagicIndicator mi) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.9f);
        commonNavigator.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trans));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when the adapter has no tab list, so the strip renders empty instead
                // of failing.
                return tabAdapter.getTabs() == null ? 0 : tabAdapter.getTabs().size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 22dp width set below, not at the width
                // of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 22.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setColors(nightMode ? Color.parseColor("#FFFFFF") : Color.parseColor("#FFFFFF"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                BoldTransitionPagerTitleView titleView = new BoldTransitionPagerTitleView(context);
                // i is always below getCount, which counts the same tab list, so the get cannot go
                // out of range.
                titleView.setText(tabAdapter.getTabs().get(i).getTabTitle());
                titleView.setTextSize(17);
                titleView.setPadding(SizeUtils.dp2px(27), 0, SizeUtils.dp2px(27), 0);
                titleView.setNormalColor(ContextCompat.getColor(RankActivity.this, nightMode ? R.color.text_title_night : R.color.text_title));
                titleView.setSelectedColor(ContextCompat.getColor(RankActivity.this, nightMode ? R.color.text_title_night : R.color.text_title));
                // Sets currentTab before moving the pager. The page-change listener then writes
                // the same value again.
                titleView.setOnClickListener(v -> {
                    currentTab = i;
                    viewPager.setCurrentItem(currentTab);
                });
                return titleView;
            }
        });
        mi.setNavigator(commonNavigator);
        // Links the indicator to the pager's scroll and selection events, so the line follows
        // swipes.
        ViewPagerHelper.bind(mi, viewPager);
    }

    private void setupViewPager() {
        // Uses the page count as the offscreen limit so that every page stays alive; with one page
        // this is 1.
        viewPager.setOffscreenPageLimit(tabAdapter.getCount());
        viewPager.setAdapter(tabAdapter);
        // Must run after addRankFragment, because the navigator takes its tab count from
        // tabAdapter.
        setupIndicator(tab);
        // currentTab can be 1 or 2 while only one page exists. ViewPager clamps an index past the
        // end to the last page, so the single page is shown.
        viewPager.setCurrentItem(currentTab);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
            }
        });
    }

    @Override
    protected void initBase() {
        super.initBase();
        // Makes the status bar transparent and uses dark status-bar icons except in night mode.
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_trans)
                .statusBarDarkFont(!nightMode)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_rank;
    }

    @Override
    protected void initView() {
        tabAdapter = new FragmentPagerTabAdapter<>(getSupportFragmentManager());
        // Maps book_type to a tab: "1" gives 0, "4" gives 1 and "2" gives 2. Any other value,
        // including null (which TextUtils.equals handles), falls back to the user preference: 0 if
        // novels are preferred, otherwise 1.
        if (TextUtils.equals(bookType, "2")) {
            currentTab = 2;
        } else if (TextUtils.equals(bookType, "1")) {
            currentTab = 0;
        } else if (TextUtils.equals(bookType, "4")) {
            currentTab = 1;
        } else {
            currentTab = UserManager.getInstance().isNovelPreferred() ? 0 : 1;
        }
        // The fragment is added before setupViewPager, so the offscreen limit and the indicator
        // both see it.
        addRankFragment();
        setupViewPager();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed to onPageStart for the analytics pair to close.
        MobclickAgent.onPageEnd("Rank");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("Rank");
    }
}
