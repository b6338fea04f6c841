/*
 * Checks the auto-purchase list for the signed-in reader. It pages 15 rows at a time and cancels
 * one book from its row. The cancel must reach the server's store as well as the list.
 */
package com.garrolin.appread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appread.ui.activity.PurchaseActivity;
import com.garrolin.appread.ui.adapter.AutoPurchaseAdapter;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/**
 * The auto-purchase list (/read/purchase, from Settings) pages 15 at a time and cancels a
 * book's auto purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void listPagesAndCancelsOne() {
        ReadScreens.setUp();
        ReadScreens.signIn(backend.server);
        // 2 seeded + 16 more books with auto purchase on: two pages
        for (int i = 0; i < 16; i++) {
            // userId 10001 is the reader signed in above, so all 16 items belong to that user.
            JsonObject item = new JsonObject();
            item.addProperty("userId", 10001);
            item.addProperty("bookId", String.valueOf(3000 + i));
            backend.server.store().list("autoPurchases").add(item);
        }
        // setup() runs the activity through create, start and resume, which starts the first page
        // load.
        PurchaseActivity activity = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        AutoPurchaseAdapter adapter = (AutoPurchaseAdapter) list.getAdapter();
        // 18 items at 15 a page: the first page shows 15.
        assertTrue(Backend.await(() -> adapter.getData().size() == 15));
        assertEquals("一剑下山", adapter.getItem(0).getResourceName());

        adapter.getLoadMoreModule().loadMoreToLoading();
        // The second page brings the other 3.
        assertTrue(Backend.await(() -> adapter.getData().size() == 18));

        // Cancelling the top row removes it both from the adapter and from the store's
        // autoPurchases, which goes from 18 to 17.
        ReadScreens.tap(ReadScreens.row(list, 0).findViewById(R.id.tv_close));
        assertTrue(Backend.await(() -> adapter.getData().size() == 17));
        assertEquals("星港回航", adapter.getItem(0).getResourceName());
        assertEquals(17, backend.server.store().list("autoPurchases").size());
    }
}
