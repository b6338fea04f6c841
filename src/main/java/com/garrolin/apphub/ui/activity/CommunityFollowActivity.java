/*
 * Hosts two tabs for userId, followed users and followed circles, each a Fragment obtained through
 * an ARouter route and shown in a ViewPager. initView creates the pager adapter, fills it in
 * initFragments, and then wires it to the MagicIndicator tab strip in initNavigator. That order
 * matters because the navigator reads its tab count and titles from the adapter. The strip and the
 * pager are bound together, so swipes and tab taps stay in step.
 */
package com.garrolin.apphub.ui.activity;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SizeUtils;
import com.garrolin.apphub.R;
import com.garrolin.apphub.R2;
import com.garrolin.libbase.base.activity.BaseRxActivity;
import com.garrolin.libservice.component.common.BoldPagerTitleView;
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
 * @Description: 关注列表
 */
@Route(path = "/community/follow")
public class CommunityFollowActivity extends BaseRxActivity {
    @BindView(R2.id.tabFollow)
    MagicIndicator tabFollow;
    @BindView(R2.id.vpFollow)
    ViewPager vpFollow;
    /**
     * Holds both the fragments and their tab titles; the navigator adapter reads the titles from
     * getTabs by index.
     */
    private FragmentPagerTabAdapter<Fragment> pagerAdapter;
    // 当前tab 0:用户，1：圈子
    private int currentTab;
    // 要查看其关注列表的用户id
    @Autowired(name = "user_id")
    int userId;


    @Override
    protected int getLayoutId() {
        return R.layout.community_activity_follow;
    }

    @Override
    protected void initView() {
        pagerAdapter = new FragmentPagerTabAdapter<>(getSupportFragmentManager());
        initFragments();
        initNavigator();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private void initFragments() {
        // Clearing first keeps the tabs from doubling if the fragments are built again.
        pagerAdapter.clear();
        // navigation on a fragment route returns the fragment instance as an Object, hence the
        // cast. The user_id int is passed on so that each tab lists the same user's follows.
        Fragment followUserFragment = (Fragment) ARouter.getInstance().build("/community/follow/user")
                .withInt("user_id", userId)
                .navigation();
        Fragment followCircleFragment = (Fragment) ARouter.getInstance().build("/community/follow/circle")
                .withInt("user_id", userId)
                .navigation();

        // The add order sets the tab order: index 0 is users and index 1 is circles, matching
        // currentTab's values.
        pagerAdapter.addFragment(followUserFragment, "用户");
        pagerAdapter.addFragment(followCircleFragment, "圈子");
    }

    private void initNavigator() {
        // With the limit set to the page count (2 here), neither fragment is destroyed when the
        // other tab is shown.
        vpFollow.setOffscreenPageLimit(pagerAdapter.getCount());
        vpFollow.setAdapter(pagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.9F);
        commonNavigator.setBackgroundColor(ContextCompat.getColor(this, R.color.color_trans));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returns 0 when the adapter has no tab list, so the navigator shows no tabs
                // instead of failing.
                return pagerAdapter.getTabs() == null ? 0 : pagerAdapter.getTabs().size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 22dp width set below instead of
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 22));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // nightMode picks between the two indicator colours.
                indicator.setColors(Color.parseColor(nightMode ? "#DD5A6E" : "#F0393E"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BoldPagerTitleView patternView = new BoldPagerTitleView(context);
                patternView.setText(pagerAdapter.getTabs().get(index).getTabTitle());
                patternView.setTextSize(17);
                // The 29dp side padding on each title spaces the two tabs apart.
                patternView.setPadding(SizeUtils.dp2px(29), 0, SizeUtils.dp2px(29), 0);
                patternView.setNormalColor(ContextCompat.getColor(CommunityFollowActivity.this,
                        nightMode ? R.color.text_title_night : R.color.text_title));
                patternView.setSelectedColor(ContextCompat.getColor(CommunityFollowActivity.this,
                        nightMode ? R.color.text_style_night : R.color.text_style));
                // Tapping a title records the tab in currentTab and moves the pager there.
                patternView.setOnClickListener(v -> {
                    currentTab = index;
                    vpFollow.setCurrentItem(index);
                });
                return patternView;
            }
        });
        tabFollow.setNavigator(commonNavigator);
        // Keeps the indicator following the pager's scrolls and page changes.
        ViewPagerHelper.bind(tabFollow, vpFollow);
        // Opens on currentTab, which is 0 (the users tab) when the activity is first created.
        vpFollow.setCurrentItem(currentTab);
    }
}
