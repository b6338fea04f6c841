/*
 * Checks the book fans-rank screen end to end against the test backend. It signs the seeded reader
 * in, adds fans to the store, reaches the screen from a book's detail page and reads each tab's
 * list through its fragment. On each tab, the first three fans go to the header and the rest are
 * paged in the list. It ends by following the rules link.
 */
package com.garrolin.appread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garrolin.appread.ui.activity.NovelActivity;
import com.garrolin.appread.ui.activity.NovelFansActivity;
import com.garrolin.appread.ui.adapter.FansRankAdapter;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/**
 * The fans rank of a book (/read/novel/fans, from the book detail): weekly and total tabs,
 * the top three in the header, the rest in a paged list, my rank card, the rules page.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelFansActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void weeklyAndTotalRanksTopThreePagedListMyCardAndRules() {
        ReadScreens.setUp();
        ReadScreens.signIn(backend.server);
        // 12 seeded fans and 20 more: two pages of 20
        for (int i = 0; i < 20; i++) {
            // Clones the twelfth seeded fan; deepCopy keeps the seeded entry unchanged. Each clone
            // gets a new cmUserId and week and total values that fall as i rises.
            JsonObject fan = backend.server.store().list("bookFans").get(11).getAsJsonObject().deepCopy();
            fan.addProperty("cmUserId", 21000 + i);
            fan.addProperty("weekValue", 100 - i);
            fan.addProperty("fansValue", 1000 - i);
            backend.server.store().list("bookFans").add(fan);
        }
        NovelActivity detail = ReadScreens.openBookFromStore(backend.server, "1001");
        // The fans entry is tapped only once the detail page shows it with at least one row.
        assertTrue(ReadScreens.await(() -> activityShowsFans(detail)));
        ReadScreens.tap(detail, R.id.tv_fans);
        NovelFansActivity activity = ReadScreens.follow(NovelFansActivity.class);

        // A non-empty name means the screen's first data has arrived.
        assertTrue(ReadScreens.await(() -> !ReadScreens.text(activity, R.id.tv_name).isEmpty()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_loss).getVisibility());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        RecyclerView week = list(activity, 0);
        FansRankAdapter adapter = (FansRankAdapter) week.getAdapter();
        // 20 on the first page, three of them in the header
        assertTrue(ReadScreens.await(() -> adapter.getData().size() == 17));
        assertEquals("晚风", adapter.getItem(0).getNickName());
        // Forces the next page request. It gets the remaining 32 - 20 = 12 fans, so 17 + 12 = 29.
        adapter.getLoadMoreModule().loadMoreToLoading();
        assertTrue(ReadScreens.await(() -> adapter.getData().size() == 29));

        // Tab 1 ranks by total value and loads its own first page: 17 rows again.
        pager.setCurrentItem(1);
        FansRankAdapter total = (FansRankAdapter) list(activity, 1).getAdapter();
        assertTrue(ReadScreens.await(() -> total.getData().size() == 17));
        // by total value the fourth fan is the seeded fourth one
        assertEquals(backend.server.store().find("bookFans", "cmUserId", "20004").get("nickName").getAsString(), total.getItem(0).getNickName());

        // The rules page is opened with its path in the url extra.
        ReadScreens.tap(activity, R.id.tv_info);
        assertEquals("/explain/fans", ReadScreens.started().getStringExtra("url"));
    }

    private static boolean activityShowsFans(NovelActivity detail) {
        return detail.findViewById(R.id.tv_fans).getVisibility() == View.VISIBLE
                && ((RecyclerView) detail.findViewById(R.id.rv_fans)).getAdapter().getItemCount() > 0;
    }

    /**
     * Gets a tab's fragment from the pager adapter. It waits until that fragment has a view, then
     * returns the view's rv_list.
     */
    private static RecyclerView list(NovelFansActivity activity, int tab) {
        androidx.fragment.app.Fragment fragment = ((com.garrolin.libservice.ui.adapter.FragmentPagerTabAdapter<?>)
                ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter()).getItem(tab);
        ReadScreens.await(() -> fragment.getView() != null);
        return fragment.getView().findViewById(R.id.rv_list);
    }
}
