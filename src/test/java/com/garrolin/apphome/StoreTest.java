/*
 * Tests the home screen's store tab under Robolectric against the in-process backend, opening it
 * through Screens.store() after routes are registered. sections() reads the children of ll_content
 * in the fragment that the channel pager currently shows. storeView() finds the LibraryFragment,
 * so that ids which also exist on the shelf tab resolve to the store's views. Where a test needs a
 * particular state, it edits the backend store before opening the tab, then waits with
 * Backend.await for the views that load asynchronously and checks the intent each tap launches.
 */
package com.garrolin.apphome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garrolin.apphome.component.library.*;
import com.garrolin.apphome.ui.activity.HomeActivity;
import com.garrolin.apphome.ui.activity.RankActivity;
import com.garrolin.apphome.ui.activity.RepoActivity;
import com.garrolin.apphome.ui.activity.SearchActivity;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import testing.Backend;

/**
 * The store tab of the home screen: channel tabs, the new-user gift, a channel's sections in every
 * style, opening a section item, the limited-free countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Rule
    public Backend backend = new Backend();

    @org.junit.Before
    public void setUp() {
        Screens.routes();
    }

    private HomeActivity openStore() {
        return Screens.store();
    }

    /** The section views of the channel page the pager shows. */
    private static List<View> sections(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.vp_shop);
        // The current page's fragment is reached through the pager adapter's getItem. When that
        // fragment has no view yet, the method returns an empty list, so callers can poll it
        // inside await.
        View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        List<View> list = new ArrayList<>();
        if (page != null) {
            ViewGroup content = page.findViewById(R.id.ll_content);
            for (int i = 0; i < content.getChildCount(); i++) {
                list.add(content.getChildAt(i));
            }
        }
        return list;
    }

    @Test
    public void channelTabsLoadSwitchRefreshAndSearchBoxOpensSearch() {
        HomeActivity home = openStore();
        assertNotNull(Screens.text(home, "精选"));
        assertNotNull(Screens.text(home, "漫画"));
        ViewPager pager = home.findViewById(R.id.vp_shop);
        // Index 2 is the girls' channel, whose section 女生热推 marks that it has loaded.
        pager.setCurrentItem(2);
        assertTrue("girls' channel", Backend.await(() -> Screens.text(home, "女生热推") != null));

        MyRefreshLayout refresh = home.findViewById(R.id.mFreshView);
        // autoRefresh reloads the channel, and the section must still be there once refreshing
        // stops.
        refresh.autoRefresh();
        assertTrue("refresh ends", Backend.await(() -> !refresh.isRefreshing() && Screens.text(home, "女生热推") != null));

        home.findViewById(R.id.ll_search).performClick();
        Intent next = Screens.next();
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        // The from extra tells search that it was opened from 书城.
        assertEquals("书城", next.getStringExtra("from"));
    }

    @Test
    public void newUserGiftShowsOpensItsPageClosesAndStaysClosed() {
        HomeActivity home = openStore();
        View gift = storeView(home).findViewById(R.id.rl_gift);
        // A fresh backend and account start with the gift not yet closed, so it shows.
        assertTrue("shown for a fresh user", Backend.await(gift::isShown));
        gift.findViewById(R.id.iv_gift).performClick();
        Intent web = Screens.next();
        assertEquals(Screens.WebStandIn.class.getName(), web.getComponent().getClassName());
        assertEquals("/activity_2022/new_user_gift", web.getStringExtra("url"));
        // Lets the gift tap finish before the close button is pressed.
        Backend.settle();
        gift.findViewById(R.id.iv_close).performClick();
        assertFalse(gift.isShown());
        // Closing is recorded in AccountIdManager, which is why a newly opened HomeActivity keeps
        // the gift hidden.
        assertTrue(AccountIdManager.getInstance().isGiftClosed());
        HomeActivity again = openStore();
        Backend.settle();
        assertFalse(storeView(again).findViewById(R.id.rl_gift).isShown());
    }

    /** The store tab's own views (the shelf tab has a gift float of the same id). */
    private static View storeView(HomeActivity home) {
        // Returns the first LibraryFragment's view. If the store tab is not among the attached
        // fragments, the test fails.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.garrolin.apphome.ui.fragment.LibraryFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no store tab");
    }

    @Test
    public void channelPageShowsEverySectionStyle() {
        HomeActivity home = openStore();
        // More than ten sections is taken to mean that the channel page has finished building.
        // Each section style is its own view class.
        assertTrue(Backend.await(() -> sections(home).size() > 10));
        List<Class<?>> shown = new ArrayList<>();
        for (View v : sections(home)) {
            shown.add(v.getClass());
        }
        for (Class<?> style : Arrays.asList(LibraryBannerView.class, LibraryBannerSimpleView.class, LibraryTabView.class,
                LibraryNineView.class, LibraryDoubleView.class, LibraryPlusOneView.class, LibraryGridView.class,
                LibraryLinearView.class, LibrarySixView.class, LibraryRecView.class, LibraryThreeView.class,
                LibraryLineView.class, LibraryGalleryView.class, LibraryMangaView.class, LibraryEndView.class)) {
            assertTrue(style.getSimpleName(), shown.contains(style));
        }
        // LibraryEndView closes the page, so it must be the last child.
        assertEquals(LibraryEndView.class, shown.get(shown.size() - 1));
        assertNotNull(Screens.text(home, "热门连载"));
    }

    /** The one-plus-grid section tags its first title 畅读 when that title is member-read (and not limited-free). */
    @Test
    public void plusOneHeaderTagsAMemberReadTitle() {
        // Region 1106 is given books 1001 and 1002, and 1001 is marked member-read, before the tab
        // opens. The section's first title is then 雨巷来信 and carries the 畅读 tag.
        com.google.gson.JsonObject region = backend.server.store().find("homeRegions", "regionId", "1106");
        com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
        ids.add(1001);
        ids.add(1002);
        region.add("bookIds", ids);
        backend.server.store().find("books", "bookId", "1001").addProperty("isMember", "1");
        HomeActivity home = openStore();
        // Found anywhere in the window, since the section may sit in any channel page that has
        // been built.
        assertTrue(Backend.await(() -> !Screens.all(home.getWindow().getDecorView(), LibraryPlusOneView.class).isEmpty()));
        View plusOne = Screens.all(home.getWindow().getDecorView(), LibraryPlusOneView.class).get(0);
        assertEquals("雨巷来信", ((TextView) plusOne.findViewById(R.id.tv_book)).getText().toString());
        TextView tag = plusOne.findViewById(R.id.tv_tag);
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("畅读", tag.getText().toString());
    }

    @Test
    public void bookItemOpensTheBook() {
        HomeActivity home = openStore();
        assertTrue(Backend.await(() -> !Screens.all(home.getWindow().getDecorView(), LibraryLinearView.class).isEmpty()));
        RecyclerView list = Screens.all(home.getWindow().getDecorView(), LibraryLinearView.class).get(0).findViewById(R.id.rv_list);
        Backend.settle();
        // Reads the first row's shown name, taps the row, and checks that the novel_id it sends
        // resolves in the backend to that same bookName.
        String name = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_book)).getText().toString();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent novel = Screens.next();
        assertEquals(Screens.NovelStandIn.class.getName(), novel.getComponent().getClassName());
        String id = novel.getStringExtra("novel_id");
        assertEquals(name, backend.server.store().find("books", "bookId", id).get("bookName").getAsString());
    }

    @Test
    public void sectionItemOpensItsTarget() {
        HomeActivity home = openStore();
        // The 排行榜 text shows that the tab section has loaded its items.
        assertTrue(Backend.await(() -> Screens.text(home, "排行榜") != null));
        LibraryTabView tabs = (LibraryTabView) Screens.all(home.getWindow().getDecorView(), LibraryTabView.class).get(0);
        RecyclerView list = tabs.findViewById(R.id.rv_list);
        Backend.settle();
        // Row 0 must open ranks, row 1 a category repo with type 14, row 3 a web page, and row 4
        // nothing. settle between taps lets each click finish before the next.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(RankActivity.class.getName(), Screens.nextClass());
        Backend.settle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent repo = Screens.next();
        assertEquals(RepoActivity.class.getName(), repo.getComponent().getClassName());
        assertEquals("14", repo.getStringExtra("type"));
        Backend.settle();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals(Screens.WebStandIn.class.getName(), Screens.nextClass());
        Backend.settle();
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        Backend.settle();
        // Robolectric's next started activity must be null: tapping row 4 launched no screen.
        assertEquals("an item that does not jump", null, org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void limitedFreeCountdownCountsDownAndHidesAtZero() {
        HomeActivity home = openStore();
        ((ViewPager) home.findViewById(R.id.vp_shop)).setCurrentItem(1);
        assertTrue(Backend.await(() -> Screens.text(home, "男生限免") != null));
        LibraryTitleView title = null;
        // Keeps the last title view that contains 男生限免, in case the text appears in more than one
        // title.
        for (LibraryTitleView t : Screens.all(home.getWindow().getDecorView(), LibraryTitleView.class)) {
            if (Screens.text(t, "男生限免") != null) {
                title = t;
            }
        }
        View bar = title.findViewById(R.id.ll_discount);
        TextView sec = title.findViewById(R.id.tv_sec);
        // While counting, the discount bar shows a seconds value above 0. The second wait passes
        // only once the countdown reaches zero and the bar hides.
        assertTrue("counting", Backend.await(() -> bar.isShown() && Integer.parseInt(sec.getText().toString()) > 0));
        assertTrue("hidden at zero", Backend.await(() -> !bar.isShown()));
    }
}
