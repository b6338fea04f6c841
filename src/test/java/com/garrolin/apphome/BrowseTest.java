/*
 * Robolectric tests that drive the browse screens against the Backend rule's server. Each test
 * opens a screen the way a user would, waits for data with Backend.await, taps rows through the
 * Screens helpers, and checks the next started Intent for its target and extras. setUp routes
 * other modules' paths to test activities in Screens, so book and tag taps can be inspected. The
 * web-page helpers call the JS bridge from a separate thread, as a WebView does.
 */
package com.garrolin.apphome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garrolin.apphome.component.library.LibraryTabView;
import com.garrolin.apphome.server.entity.SortNovel;
import com.garrolin.apphome.ui.activity.HomeActivity;
import com.garrolin.apphome.ui.activity.RankActivity;
import com.garrolin.apphome.ui.activity.RepoActivity;
import com.garrolin.apphome.ui.activity.SearchActivity;
import com.garrolin.apphome.ui.activity.TypeActivity;
import com.garrolin.apphome.ui.adapter.RepoAdapter;
import com.garrolin.apphome.ui.adapter.SortNovelAdapter;
import com.garrolin.apphome.ui.adapter.SortParamAdapter;
import com.garrolin.apphome.ui.adapter.SortTabAdapter;
import com.garrolin.apphome.ui.adapter.SortValueAdapter;
import com.garrolin.apphome.ui.adapter.TagAdapter;
import com.garrolin.apphome.ui.adapter.TypeGridAdapter;
import com.garrolin.apphome.ui.fragment.TypeFragment;
import com.garrolin.libservice.component.web.JsBridgeProxy;
import com.garrolin.libservice.component.web.WebActivity;
import com.garrolin.libservice.component.web.WebActivityTest;
import com.garrolin.libservice.server.entity.read.NovelFrame;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/** Ranks (from search), categories and tags (from an H5 page), the book library (from the store). */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * The server's baseUrl and store are read below to check image URLs and category names.
     */
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() {
        // This must run before any screen opens: it points ARouter at this test's application and
        // registers the other modules' routes.
        Screens.routes();
    }

    @Test
    public void ranksShowCategoriesTabsCountTypesAndPagedBooks() {
        SearchActivity search = SearchTest.openSearch();
        // The click only requests navigation, so Screens.open picks up the started Intent and
        // builds RankActivity from it.
        search.findViewById(R.id.rl_go).performClick();
        RankActivity rank = Screens.open(RankActivity.class);
        RecyclerView tabs = Screens.list(rank, SortTabAdapter.class);
        assertNotNull(Screens.text(tabs, "畅销榜"));
        assertNotNull(Screens.text(Screens.list(rank, SortParamAdapter.class), "玄幻"));
        RecyclerView list = Screens.list(rank, SortNovelAdapter.class);
        SortNovelAdapter books = (SortNovelAdapter) list.getAdapter();
        // Books arrive asynchronously, so the page size is awaited instead of read at once.
        assertTrue("10 a page", Backend.await(() -> books.getData().size() == 10));
        assertTrue(books.getItem(0).getImgUrl().startsWith(backend.server.baseUrl()));
        books.getLoadMoreModule().loadMoreToLoading();
        assertTrue("next page", Backend.await(() -> books.getData().size() > 10));

        // The second tab changes the ranking, and its refetched first row must show an amount at
        // least as large as the tenth row's.
        Screens.tapRow(tabs, 1);
        assertTrue("by the week's sales", Backend.await(() -> books.getData().size() == 10
                && Double.parseDouble(books.getItem(0).getAmount()) >= Double.parseDouble(books.getItem(9).getAmount())));
        // tv_value opens the period picker, and picking its second row must relabel the value as
        // 月榜.
        rank.findViewById(R.id.tv_value).performClick();
        Screens.tapRow(Screens.list(rank, SortValueAdapter.class), 1);
        assertEquals("月榜", ((TextView) rank.findViewById(R.id.tv_value)).getText().toString());

        RecyclerView categories = Screens.list(rank, SortParamAdapter.class);
        // The category's row is looked up by name, because its position depends on the order the
        // server returns.
        int xuanhuan = 0;
        while (!"玄幻".equals(((SortParamAdapter) categories.getAdapter()).getItem(xuanhuan).getClassifyName())) {
            xuanhuan++;
        }
        Screens.tapRow(categories, xuanhuan);
        // After filtering by 玄幻, every book must carry classify id 14.
        assertTrue("玄幻 only", Backend.await(() -> !books.getData().isEmpty() && books.getData().stream().allMatch(n -> "14".equals(n.getClassifyId()))));
        SortNovel first = books.getItem(0);
        Screens.tapRow(list, 0);
        // Tapping a book starts the novel route with the book id and the 排行榜 source as extras.
        Intent novel = Screens.next();
        assertEquals(first.getBookId(), novel.getStringExtra("novel_id"));
        assertEquals("排行榜", novel.getStringExtra("page_from"));
    }

    /** The H5 page the store's web entries open: its buttons call the app through the JS bridge. */
    private static JsBridgeProxy webPage() {
        // The WebView found inside contentLayout exposes the bridge object registered under
        // AndroidWebView, and Robolectric's shadow returns it.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", "index.html")).setup().get();
        WebView view = WebActivityTest.find(web.findViewById(com.garrolin.libservice.R.id.contentLayout), WebView.class);
        return (JsBridgeProxy) shadowOf(view).getJavascriptInterface("AndroidWebView");
    }

    /** A button of that page: the WebView calls the bridge on its own thread (JavaBridge), not the main one. */
    private static void pageButton(String pageType) throws InterruptedException {
        JsBridgeProxy bridge = webPage();
        // The payload is JSON text that names the page type with empty params. join makes the test
        // wait until the bridge call returns before it looks for the started screen.
        Thread javaBridge = new Thread(() -> bridge.appRouterPage("{\"pageType\":\"" + pageType + "\",\"params\":\"{}\"}"), "JavaBridge");
        javaBridge.start();
        javaBridge.join();
    }

    @Test
    public void categoryGridSwitchesGenderAndOpensTheLibraryFilteredByIt() throws InterruptedException {
        pageButton("classificationPage");
        TypeActivity type = Screens.open(TypeActivity.class);
        assertEquals(0, ((ViewPager) type.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView grid = Screens.list(type, TypeGridAdapter.class);
        assertNotNull(Screens.text(grid, "武侠"));
        View page = null;
        // The gender switch is inside the TypeFragment's view; if several are found, the loop
        // keeps the last one.
        for (Fragment f : type.getSupportFragmentManager().getFragments()) {
            if (f instanceof TypeFragment) {
                page = f.getView();
            }
        }
        // Switching to girls reloads both the category grid and the tags tab, and the two awaits
        // below check each.
        page.findViewById(R.id.tv_girl).performClick();
        assertTrue("girls' categories", Backend.await(() -> Screens.text(grid, "古代言情") != null));
        TagAdapter tags = (TagAdapter) Screens.list(type, TagAdapter.class).getAdapter();
        assertTrue("the tags tab follows", Backend.await(() -> tags.getData().size() == 3));
        String classifyId = ((TypeGridAdapter) grid.getAdapter()).getItem(0).getClassifyId();
        Screens.tapRow(grid, 0);
        Intent intent = Screens.next();
        // A category tap goes straight to RepoActivity with the category id as type and book_type
        // 4.
        assertEquals(RepoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(classifyId, intent.getStringExtra("type"));
        assertEquals("4", intent.getStringExtra("book_type"));

        RepoActivity repo = Robolectric.buildActivity(RepoActivity.class, intent).setup().get();
        RepoAdapter books = (RepoAdapter) Screens.list(repo, RepoAdapter.class).getAdapter();
        // The expected name comes from the server's categories table, so the check follows
        // whatever data the store holds.
        String name = backend.server.store().find("categories", "classifyId", classifyId).get("classifyName").getAsString();
        assertTrue("that category's books", Backend.await(() -> !books.getData().isEmpty()
                && books.getData().stream().allMatch(n -> name.equals(n.getClassifyName()))));
    }

    @Test
    public void tagGridIsPagedAndATagOpensItsDetail() throws InterruptedException {
        // 20 more community tags on 一剑下山: the boys' tags are 25
        for (int i = 0; i < 20; i++) {
            com.google.gson.JsonObject tag = new com.google.gson.JsonObject();
            tag.addProperty("tagId", String.valueOf(900 + i));
            tag.addProperty("tagName", "标签" + i);
            backend.server.store().list("tags").add(tag);
            com.google.gson.JsonObject link = new com.google.gson.JsonObject();
            link.addProperty("tagId", String.valueOf(900 + i));
            link.addProperty("bookId", 1002);
            link.addProperty("channel", "1");
            backend.server.store().list("bookTags").add(link);
        }
        pageButton("tagPage");
        TypeActivity type = Screens.open(TypeActivity.class);
        // The tag button opens TypeActivity on its second page, index 1.
        assertEquals(1, ((ViewPager) type.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView grid = Screens.list(type, TagAdapter.class);
        TagAdapter tags = (TagAdapter) grid.getAdapter();
        // The 25 tags load as a page of 20, then a page of 5.
        assertTrue("20 a page", Backend.await(() -> tags.getData().size() == 20));
        tags.getLoadMoreModule().loadMoreToLoading();
        assertTrue("the rest", Backend.await(() -> tags.getData().size() == 25));
        Screens.tapRow(grid, 0);
        Intent detail = Screens.next();
        // A tag row opens the community tag route with that tag's id.
        assertEquals(Screens.TagStandIn.class.getName(), detail.getComponent().getClassName());
        assertEquals(tags.getItem(0).getTagId(), detail.getStringExtra("tagId"));
    }

    @Test
    public void libraryFiltersRefetchFromPageOneAndTheSummaryReadsThem() {
        HomeActivity home = Screens.store();
        assertTrue(Backend.await(() -> Screens.text(home, "书库") != null));
        LibraryTabView entries = Screens.all(home.getWindow().getDecorView(), LibraryTabView.class).get(0);
        // Row 2 of the store's library entries opens RepoActivity.
        Screens.tapRow(entries.findViewById(R.id.rv_list), 2);
        RepoActivity repo = Screens.open(RepoActivity.class);
        RepoAdapter books = (RepoAdapter) Screens.list(repo, RepoAdapter.class).getAdapter();
        assertTrue("first page", Backend.await(() -> books.getData().size() == 15));
        RecyclerView types = repo.findViewById(R.id.rv_type);
        assertTrue("the category row", Backend.await(() -> Screens.text(types, "武侠") != null));

        // Each filter tap refetches from page one; the awaited condition requires every shown book
        // to match, not only newly added ones.
        Screens.tapRow(repo.findViewById(R.id.rv_status), 2);
        assertTrue("finished only", Backend.await(() -> !books.getData().isEmpty()
                && books.getData().stream().allMatch(n -> "1".equals(n.getEndState()))));
        Screens.tapRow(repo.findViewById(R.id.rv_word), 1);
        assertTrue("and under 300k words", Backend.await(() -> !books.getData().isEmpty()
                && books.getData().stream().allMatch(n -> "1".equals(n.getEndState()) && n.getWordCount() < 300000)));
        String summary = ((TextView) repo.findViewById(R.id.tv_params)).getText().toString();
        // tv_params sums up the chosen filters joined by dots, starting with the gender.
        assertTrue(summary, summary.startsWith("男生.") && summary.contains("30万以下.完本."));
        // 女生 sets the word row back to 全部, and its range with it
        repo.findViewById(R.id.tv_girl).performClick();
        // Four finished books are expected with no word limit, so the status filter must survive
        // the gender switch.
        assertTrue("the four finished 女生 books", Backend.await(() -> books.getData().size() == 4
                && books.getData().stream().allMatch(n -> "1".equals(n.getEndState()))));

        repo.findViewById(R.id.iv_search).performClick();
        Intent search = Screens.next();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // A search opened from the library carries 书库 as its from extra.
        assertEquals("书库", search.getStringExtra("from"));
    }
}
