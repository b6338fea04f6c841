/*
 * Drives the option sheet of a single book on the shelf tab against a test backend, checking both
 * what the screen shows and what the backend store holds afterwards. Each test signs in and opens
 * the shelf tab in setUp. It then opens a row's sheet through openSheet, acts on the sheet, and
 * reads the outcome from the store entries that shelfRow finds, the intents started, the toasts
 * and the list titles. Tests that change the store directly reopen the tab, so the list is loaded
 * again from the changed data.
 */
package com.garrolin.appuser.shelf;

import static com.garrolin.appuser.shelf.Shelves.nextStarted;
import static com.garrolin.appuser.shelf.Shelves.openTab;
import static com.garrolin.appuser.shelf.Shelves.row;
import static com.garrolin.appuser.shelf.Shelves.tap;
import static com.garrolin.appuser.shelf.Shelves.tapText;
import static com.garrolin.appuser.shelf.Shelves.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appuser.R;
import com.garrolin.appuser.ui.dialog.ShelfManageDialog;
import com.garrolin.appuser.ui.dialog.ShelfShareDialog;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testing.Backend;

/**
 * A book's sheet on the shelf (the "more" button of a row).
 */
@RunWith(RobolectricTestRunner.class)
public class BookSheetTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own Backend
     * from this field initializer.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * These two fields are reassigned together whenever a test reopens the tab, so later row
     * lookups read the newly loaded list.
     */
    private Shelves.Host tab;
    private RecyclerView list;

    @Before
    public void setUp() {
        Shelves.signIn(backend.server);
        // These are the routes whose launches the tests inspect through nextStarted(), reading
        // their extras instead of opening the target screens.
        Shelves.recordRoutes("/read/novel", "/read/manga/detail", "/community/user/page", "/community/tag/circle");
        tab = openTab("/user/fragment/shelf");
        list = tab.findViewById(R.id.rv_list);
    }

    /**
     * Taps the option icon in the row with the given title and asserts that the popup is the book
     * manage sheet, so a later step fails here if the tap opened something else or nothing.
     */
    private void openSheet(String title) {
        tap(tab, row(list, title).findViewById(R.id.iv_option));
        assertTrue(Shelves.popup(tab) instanceof ShelfManageDialog);
    }

    /**
     * Scans the store's shelf entries for the signed-in user's entry for bookId. Null means the
     * book is not on that user's shelf, which removeABookFromTheShelf asserts after removal.
     */
    private JsonObject shelfRow(String bookId) {
        for (com.google.gson.JsonElement e : backend.server.store().list("shelf")) {
            JsonObject row = e.getAsJsonObject();
            if (Shelves.USER_ID.equals(row.get("userId").getAsString()) && bookId.equals(row.get("bookId").getAsString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void sheetOpensDetailAuthorPageAndCircle() {
        // The sheet is reopened before each action and each intent is read right after its own
        // tap, so the extras checked belong to that action only.
        openSheet("雨巷来信");
        tap(tab, Shelves.view(tab, R.id.iv_detail));
        Intent detail = nextStarted();
        assertEquals("1001", detail.getStringExtra("novel_id"));
        assertEquals("书架", detail.getStringExtra("page_from"));

        openSheet("雨巷来信");
        tap(tab, Shelves.view(tab, R.id.tv_author));
        Intent author = nextStarted();
        assertEquals("501", author.getStringExtra("user_id"));
        assertTrue(author.getBooleanExtra("isAuthor", false));

        openSheet("雨巷来信");
        tapText(tab, "书圈");
        assertEquals("1001", nextStarted().getStringExtra("novel_id"));
    }

    @Test
    public void pinAndUnpinABook() {
        // Pinning 1002 moves it from third to second, just behind 天空之城. Unpinning puts it back
        // after 雨巷来信, so the list order follows the top flag saved on the backend.
        openSheet("一剑下山");
        tap(tab, Shelves.view(tab, R.id.ll_top));
        assertEquals("置顶成功", Shelves.toast());
        assertEquals(List.of("天空之城", "一剑下山", "雨巷来信", "追更中", "已下架的书"), titles(list));
        assertTrue(shelfRow("1002").get("top").getAsBoolean());

        // Once the book is pinned, the sheet's pin label reads 取消置顶, and the same ll_top button
        // then unpins.
        tap(tab, row(list, "一剑下山").findViewById(R.id.iv_option));
        assertEquals("取消置顶", ((TextView) Shelves.view(tab, R.id.tv_top)).getText().toString());
        tap(tab, Shelves.view(tab, R.id.ll_top));
        assertEquals("取消置顶成功", Shelves.toast());
        assertEquals(List.of("天空之城", "雨巷来信", "一剑下山", "追更中", "已下架的书"), titles(list));
        assertFalse(shelfRow("1002").get("top").getAsBoolean());
    }

    @Test
    public void autoBuyAndAutoSubscribeSwitchesAreSavedOnTheBackend() {
        // Each label is checked on a newly opened sheet after the previous tap's change is saved:
        // the auto-buy label turns from 开启 to 关闭 once autoBuy is true, and likewise for tv_new and
        // autoNew.
        openSheet("雨巷来信");
        TextView auto = Shelves.view(tab, R.id.tv_auto);
        assertTrue(auto.isEnabled());
        assertEquals("开启自动\n订阅下一章", auto.getText().toString());
        tap(tab, auto);
        assertTrue(shelfRow("1001").get("autoBuy").getAsBoolean());

        openSheet("雨巷来信");
        assertEquals("关闭自动\n订阅下一章", ((TextView) Shelves.view(tab, R.id.tv_auto)).getText().toString());
        tap(tab, Shelves.view(tab, R.id.tv_new));
        assertTrue(shelfRow("1001").get("autoNew").getAsBoolean());

        openSheet("雨巷来信");
        assertEquals("关闭自动\n订阅最新章", ((TextView) Shelves.view(tab, R.id.tv_new)).getText().toString());
    }

    @Test
    public void moveBooksToAGroupCreatingOneWhenThereIsNone() {
        // Picking 追更中 (group 111) in the picker and confirming moves 1001 into that group. 雨巷来信
        // then leaves the top level of the list, while the group row stays.
        openSheet("雨巷来信");
        tapText(tab, "移入分组");
        tap(tab, row(Shelves.view(tab, R.id.rv_list), "追更中"));
        tapText(tab, "确定");
        assertEquals(111, shelfRow("1001").get("groupId").getAsInt());
        assertEquals(List.of("天空之城", "追更中", "一剑下山", "已下架的书"), titles(list));

        // A reader with no group makes one first; the picker then comes back with it chosen.
        backend.server.store().list("shelfGroups").remove(backend.server.store().find("shelfGroups", "groupId", "111"));
        // Every shelf entry is set back to groupId 0, so with group 111 removed no book sits in
        // any group.
        for (com.google.gson.JsonElement e : backend.server.store().list("shelf")) e.getAsJsonObject().addProperty("groupId", 0);
        tab = openTab("/user/fragment/shelf");
        list = tab.findViewById(R.id.rv_list);
        openSheet("一剑下山");
        tapText(tab, "移入分组");
        ((android.widget.EditText) Shelves.view(tab, R.id.et_title)).setText("古风");
        // This step needs two confirms: the first saves the new group name, and the second
        // confirms the picker.
        tapText(tab, "确定");
        tapText(tab, "确定");
        JsonObject group = backend.server.store().find("shelfGroups", "groupName", "古风");
        assertEquals(group.get("groupId").getAsInt(), shelfRow("1002").get("groupId").getAsInt());
        assertTrue(titles(list).contains("古风"));
        assertFalse(titles(list).contains("一剑下山"));
    }

    @Test
    public void downloadABooksReadableChaptersOrRefuseALimitFreeBook() {
        openSheet("雨巷来信");
        tap(tab, Shelves.view(tab, R.id.tv_download));
        // the shelf says so 300 ms after the last chapter is stored
        assertTrue(Backend.await(() -> {
            // Each poll runs the main looper 100 ms forward, so the delayed toast can be posted
            // while Backend.await keeps polling.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return "已下载".equals(Shelves.toast());
        }));
        // Chapter files 100101 and 100105 must exist in the book's cache directory while 100103
        // must not, so only some of the book's chapters are stored.
        String dir = com.garrolin.libservice.app.AppCachePaths.CHAPTER_CACHE_DIR + "1001/";
        assertTrue(new java.io.File(dir + "100101.acg").exists());
        assertTrue(new java.io.File(dir + "100105.acg").exists());
        assertFalse(new java.io.File(dir + "100103.acg").exists());

        // 1002 is marked limit-free in the store and the tab is reloaded, so its download button
        // answers with a refusal toast.
        shelfRow("1002").addProperty("isLimitFree", "1");
        tab = openTab("/user/fragment/shelf");
        list = tab.findViewById(R.id.rv_list);
        openSheet("一剑下山");
        tap(tab, Shelves.view(tab, R.id.tv_download));
        assertEquals("限免书籍暂不支持下载", Shelves.toast());
    }

    @Test
    public void shareABookBuildsItsLinkAndTheShareIsCancelled() throws ReflectiveOperationException {
        openSheet("雨巷来信");
        tap(tab, Shelves.view(tab, R.id.tv_share));
        ShelfShareDialog share = (ShelfShareDialog) Shelves.popup(tab);
        // In the test environment the tv_wx target only shows the install prompt, so the test
        // reads the built link from the dialog's private shareUrl field instead.
        tap(tab, Shelves.view(tab, R.id.tv_wx));
        assertEquals("请安装微信", Shelves.toast());

        java.lang.reflect.Field link = ShelfShareDialog.class.getDeclaredField("shareUrl");
        link.setAccessible(true);
        String url = (String) link.get(share);
        // The link must start with the share host followed by /entrance/share?bookId=. The bookId
        // value up to the next & is URL-decoded and must decrypt with the server key back to 1001.
        String start = ServerConfig.get().getUrlShare() + "/entrance/share?bookId=";
        assertTrue(url.startsWith(start));
        String bookId = java.net.URLDecoder.decode(url.substring(start.length()).split("&")[0]);
        assertEquals("1001", CryptoUtils.decrypt(bookId, ServerConfig.get().getKey()));
    }

    @Test
    public void removeABookFromTheShelf() {
        openSheet("一剑下山");
        tapText(tab, "移出书架");
        assertEquals("移出书架成功", Shelves.toast());
        // Removing deletes the backend's shelf entry, not only the row on screen.
        assertNull(shelfRow("1002"));
        assertFalse(titles(list).contains("一剑下山"));
    }
}
