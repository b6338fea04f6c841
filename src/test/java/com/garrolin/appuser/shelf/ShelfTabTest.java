/*
 * Robolectric tests of the home screen's shelf tab. setUp signs the seeded reader in and sends the
 * web, search and history routes to a recording screen. Most tests open the tab in Shelves.Host,
 * while the pop-up ad test builds the real HomeActivity. Taps go through Shelves.tap and tapText,
 * which settle requests and layout after each one. Results are read from started intents, popups
 * on the decor view, the list's titles and layout manager, or the Backend's store.
 */
package com.garrolin.appuser.shelf;

import static com.garrolin.appuser.shelf.Shelves.nextStarted;
import static com.garrolin.appuser.shelf.Shelves.openTab;
import static com.garrolin.appuser.shelf.Shelves.popup;
import static com.garrolin.appuser.shelf.Shelves.settle;
import static com.garrolin.appuser.shelf.Shelves.tap;
import static com.garrolin.appuser.shelf.Shelves.tapText;
import static com.garrolin.appuser.shelf.Shelves.titles;
import static com.garrolin.appuser.shelf.Shelves.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.apphome.ui.activity.HomeActivity;
import com.garrolin.appuser.R;
import com.garrolin.appuser.ui.activity.ShelfRemoveActivity;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.garrolin.libservice.component.dialog.AdDialog;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testing.Backend;

