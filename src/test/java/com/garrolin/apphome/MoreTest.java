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
import org.robolectric.Robolectric;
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
        // "热门连载": every novel of the store (24 boys' + 12 girls' + 3 seeded novels)
        Intent intent = new Intent().putExtra("regionId", 1108).putExtra("title", "热门连载").putExtra("page", "书城");
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
        RecyclerView list = more.findViewById(R.id.rv_list);
        assertTrue("first page", Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 15));
        com.garrolin.apphome.ui.adapter.MoreAdapter adapter = (com.garrolin.apphome.ui.adapter.MoreAdapter) list.getAdapter();
        assertEquals(15, adapter.getData().size());
        for (int page = 0; page < 3; page++) {
            adapter.getLoadMoreModule().loadMoreToLoading();
            Backend.settle();
        }
        assertTrue("to the end", Backend.await(() -> adapter.getData().size() == 39));
        Backend.settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent novel = Screens.next();
        assertEquals(Screens.NovelStandIn.class.getName(), novel.getComponent().getClassName());
        assertEquals(String.valueOf(adapter.getData().get(0).getResourceId()), novel.getStringExtra("novel_id"));
    }
}
