/*
 * Shows a user's or an author's home page: a profile view, a header view that stays hidden until
 * data arrives, a more menu for reporting, and a tabbed pager below. initView reads user_id and
 * the author flags from the intent. initData, and each event with code 20, ask the presenter for
 * the page. onUserPage stores the result and refreshes both views, but builds the tabs only on the
 * first result. Follow taps from either view go through toggleFollow. A follow or unfollow success
 * updates both views and then reloads the page. Reporting opens an option dialog first, then a
 * report dialog, and sends the chosen type for the loaded user's cmUserId.
 */
package com.garrolin.apphub.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.apphub.R;
import com.garrolin.apphub.component.HomePageView;
import com.garrolin.apphub.component.header.HomePageHeader;
import com.garrolin.apphub.mvp.presenter.HomePagePresenter;
import com.garrolin.apphub.ui.contract.HomePageContract;
import com.garrolin.apphub.ui.dialog.HomePageOptionDialog;
import com.garrolin.libbase.base.activity.BasePresenterActivity;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libservice.component.common.BoldPagerTitleView;
import com.garrolin.libservice.helper.manager.UserManager;
import com.garrolin.libservice.server.entity.user.UserPage;
import com.garrolin.libservice.ui.adapter.FragmentPagerTabAdapter;
import com.garrolin.libservice.ui.dialog.ReportDialog;
import com.garrolin.libservice.util.dialog.DialogHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 用户主页 / 作者主页：资料头、关注、举报，下方 帖子 / 书单 / 作品 / 书架 分页
 */
@Route(path = "/community/user/page")
public class UserPageActivity extends BasePresenterActivity<HomePagePresenter> implements HomePageContract.IView {
    HomePageView viewHome;
    HomePageHeader viewHeader;
    ImageView ivMore;
    MagicIndicator tabPage;
    ViewPager vpPage;

    private String userId;
    private boolean isAuthor;
    private UserPage userPage;

    @Override
    protected int getLayoutId() {
        return R.layout.community_activity_user_page;
    }