/**
 * The home screen's shelf tab: read-time strip, pop-up ad, the shelf menu, search and refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfTabTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() {
        Shelves.signIn(backend.server);
        Shelves.recordRoutes("/service/web", "/home/search", "/user/history");
    }

    @Test
    public void readTimeStripShowsTodaysMinutesAndTheSignInDotAndOpensSignIn() {
        Shelves.Host tab = openTab("/user/fragment/shelf");

        TextView minutes = view(tab, R.id.tv_read_time);
        // The 42 minutes and the dot come from what the Backend returns for the seeded reader.
        assertEquals("42", minutes.getText().toString());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_read).getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.view_dot).getVisibility());

        // rl_sign opens the recorded web route with "/sign" as its url extra.
        tap(tab, tab.findViewById(R.id.rl_sign));
        Intent web = nextStarted();
        assertEquals("/sign", web.getStringExtra("url"));
    }

    @Test
    public void popUpAdShowsOnceWithinItsFrequency() {
        // The seed's frequency is a day, in milliseconds like the times it is compared with.
        com.orhanobut.hawk.Hawk.delete("actionShell");
        // Clearing both Hawk entries starts the home and shelf pop-ups from no saved local state,
        // whatever earlier tests stored.
        com.orhanobut.hawk.Hawk.delete("actionHome");
        // Passing null unregisters every fragment subscriber attached to an activity, before
        // HomeActivity's fragments subscribe.
        Shelves.onlyThisScreenListens(null); // shelf tabs of earlier tests would ask too
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(home);
        // home's own pop-up (position 2) alone, then the shelf's once it is closed
        for (int i = 0; i < 2; i++) {
            // Each pass expects exactly one AdDialog on the decor view; the first pass sees
            // home's, the second the shelf's. Dismissing one and settling lets the next appear.
            android.view.ViewGroup decor = (android.view.ViewGroup) home.getWindow().getDecorView();
            int ads = 0;
            for (int c = 0; c < decor.getChildCount(); c++) if (decor.getChildAt(c) instanceof AdDialog) ads++;
            assertEquals(1, ads);
            popup(home).dismiss();
            settle(home);
        }
        assertNull(popup(home));

        // A second HomeActivity shows neither pop-up, so the show recorded the first time still
        // counts within the frequency.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settle(again);
        assertNull(popup(again));
    }

    @Test
    public void signingInShowsTheReadersGroupsAndBookListsInPlaceOfTheGuests() {
        // Logging out first puts the tab in its guest state with "请先登录" before signing in.
        com.garrolin.libbase.manager.AccountIdManager.getInstance().logout();
        Shelves.Host tab = openTab("/user/fragment/shelf");
        assertNotNull(Shelves.text(tab.getWindow().getDecorView(), "请先登录"));

        android.app.Activity signIn = Robolectric.buildActivity(login.SignInActivity.class).setup().get();
        ((android.widget.EditText) signIn.findViewById(com.garrolin.libservice.R.id.et_phone)).setText("13800000001");
        ((android.widget.EditText) signIn.findViewById(com.garrolin.libservice.R.id.et_code)).setText("1234");
        signIn.findViewById(com.garrolin.libservice.R.id.tv_login).performClick();
        assertTrue(Backend.await(signIn::isFinishing));
        // The tab is only settled, not reopened, so the reader's lists appear in the already open
        // fragment after sign-in.
        settle(tab);
        assertNull(Shelves.text(tab.getWindow().getDecorView(), "请先登录"));
        assertNotNull(Shelves.text(tab.getWindow().getDecorView(), "睡前慢慢读"));

        RecyclerView list = tab.findViewById(R.id.rv_list);
        // iv_option opens the row's menu; after "移入分组", the group is picked from the popup's list
        // found by view.
        tap(tab, Shelves.row(list, "雨巷来信").findViewById(R.id.iv_option));
        tapText(tab, "移入分组");
        tap(tab, Shelves.row(view(tab, R.id.rv_list), "追更中"));
        tapText(tab, "确定");
        // The loop keeps the last matching row; if none matches, book stays null and the assertion
        // throws.
        JsonObject book = null;
        for (com.google.gson.JsonElement e : backend.server.store().list("shelf")) {
            JsonObject row = e.getAsJsonObject();
            if (Shelves.USER_ID.equals(row.get("userId").getAsString()) && "1001".equals(row.get("bookId").getAsString())) book = row;
        }
        assertEquals(111, book.get("groupId").getAsInt());
    }

    @Test
    public void shelfMenuOpensHistoryAndBatchEditAndChangesSortAndLayout() {
        Shelves.Host tab = openTab("/user/fragment/shelf");
        RecyclerView list = tab.findViewById(R.id.rv_list);
        assertEquals(List.of("天空之城", "雨巷来信", "一剑下山", "追更中", "已下架的书"), titles(list));
        // The default layout is a grid; sorting by read time moves "追更中" ahead of "一剑下山".
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);

        tap(tab, tab.findViewById(R.id.iv_more));
        tapText(tab, "阅读记录");
        assertNotNull(nextStarted());

        tap(tab, tab.findViewById(R.id.iv_more));
        tapText(tab, "书架管理");
        assertEquals(ShelfRemoveActivity.class.getName(), nextStarted().getComponent().getClassName());

        tap(tab, tab.findViewById(R.id.iv_more));
        tapText(tab, "按阅读时间排");
        assertEquals(List.of("天空之城", "雨巷来信", "追更中", "一剑下山", "已下架的书"), titles(list));

        tap(tab, tab.findViewById(R.id.iv_more));
        // List mode swaps the layout manager on the same RecyclerView, so the list reference stays
        // valid.
        tapText(tab, "列表模式");
        assertTrue(list.getLayoutManager() instanceof LinearLayoutManager
                && !(list.getLayoutManager() instanceof GridLayoutManager));
    }

    @Test
    public void searchOpensSearchAndPullToRefreshReloadsTheShelf() {
        Shelves.Host tab = openTab("/user/fragment/shelf");

        tap(tab, tab.findViewById(R.id.iv_search));
        assertEquals("书架", nextStarted().getStringExtra("from"));

        // The added row for book 2002 is titled "天空之城" and has a read time; after refresh, that
        // title leads, "雨巷来信" follows and the list still has five titles.
        JsonObject row = new JsonObject();
        row.addProperty("rackId", 900);
        row.addProperty("userId", Shelves.USER_ID);
        row.addProperty("bookId", 2002);
        row.addProperty("bookName", "天空之城");
        row.addProperty("readTime", "2026-12-16 08:00:00");
        backend.server.store().list("shelf").add(row);
        MyRefreshLayout refresh = tab.findViewById(R.id.mFreshView);
        // autoRefresh starts a pull-to-refresh from code; settling lets the reload finish, so
        // isRefreshing is false afterwards.
        refresh.autoRefresh();
        settle(tab);

        RecyclerView list = tab.findViewById(R.id.rv_list);
        assertEquals("天空之城", titles(list).get(0));
        assertEquals("雨巷来信", titles(list).get(1));
        assertTrue(titles(list).size() == 5 && !refresh.isRefreshing());
    }
}
