/*
 * Drives the community screen's book-list tab under Robolectric and checks each tap against the
 * server's store as well as the screen: the collectors and shareNum of list 7003, the removal of
 * list 7001, and the stored report. Rows are found by their text and looked up again before every
 * tap. Each store check is wrapped in Backend.await instead of being read at once.
 */
package com.garrolin.apphub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.apphome.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/**
 * The community's book-lists tab: sorts, collect/uncollect, share, delete one's
 * own, report another's. Signed in as 10001.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionTabTest {
    /**
     * The field initializer runs once per test instance, so each test gets its own Backend and
     * server store.
     */
    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        Posts.signIn(backend.server);
    }

    /** The book-list row showing this title. */
    private static View row(HomeActivity home, String title) {
        // Fails with the title as its message if the text never shows. The loop below then stops
        // at the view whose parent is the RecyclerView, which is the whole row, so findViewById
        // reaches that row's buttons.
        assertTrue(title, Posts.shows(home, title));
        View v = Posts.text(home, title, false);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private int collectors() {
        return backend.server.store().find("collections", "id", "7003").getAsJsonArray("collectors").size();
    }

    @Test
    public void bookListsTabSortsCollectsSharesDeletesAndReports() {
        HomeActivity home = Posts.community();
        Posts.tapText(home, "书单");
        // hottest first
        assertTrue(Posts.shows(home, "仙侠入门"));
        // The row's parent is the list itself. The order checks read its child at index 1 for the
        // first book list.
        RecyclerView list = (RecyclerView) row(home, "仙侠入门").getParent();
        assertTrue(Posts.textIn(list.getChildAt(1), "仙侠入门") != null);
        Posts.tapText(home, "收藏最多");
        // The new order arrives later, so each poll settles the screen before it reads child 1
        // again.
        assertTrue(Backend.await(() -> {
            Posts.settle(home);
            return Posts.textIn(list.getChildAt(1), "漫画也好看") != null;
        }));

        Posts.tap(home, row(home, "仙侠入门").findViewById(R.id.rl_like));
        // The two taps toggle: the first adds one collector to 7003 in the store, and the second
        // takes it away.
        assertTrue(Backend.await(() -> collectors() == 1));
        Posts.tap(home, row(home, "仙侠入门").findViewById(R.id.rl_like));
        assertTrue(Backend.await(() -> collectors() == 0));

        Posts.tap(home, row(home, "仙侠入门").findViewById(R.id.tv_share));
        Posts.tap(home, com.garrolin.libservice.R.id.tv_wx);
        assertTrue(Backend.await(() -> backend.server.store().find("collections", "id", "7003").get("shareNum").getAsInt() == 3));

        Posts.tap(home, row(home, "睡前慢慢读").findViewById(R.id.iv_option));
        Posts.tap(home, R.id.tv_delete);
        assertTrue(Backend.await(() -> backend.server.store().find("collections", "id", "7001") == null));

        Posts.tap(home, row(home, "漫画也好看").findViewById(R.id.iv_option));
        Posts.tap(home, R.id.tv_report);
        Posts.tap(home, R.id.tv_reason_1);
        assertTrue(Backend.await(() -> backend.server.store().list("reports").size() == 1));
        assertEquals("7004", backend.server.store().list("reports").get(0).getAsJsonObject().get("targetId").getAsString());
    }

    /** A 收藏 refused while signed out does not block the list once signed in. */
    @Test
    public void aListRefusedWhileSignedOutIsCollectedAfterSigningIn() {
        HomeActivity home = Posts.community();
        Posts.tapText(home, "书单");
        // An empty token signs the app out, so this collect is refused and the count of collectors
        // stays 0.
        com.garrolin.libbase.manager.AppConfigManager.getInstance().setToken("");
        Posts.tap(home, row(home, "仙侠入门").findViewById(R.id.rl_like));
        // Both settles let the refused request and its effect on the screen finish before the
        // count is read.
        Backend.settle();
        Posts.settle(home);
        assertEquals(0, collectors());
        Posts.signIn(backend.server);
        // The same button, tapped again after signing in, must now collect.
        Posts.tap(home, row(home, "仙侠入门").findViewById(R.id.rl_like));
        assertTrue(Backend.await(() -> collectors() == 1));
    }
}
