/*
 * Robolectric test of a store section's more list: it opens 热门连载 from the store, follows its more
 * link, pages through the list with the adapter's load-more module, and checks that a row tap
 * starts the novel route with that book's resource id.
 */
package com.garrolin.apphome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.apphome.ui.activity.MoreActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/** A section's "more" page: the whole section, 15 a page, loaded to the end; a tap opens the book. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() {
        Screens.routes();
    }

    @Test
    public void pagedListLoadsToTheEndAndOpensTheBook() {
        // the store's "热门连载": every novel of the store (24 boys' + 12 girls' + 3 seeded novels)
        com.garrolin.apphome.ui.activity.HomeActivity home = Screens.store();
        assertTrue(Backend.await(() -> Screens.text(home, "热门连载") != null));
        android.view.View title = Screens.text(home, "热门连载");
        // Climbs from the title text to its enclosing LibraryTitleView, because the more link
        // ll_more lives in that view and not in the text.
        while (!(title instanceof com.garrolin.apphome.component.library.LibraryTitleView)) {
            title = (android.view.View) title.getParent();
        }
        title.findViewById(R.id.ll_more).performClick();
        MoreActivity more = Screens.open(MoreActivity.class);
        RecyclerView list = more.findViewById(R.id.rv_list);
        assertTrue("first page", Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 15));
        com.garrolin.apphome.ui.adapter.MoreAdapter adapter = (com.garrolin.apphome.ui.adapter.MoreAdapter) list.getAdapter();
        assertEquals(15, adapter.getData().size());
        // Three loads cover 15 + 15 + 9 = 39 rows plus a request after the last page, and settle
        // lets each load finish before the next starts.
        for (int page = 0; page < 3; page++) {
            adapter.getLoadMoreModule().loadMoreToLoading();
            Backend.settle();
        }
        assertTrue("to the end", Backend.await(() -> adapter.getData().size() == 39));
        Backend.settle();
        // Settling first lets the RecyclerView lay out row 0, so its view holder exists.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent novel = Screens.next();
        assertEquals(Screens.NovelStandIn.class.getName(), novel.getComponent().getClassName());
        assertEquals(String.valueOf(adapter.getData().get(0).getResourceId()), novel.getStringExtra("novel_id"));
    }
}