    @Override
    protected void initView() {
        viewHome = findViewById(R.id.view_home);
        viewHeader = findViewById(R.id.view_header);
        ivMore = findViewById(R.id.iv_more);
        tabPage = findViewById(R.id.tabPage);
        vpPage = findViewById(R.id.vpPage);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ivMore.setOnClickListener(this::onMore);
        userId = getIntent().getStringExtra("user_id");
        // Either extra makes this an author page. The flag picks the presenter's request and adds
        // the works tab.
        isAuthor = getIntent().getBooleanExtra("isAuthor", false) || getIntent().getBooleanExtra("fromAuthor", false);
        // Only a non-author page whose user_id equals the logged-in id counts as the viewer's own
        // page. In that case the more menu is hidden, so the report flow cannot be reached.
        boolean isSelf = !isAuthor && TextUtils.equals(userId, UserManager.getInstance().getUserId());
        viewHome.setSelf(isSelf);
        ivMore.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        // Stays hidden until onUserPage has data to put in it.
        viewHeader.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        getPresenter().getUserPage(userId, isAuthor);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void handleEvent(EventMessage message) {
        super.handleEvent(message);
        // An event with code 20 reloads the same page with the same arguments. onUserPage then
        // refreshes the views without rebuilding the tabs.
        if (message.getCode() == 20) {
            getPresenter().getUserPage(userId, isAuthor);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        viewHome.setOnFollowListener(this::toggleFollow);
        // The header passes an id and a position, but both are ignored here; the current follow
        // state is read from the loaded userPage instead.
        viewHeader.setOnFollowClickListener((id, position) -> toggleFollow(userPage.isFollow()));
    }

    /**
     * isFollow is the current state, so true sends removeFollow and false sends follow. Both take
     * cmUserId as a string; for example, true with cmUserId 42 calls removeFollow("42").
     */
    private void toggleFollow(boolean isFollow) {
        if (isFollow) {
            getPresenter().removeFollow(String.valueOf(userPage.getCmUserId()));
        } else {
            getPresenter().follow(String.valueOf(userPage.getCmUserId()));
        }
    }

    private void onMore(View view) {
        // Does nothing before the first page has loaded, because the report needs that page's
        // cmUserId.
        if (userPage != null) {
            DialogHelper.showDialog(this, new HomePageOptionDialog(this, () ->
                    DialogHelper.showDialog(this, new ReportDialog(this,
                            type -> getPresenter().report(String.valueOf(userPage.getCmUserId()), type)))));
        }
    }

    @Override
    public void onUserPage(UserPage page) {
        // first is true only for the first result. Later results, such as reloads after a follow
        // change or event 20, only refresh the views, so the pager is built exactly once.
        boolean first = userPage == null;
        userPage = page;
        viewHome.setUser(page);
        viewHeader.setUserPage(page);
        viewHeader.setVisibility(View.VISIBLE);
        if (first) {
            initPages(page);
        }
    }

    private void initPages(UserPage page) {
        FragmentPagerTabAdapter<Fragment> pagerAdapter = new FragmentPagerTabAdapter<>(getSupportFragmentManager());
        // Tabs are added as posts, book lists, works (author pages only), then shelf. The addPage
        // tabs key on the loaded cmUserId as an int, while works uses the intent's user_id string
        // as authorId.
        addPage(pagerAdapter, "帖子", "/community/user/blog", page);
        addPage(pagerAdapter, "书单", "/community/user/collection", page);
        if (isAuthor) {
            Fragment works = (Fragment) ARouter.getInstance().build("/community/user/novel")
                    .withString("authorId", userId).navigation();
            // A works route that yields no fragment leaves out that tab, the same way addPage
            // does.
            if (works != null) {
                pagerAdapter.addFragment(works, "作品");
            }
        }
        addPage(pagerAdapter, "书架", "/community/user/shell", page);
        // Setting the offscreen limit to the tab count keeps every tab's fragment alive while the
        // user switches tabs; with four tabs the limit is 4.
        vpPage.setOffscreenPageLimit(pagerAdapter.getCount());
        vpPage.setAdapter(pagerAdapter);
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count is read from the adapter's tabs, so tabs that were skipped get no
                // title and the indicator matches the pager.
                return pagerAdapter.getTabs().size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(context, R.color.text_style));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                BoldPagerTitleView titleView = new BoldPagerTitleView(context);
                titleView.setText(pagerAdapter.getTabs().get(index).getTabTitle());
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.text_title));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.text_style));
                // A tap on a title moves the pager. ViewPagerHelper.bind below moves the indicator
                // when the user swipes instead.
                titleView.setOnClickListener(v -> vpPage.setCurrentItem(index));
                return titleView;
            }
        });
        tabPage.setNavigator(navigator);
        ViewPagerHelper.bind(tabPage, vpPage);
    }

    /** A tab whose fragment is not in the app is left out. */
    private void addPage(FragmentPagerTabAdapter<Fragment> adapter, String title, String path, UserPage page) {
        // Keys the fragment on the loaded page's cmUserId, not on the intent's user_id string.
        Fragment fragment = (Fragment) ARouter.getInstance().build(path).withInt("userId", page.getCmUserId()).navigation();
        if (fragment != null) {
            adapter.addFragment(fragment, title);
        }
    }

    @Override
    public void onUserError(Throwable error) {
        ToastUtils.showShort(error.getMessage());
    }

    @Override
    public void onFollowSucc() {
        // Both views are updated at once. The reload then refreshes userPage, whose follow flag is
        // what the header's tap reads in toggleFollow.
        viewHome.setFollow(true);
        viewHeader.setFollow(true);
        getPresenter().getUserPage(userId, isAuthor);
    }

    @Override
    public void onFollowError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onRemoveFollow() {
        // Same as onFollowSucc in reverse; the reload keeps userPage's follow flag in step for the
        // next header tap.
        viewHome.setFollow(false);
        viewHeader.setFollow(false);
        getPresenter().getUserPage(userId, isAuthor);
    }

    @Override
    public void onRemoveFollowError(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onReportSucc() {
        ToastUtils.showShort("举报成功,系统将会核实处理");
    }

    @Override
    public void onReportError(Throwable error) {
        ToastUtils.showShort(error.getMessage());
    }
}
