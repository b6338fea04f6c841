/*
 * Robolectric test of the shelf tab's book-list page: setUp signs the seeded reader in and sends
 * the list detail and community routes to a recording screen, then the test opens the page by
 * route, checks which lists show, opens one and switches to collected lists.
 */
package com.garrolin.appuser.shelf;

import static com.garrolin.appuser.shelf.Shelves.nextStarted;
import static com.garrolin.appuser.shelf.Shelves.openTab;
import static com.garrolin.appuser.shelf.Shelves.row;
import static com.garrolin.appuser.shelf.Shelves.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appuser.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/**
 * The user's book lists (the shelf tab's second page): mine or collected; a list opens its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfCollectionTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() {
        Shelves.signIn(backend.server);
        // Each recorded route starts Shelves.Elsewhere, so a navigation shows up as an intent that
        // nextStarted can read.
        Shelves.recordRoutes("/community/collection/detail", "/community/collection", "/community/collection/repo");
    }

    @Test
    public void bookListsShowMineOrCollected() {
        Shelves.Host tab = openTab("/user/fragment/shelf_collection");
        RecyclerView lists = tab.findViewById(R.id.rv_list);

        assertNotNull(row(lists, "睡前慢慢读"));
        assertNull(row(lists, "悬疑精选"));

        tap(tab, row(lists, "睡前慢慢读"));
        assertEquals(7001, nextStarted().getIntExtra("collection_id", 0));

        // tv_collect swaps the reader's own lists for the collected ones, so the two rows trade
        // places.
        tap(tab, lists.findViewById(R.id.tv_collect));
        assertNotNull(row(lists, "悬疑精选"));
        assertNull(row(lists, "睡前慢慢读"));
    }
}
