/*
 * Drives the search screen under Robolectric against an in-process backend. Each test opens the
 * store tab's search box through openSearch, enters a keyword with search(), then waits on the
 * adapter's data or on views until the backend's answer lands. setUp registers routes and clears
 * the SearchHistoryManager singleton, so every test starts with no history. back() and
 * refuseOnce() send the back key and make the backend fail once. books() maps result rows to the
 * backend's stored book records, so ordering and filter values can be checked against the seed
 * data.
 */
package com.garrolin.apphome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garrolin.apphome.history.SearchHistoryManager;
import com.garrolin.apphome.server.entity.NovelSearch;
import com.garrolin.apphome.ui.activity.RankActivity;
import com.garrolin.apphome.ui.activity.SearchActivity;
import com.garrolin.apphome.ui.adapter.SearchAdapter;
import com.garrolin.apphome.ui.adapter.SearchFilterAdapter;
import com.garrolin.libbase.component.TagView;
import com.garrolin.libservice.component.web.WebActivityTest;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.BackendServer;
import testing.Backend;

/**
 * Search, reached from the store tab's search box: keyword results, history, sort and filter,
 * the recommended book, the ranked regions shown before typing.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The rule provides backend.server; the tests seed and read its store() directly.
     */
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() {
        // Routes are set up before any screen opens, so taps that navigate give intents the tests
        // can read through Screens.next() or nextClass().
        Screens.routes();
        // History is a singleton that outlives a single activity, which the history test relies
        // on; clearing it here keeps one test's keywords out of the next.
        SearchHistoryManager.getInstance().clear();
    }

    /** Home → store tab → the search box. */
    static SearchActivity openSearch() {
        // Opening search by tapping the store tab's box walks the same path a user takes, rather
        // than starting SearchActivity directly.
        Screens.store().findViewById(R.id.ll_search).performClick();
        return Screens.open(SearchActivity.class);
    }

    private static SearchAdapter search(SearchActivity search, String keyword) {
        // The box is filled and then given the IME search action, as the keyboard's search key
        // would do.
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results arrive asynchronously, so callers wait on the returned adapter's data instead of
        // reading it right away.
        return (SearchAdapter) ((RecyclerView) search.findViewById(R.id.rv_list)).getAdapter();
    }

    /** The system back key (the screen handles it in onKeyDown). */
    private static void back(SearchActivity search) {
        // Only ACTION_DOWN is sent, because the screen reacts in onKeyDown. settle() lets any
        // posted work run before the caller asserts.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Backend.settle();
    }

    /**
     * Looks up each result's bookId in the backend's books table, in adapter order, so tests can
     * compare fields such as updateTime, classifyId or endState against the seed.
     */
    private List<JsonObject> books(SearchAdapter adapter) {
        List<JsonObject> list = new java.util.ArrayList<>();
        for (NovelSearch n : adapter.getData()) {
            list.add(backend.server.store().find("books", "bookId", n.getBookId()));
        }
        return list;
    }

    @Test
    public void keywordResultsArePagedAndHighlightedEmptyShowsEmptyBackClearsThenCloses() {
        SearchActivity search = openSearch();
        SearchAdapter adapter = search(search, "志");
        // The keyword matches 20 seed books: 15 on the first page and the last 5 on the second.
        assertTrue("first page", Backend.await(() -> adapter.getData().size() == 15));
        RecyclerView list = search.findViewById(R.id.rv_list);
        // settle() lets the list lay out its rows, so findViewHolderForAdapterPosition(0) finds a
        // holder.
        Backend.settle();
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        assertTrue(title.getText().toString().contains("志"));
        // The title must hold the keyword and exactly one ForegroundColorSpan, which the test
        // takes as the keyword highlight.
        assertEquals(1, ((Spanned) title.getText()).getSpans(0, title.length(), ForegroundColorSpan.class).length);
        // loadMoreToLoading() starts the next page as scrolling to the end would.
        adapter.getLoadMoreModule().loadMoreToLoading();
        assertTrue("second page, the last", Backend.await(() -> adapter.getData().size() == 20));

        search(search, "没有这本书");
        assertTrue("empty state", Backend.await(() -> search.findViewById(R.id.ll_empty).isShown()));
        // The first back only clears the empty result and leaves the screen open. The second back
        // finishes it.
        back(search);
        assertFalse(search.findViewById(R.id.ll_empty).isShown());
        assertFalse(search.isFinishing());
        back(search);
        assertTrue(search.isFinishing());

        // a book list result opens its collection page
        SearchActivity again = openSearch();
        SearchAdapter lists = search(again, "仙侠");
        // The option bar shows once results are in. The 书单 option then switches the results to
        // book lists.
        Backend.await(() -> again.findViewById(R.id.viewOption).isShown());
        Screens.text(again, "书单").performClick();
        assertTrue(Backend.await(() -> !lists.getData().isEmpty() && lists.getData().get(0).isCollection()));
        Screens.tapRow(again.findViewById(R.id.rv_list), 0);
        Intent collection = Screens.next();
        assertEquals(Screens.CollectionStandIn.class.getName(), collection.getComponent().getClassName());
        // The tapped row's list id must reach the collection page as its collection_id int extra.
        assertEquals(lists.getData().get(0).getListId(), collection.getIntExtra("collection_id", 0));
    }

    /** The backend refuses the first call to this path for this page, then answers as before. */
    @SuppressWarnings("unchecked")
    private void refuseOnce(String path, int page) throws ReflectiveOperationException {
        // Reads the private endpoints map by reflection to keep the handler already registered for
        // the path, which the map keys with a leading slash. It then registers the path again with
        // a wrapper that throws a 500 Refusal on the first call whose pageNo matches and passes
        // every other call to the kept handler. A missing pageNo counts as 1.
        java.lang.reflect.Field endpoints = BackendServer.class.getDeclaredField("endpoints");
        endpoints.setAccessible(true);
        BackendServer.Endpoint answer = ((java.util.Map<String, BackendServer.Endpoint>) endpoints.get(backend.server)).get("/" + path);
        // A one-element array lets the lambda flip the flag, since a captured local must be
        // effectively final.
        boolean[] refused = {false};
        backend.server.add(path, call -> {
            if (!refused[0] && call.num("pageNo", 1) == page) {
                refused[0] = true;
                throw new BackendServer.Refusal(500, "服务器繁忙");
            }
            return answer.handle(call);
        });
    }

    @Test
    public void aRefusedNextPageIsRetriedFromTheFooter() throws Exception {
        // Installed before the search opens, so the first request for page 2 already meets the
        // refusal.
        refuseOnce("home/search", 2);
        SearchActivity search = openSearch();
        SearchAdapter adapter = search(search, "志");
        assertTrue("first page", Backend.await(() -> adapter.getData().size() == 15));
        adapter.getLoadMoreModule().loadMoreToLoading();
        Backend.settle();
        // The refused page 2 adds no rows, so the data stays at 15.
        assertEquals("page 2 refused", 15, adapter.getData().size());
        // the footer offers a retry: page 2 comes, no page skipped
        Screens.tapRow(search.findViewById(R.id.rv_list), adapter.getItemCount() - 1);
        assertTrue("second page, the last", Backend.await(() -> adapter.getData().size() == 20));
    }

    @Test
    public void historyIsKeptShownAsTagsSearchesAndClears() {
        SearchActivity search = openSearch();
        SearchAdapter adapter = search(search, "山河");
        assertTrue(Backend.await(() -> !adapter.getData().isEmpty()));
        // The keyword searched before leaving through the back arrow must show up in the history
        // area when search opens again.
        search.findViewById(R.id.iv_back).performClick();
        Backend.settle();

        SearchActivity again = openSearch();
        assertTrue(again.findViewById(R.id.ll_history).isShown());
        TextView tag = Screens.text(again, "山河");
        assertTrue(tag instanceof TagView);
        tag.performClick();
        SearchAdapter results = (SearchAdapter) ((RecyclerView) again.findViewById(R.id.rv_list)).getAdapter();
        // Two seed books match 山河. The tag also has to put its text back into the box.
        assertTrue("tapping a tag searches", Backend.await(() -> results.getData().size() == 2));
        assertEquals("山河", ((EditText) again.findViewById(R.id.et_search)).getText().toString());

        // Back goes from the results to the start view, where the history and its delete button
        // are.
        back(again);
        again.findViewById(R.id.iv_delete).performClick();
        Backend.settle(); // ButterKnife's click debounce is re-enabled through the main looper
        assertFalse(again.findViewById(R.id.ll_history).isShown());
        // Clearing must empty the stored history too, not only hide the view.
        assertTrue(SearchHistoryManager.getInstance().getHistory().isEmpty());
    }

    @Test
    public void sortAndFilterSearchAgainFromPageOneWithTheirValues() {
        SearchActivity search = openSearch();
        SearchAdapter adapter = search(search, "志");
        assertTrue(Backend.await(() -> adapter.getData().size() == 15));

        // tv_sort opens the sort choices, and settle lets them appear before tv_update is tapped.
        search.findViewById(R.id.tv_sort).performClick();
        Backend.settle();
        search.findViewById(R.id.tv_update).performClick();
        // A new sort searches again from page one, so the size drops back to 15. The first two
        // rows, read through books(), must be in non-increasing updateTime.
        assertTrue("newest first", Backend.await(() -> adapter.getData().size() == 15
                && books(adapter).get(0).get("updateTime").getAsLong() >= books(adapter).get(1).get("updateTime").getAsLong()));
        assertEquals("按更新", ((TextView) search.findViewById(R.id.tv_sort)).getText().toString());
        Backend.settle();

        search.findViewById(R.id.tv_filter).performClick();
        RecyclerView chips = Screens.list(search, SearchFilterAdapter.class);
        assertNotNull("category chips from the backend", Screens.text(chips, "玄幻"));
        // Scans positions from 0 until the item named 玄幻. The assertNotNull above already
        // established that the chip is in the list.
        int xuanhuan = 0;
        while (!"玄幻".equals(((SearchFilterAdapter) chips.getAdapter()).getItem(xuanhuan).getClassifyName())) {
            xuanhuan++;
        }
        Screens.tapRow(chips, xuanhuan);
        search.findViewById(R.id.tv_state_end).performClick();
        Backend.settle();
        search.findViewById(R.id.tv_confirm).performClick();
        // Every result must have classifyId 14 and endState 1 in the backend, the values behind
        // the 玄幻 chip and the finished state in this seed.
        assertTrue("finished 玄幻 books", Backend.await(() -> !adapter.getData().isEmpty() && books(adapter).stream()
                .allMatch(b -> "14".equals(b.get("classifyId").getAsString()) && "1".equals(b.get("endState").getAsString()))));
        // tv_filter stays selected while a filter is applied.
        assertTrue(search.findViewById(R.id.tv_filter).isSelected());

        // Switching to the 漫画 tab searches again. The sort label then reads 按推荐 rather than the
        // 按更新 chosen earlier.
        Screens.text(search, "漫画").performClick();
        assertTrue("manga tab: no manga has the keyword", Backend.await(() -> adapter.getData().isEmpty() && search.findViewById(R.id.ll_empty).isShown()));
        assertEquals("按推荐", ((TextView) search.findViewById(R.id.tv_sort)).getText().toString());
    }

    @Test
    public void recommendedBookReadsAndGoesOnTheShelf() {
        // Seeds user 9003 and signs in with a token the backend store issues, so the shelf add
        // runs as that user and its shelf row can be found by userId.
        JsonObject user = new JsonObject();
        user.addProperty("userId", "9003");
        backend.server.store().list("users").add(user);
        com.garrolin.libbase.manager.AppConfigManager.getInstance().setToken(backend.server.store().signIn(user));
        SearchActivity search = openSearch();
        SearchAdapter adapter = search(search, "雨巷来信");
        // For 雨巷来信 the adapter gets a header, the recommended book card with its read and shelf
        // buttons.
        assertTrue("header", Backend.await(() -> adapter.getHeaderLayoutCount() == 1));
        View header = adapter.getHeaderLayout();
        Backend.settle();
        assertEquals("加入书架", ((TextView) header.findViewById(R.id.tv_shelf)).getText().toString());
        header.findViewById(R.id.tv_shelf).performClick();
        assertTrue("toast", Backend.await(() -> "已添加至书架".equals(WebActivityTest.latestToast())));
        assertEquals("已在书架", ((TextView) header.findViewById(R.id.tv_shelf)).getText().toString());
        // Scans the backend shelf for a row that pairs user 9003 with book 1001, the seed book
        // titled 雨巷来信.
        boolean added = false;
        for (com.google.gson.JsonElement row : backend.server.store().list("shelf")) {
            added |= "9003".equals(row.getAsJsonObject().get("userId").getAsString()) && "1001".equals(row.getAsJsonObject().get("bookId").getAsString());
        }
        assertTrue("on the backend shelf", added);
        // Lets the shelf click finish before the read button is tapped.
        Backend.settle();

        header.findViewById(R.id.tv_read).performClick();
        Intent reader = Screens.next();
        assertEquals(Screens.ReaderStandIn.class.getName(), reader.getComponent().getClassName());
    }

    @Test
    public void regionsBeforeTypingAreRankedTabsAndTheRankLinkOpensRanks() {
        SearchActivity search = openSearch();
        ViewPager pager = search.findViewById(R.id.viewPager);
        // The pager, filled from the backend, must hold three ranked tabs.
        assertTrue(Backend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3));
        assertNotNull(Screens.text(search, "热搜榜"));
        // the first tab's list: the pager keeps the next tab's list laid out beside it
        RecyclerView ranked = Screens.all(search.getSupportFragmentManager().getFragments().get(0).getView(), RecyclerView.class).get(0);
        assertTrue(Backend.await(() -> ranked.getChildCount() > 0));
        // Rows show their rank starting from 1.
        assertEquals("1", ((TextView) ranked.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_index)).getText().toString());
        Screens.tapRow(ranked, 0);
        Intent novel = Screens.next();
        assertEquals(Screens.NovelStandIn.class.getName(), novel.getComponent().getClassName());
        // page_from tells the novel page that it was opened from the search recommendations.
        assertEquals("搜索推荐", novel.getStringExtra("page_from"));

        Screens.text(search, "漫画榜").performClick();
        // 漫画榜 is the third tab, at index 2. rl_go then opens the rank screen.
        assertTrue(Backend.await(() -> pager.getCurrentItem() == 2));
        search.findViewById(R.id.rl_go).performClick();
        assertEquals(RankActivity.class.getName(), Screens.nextClass());
    }
}
