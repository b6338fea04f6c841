/*
 * Exercises making, browsing, opening, editing and deleting book lists under Robolectric, signed
 * in as 10001 before each test. Screens are reached the way a user reaches them, through the
 * shelf's book-list tab or a list's detail page, and each screen a tap starts is taken over with
 * Posts.follow. Results are checked in the backend store, where lists are looked up by exact name.
 * That lookup gives null until a publish arrives or after a delete, and the awaits poll on that.
 */
package com.garrolin.apphub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.apphub.ui.activity.CollectionBookActivity;
import com.garrolin.apphub.ui.activity.CollectionDetailActivity;
import com.garrolin.apphub.ui.activity.CollectionRepoActivity;
import com.garrolin.apphub.ui.activity.NewCollectionActivity;
import com.garrolin.apphub.ui.activity.UserPageActivity;
import com.garrolin.appuser.shelf.Shelves;
import com.google.gson.JsonArray;
import com.zhihu.matisse.ui.MatisseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import java.time.Duration;

import testing.Backend;

/**
 * Make a book list, all book lists. Signed in as 10001.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        Posts.signIn(backend.server);
    }

    /**
     * A linear scan of the stored collections by exact name. Null means no such list yet, or no
     * longer.
     */
    private JsonObject list(String name) {
        for (JsonElement e : backend.server.store().list("collections")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The list row showing this text. */
    private static View row(android.app.Activity screen, String text) {
        assertTrue(text, Posts.shows(screen, text));
        // Climbs from the matching text to the RecyclerView's direct child, so callers can reach
        // the row's own buttons by id.
        View v = Posts.text(screen, text, true);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Adds a book through the picker: from the shelf, or searched for by name. */
    private static void addBook(NewCollectionActivity make, String name, boolean search) {
        // rl_add opens the picker. A searched book is typed into et_search first. Picking a row
        // must close the picker and put the book on the list being made.
        Posts.tap(make, R.id.rl_add);
        CollectionBookActivity pick = Posts.follow();
        if (search) ((EditText) pick.findViewById(R.id.et_search)).setText(name);
        Posts.tap(pick, row(pick, name));
        assertTrue(pick.isFinishing());
        assertTrue(Posts.shows(make, name));
    }

    /** Drags a book by its handle up past the book above it, as a finger does. */
    private static void dragUp(NewCollectionActivity make, String name) {
        View row = row(make, name), handle = row.findViewById(R.id.iv_move);
        // The touch point is one pixel inside the drag handle, in the list's coordinates: the
        // row's offset plus the handle's offset.
        float x = row.getLeft() + handle.getLeft() + 1, y = row.getTop() + handle.getTop() + 1;
        // The finger goes down on the handle, moves 10 px to start the drag, then moves and lifts
        // one row height plus 20 px higher, so the row passes the one above it. For a 100 px row
        // at y = 250 the points are 250, 240, 130 and 130.
        float[] at = {y, y - 10, y - row.getHeight() - 20, y - row.getHeight() - 20};
        for (int i = 0; i < at.length; i++) {
            // The first event is ACTION_DOWN, the last is ACTION_UP and the two between are
            // ACTION_MOVE. Event times step by 50 ms from 0.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == at.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, i * 50, action, x, at[i], 0));
            // Settling after each event lets the list handle that step before the next one
            // arrives.
            Posts.settle(make);
        }
    }

    @Test
    public void makeABookListWithNotesFromTheShelf() {
        // Starts on the shelf's book-list tab, where ll_new opens the screen for a new list.
        Shelves.Host shelf = Shelves.openTab("/user/fragment/shelf_collection");
        Posts.settle(shelf);
        Posts.tap(shelf, com.garrolin.appuser.R.id.ll_new);
        NewCollectionActivity make = Posts.follow();
        ((EditText) make.findViewById(R.id.et_title)).setText("周末书单");
        ((EditText) make.findViewById(R.id.et_content)).setText("轻松读完");
        // Four books go in: one from the shelf and three by search.
        addBook(make, "雨巷来信", false);
        addBook(make, "一剑下山", true);
        addBook(make, "星港回航", true);
        addBook(make, "猫咪侦探社", true);
        // tv_rec opens a note for 雨巷来信. The note is typed into the et_title that Posts.view finds,
        // and tv_done must then show it on the screen.
        Posts.tap(make, row(make, "雨巷来信").findViewById(R.id.tv_rec));
        ((EditText) Posts.view(make, R.id.et_title)).setText("雨夜读");
        Posts.tap(make, R.id.tv_done);
        assertTrue(Posts.shows(make, "雨夜读"));
        // Deleting 猫咪侦探社 leaves three books. The drag then moves 星港回航 up one place, which is why
        // the second stored book is 1003.
        Posts.tap(make, row(make, "猫咪侦探社").findViewById(R.id.iv_delete));
        dragUp(make, "星港回航");

        // three books: the app asks for four, the reader publishes anyway
        Posts.tap(make, R.id.tv_publish);
        assertTrue(Posts.shows(make, "最少添加4本书，才会被其他用户发现哦~"));
        Posts.tapText(make, "继续发布");
        assertTrue(Backend.await(() -> list("周末书单") != null));
        // The stored order follows the screen: 雨巷来信 with its note comes first, and the dragged
        // book comes second.
        JsonArray books = list("周末书单").getAsJsonArray("novelList");
        assertEquals(3, books.size());
        assertEquals(1001, books.get(0).getAsJsonObject().get("bookId").getAsInt());
        assertEquals("雨夜读", books.get(0).getAsJsonObject().get("recomNotes").getAsString());
        assertEquals(1003, books.get(1).getAsJsonObject().get("bookId").getAsInt());
    }

    @Test
    public void allBookListsFromTheShelfSortHotThenMostCollected() {
        // the reader has collected no list yet, so the page offers the way to the hot ones
        list("悬疑精选").getAsJsonArray("collectors").remove(new JsonPrimitive("10001"));
        Shelves.Host shelf = Shelves.openTab("/user/fragment/shelf_collection");
        Posts.settle(shelf);
        Posts.tap(shelf, com.garrolin.appuser.R.id.tv_collect);
        Posts.tap(shelf, com.garrolin.appuser.R.id.tv_view);
        CollectionRepoActivity repo = Posts.follow();

        RecyclerView lists = repo.findViewById(R.id.rv_list);
        assertTrue(Posts.shows(repo, "仙侠入门"));
        // Child 1 of the list holds the first book list. The 收藏最多 chip reorders the list so that
        // 漫画也好看 lands there.
        assertTrue("hot first", Posts.textIn(lists.getChildAt(1), "仙侠入门") != null);
        Posts.tapText(repo, "收藏最多");
        assertTrue(Backend.await(() -> {
            Posts.settle(repo);
            return Posts.textIn(lists.getChildAt(1), "漫画也好看") != null;
        }));
    }

    /** All book lists, as the shelf's book-list page leads there. */
    private CollectionRepoActivity allLists() {
        // with no list collected the shelf's book-list page offers the way to all lists
        list("悬疑精选").getAsJsonArray("collectors").remove(new JsonPrimitive("10001"));
        Shelves.Host shelf = Shelves.openTab("/user/fragment/shelf_collection");
        Posts.settle(shelf);
        Posts.tap(shelf, com.garrolin.appuser.R.id.tv_collect);
        Posts.tap(shelf, com.garrolin.appuser.R.id.tv_view);
        return Posts.follow();
    }

    /** All book lists come 15 a page: scrolling on reaches the lists of page 3. */
    @Test
    public void allBookListsScrollOnPastTheSecondPage() {
        // 31 lists: equal heats keep the store's order, so the last one added is alone on page 3
        synchronized (backend.server.store()) {
            // The copies get ids 7101 to 7127 and the names 第1份书单 to 第27份书单. With the 4 seeded
            // lists that makes 31, so pages of 15 hold 15, 15 and 1.
            for (int i = 1; i <= 27; i++) {
                JsonObject copy = list("漫画也好看").deepCopy();
                copy.addProperty("id", 7100 + i);
                copy.addProperty("name", "第" + i + "份书单");
                copy.remove("heats");
                copy.add("collectors", new JsonArray());
                // The lists are added while the store's lock is held, the same lock the server's
                // endpoints take while they change lists.
                backend.server.store().list("collections").add(copy);
            }
        }
        CollectionRepoActivity repo = allLists();
        RecyclerView lists = repo.findViewById(R.id.rv_list);
        assertTrue("the list on page 3", Backend.await(() -> {
            // Each poll scrolls to the current last item and settles, so the list can load its
            // next page. The name shows only after page 3 has come in.
            lists.scrollToPosition(lists.getAdapter().getItemCount() - 1);
            Posts.settle(repo);
            return Posts.text(repo, "第27份书单", true) != null;
        }));
    }

    /** Opens a book list from all book lists. */
    private CollectionDetailActivity open(String name) {
        CollectionRepoActivity repo = allLists();
        // Opens the chosen list by tapping its row among all book lists, then checks that the
        // detail screen shows its name.
        Posts.tap(repo, row(repo, name));
        CollectionDetailActivity detail = Posts.follow();
        assertTrue(Posts.shows(detail, name));
        return detail;
    }

    private boolean inShelf(String bookId) {
        for (JsonElement e : backend.server.store().list("shelf")) {
            JsonObject item = e.getAsJsonObject();
            // Both ids compare as strings, so an entry counts only for the signed-in user's id and
            // that exact book id.
            if (item.get("userId").getAsString().equals(Posts.USER_ID) && item.get("bookId").getAsString().equals(bookId)) return true;
        }
        return false;
    }

    @Test
    public void aBookListCollectLikeShelfCommentAndReport() {
        CollectionDetailActivity detail = open("漫画也好看");
        assertTrue(Posts.shows(detail, "轻松一下。"));
        // The detail screen shows the list's text, and each book row shows its tag, here 萌宠 on
        // 猫咪侦探社.
        assertTrue(Posts.textIn(row(detail, "猫咪侦探社"), "萌宠") != null);
        Posts.tap(detail, R.id.tv_collect);
        assertTrue(Backend.await(() -> list("漫画也好看").getAsJsonArray("collectors").contains(new JsonPrimitive("10001"))));
        // After this collect, the collect label reads 已收藏·4.
        assertTrue(Posts.shows(detail, "已收藏·4"));

        Posts.tap(detail, row(detail, "天空之城").findViewById(R.id.tv_like));
        // Liking a book inside the list stores one entry in listBookLikes.
        assertTrue(Backend.await(() -> backend.server.store().list("listBookLikes").size() == 1));
        assertFalse(inShelf("2002"));
        // 2002 is not on the shelf beforehand. tv_add must put it there and change the button to
        // 已在书架.
        Posts.tap(detail, row(detail, "天空之城").findViewById(R.id.tv_add));
        assertTrue(Backend.await(() -> inShelf("2002")));
        assertTrue(Posts.shows(detail, "已在书架"));

        Posts.tapText(detail, "说点什么吧");
        // the image button opens the picker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Posts.tap(detail, com.garrolin.libservice.R.id.iv_add);
        assertEquals(MatisseActivity.class.getName(), shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
        ((EditText) Posts.view(detail, R.id.et_content)).setText("这份书单不错");
        Posts.tap(detail, R.id.tv_send);
        assertTrue(Posts.shows(detail, "这份书单不错"));
        // the seed holds one comment, on list 7001
        assertEquals(2, backend.server.store().list("listComments").size());
        // one's own comment deleted leaves the page
        Posts.tap(detail, row(detail, "这份书单不错").findViewById(R.id.iv_option));
        Posts.tap(detail, R.id.tv_delete);
        // Deleting one's own comment brings the stored count back to 1, and then the row must
        // leave the page.
        assertTrue(Backend.await(() -> backend.server.store().list("listComments").size() == 1));
        assertTrue(Backend.await(() -> {
            Posts.settle(detail);
            return Posts.text(detail, "这份书单不错", true) == null;
        }));

        // The bar's right icon opens the list's menu. On another user's list the menu has no
        // delete, only report, and its first reason files a report against 7004.
        Posts.tap(detail, ((com.garrolin.libservice.component.common.BarView) detail.findViewById(R.id.barView)).findViewById(com.garrolin.libservice.R.id.iv_right));
        assertNull(Posts.view(detail, R.id.tv_delete));
        Posts.tap(detail, R.id.tv_report);
        Posts.tap(detail, R.id.tv_reason_1);
        assertTrue(Backend.await(() -> backend.server.store().list("reports").size() == 1));
        assertEquals("7004", backend.server.store().list("reports").get(0).getAsJsonObject().get("targetId").getAsString());
    }

    /** A comment with a picked, compressed and uploaded image is sent with it and stored. */
    @Test
    public void aCommentWithAPickedImage() throws Exception {
        // Permissions are granted before the screen opens, so the picker can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CollectionDetailActivity detail = open("漫画也好看");
        Posts.tapText(detail, "说点什么吧");
        Posts.tap(detail, com.garrolin.libservice.R.id.iv_add);
        Posts.pickImage(detail);
        // The picked image must be shown and its upload finished, with tv_progress gone, before
        // the comment is sent.
        assertTrue("the picked image uploaded and shown", Backend.await(() -> {
            Posts.settle(detail);
            return Posts.view(detail, R.id.iv_pic) != null && Posts.view(detail, R.id.tv_progress) == null;
        }));
        ((EditText) Posts.view(detail, R.id.et_content)).setText("配图的评论");
        Posts.tap(detail, R.id.tv_send);
        assertTrue(Posts.shows(detail, "配图的评论"));
        JsonObject comment = backend.server.store().find("listComments", "replyContent", "配图的评论");
        // resourceUrl is stored as a JSON string that holds an array of objects. The first
        // object's fileUrl must name a file the backend received.
        String url = JsonParser.parseString(comment.get("resourceUrl").getAsString()).getAsJsonArray().get(0).getAsJsonObject().get("fileUrl").getAsString();
        assertTrue(url, Posts.uploaded(url));
    }

    /** The owner of a list pins a comment on it. */
    @Test
    public void theOwnerPinsACommentOnTheList() {
        // 睡前慢慢读 belongs to 10001, so the menu on a comment here offers tv_top.
        CollectionDetailActivity detail = open("睡前慢慢读");
        Posts.tapText(detail, "说点什么吧");
        ((EditText) Posts.view(detail, R.id.et_content)).setText("先读这一本");
        Posts.tap(detail, R.id.tv_send);
        assertTrue(Posts.shows(detail, "先读这一本"));
        Posts.tap(detail, row(detail, "先读这一本").findViewById(R.id.iv_option));
        Posts.tap(detail, R.id.tv_top);
        assertTrue(Backend.await(() -> {
            for (JsonElement e : backend.server.store().list("listComments")) {
                // The pin is found as any stored comment whose isTop is the string 1.
                if (e.getAsJsonObject().get("isTop").getAsString().equals("1")) return true;
            }
            return false;
        }));
    }

    @Test
    public void shareABookList() {
        CollectionDetailActivity detail = open("仙侠入门");
        Posts.tap(detail, R.id.tv_share);
        Posts.tap(detail, com.garrolin.libservice.R.id.tv_wx);
        // Choosing tv_wx closes the share popup.
        assertNull(Posts.popup(detail));
        // the share is counted 2 s after the share app opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(Backend.await(() -> list("仙侠入门").get("shareNum").getAsInt() == 3));
        assertTrue(Backend.await(() -> ((TextView) detail.findViewById(R.id.tv_share)).getText().toString().equals("3")));
    }

    @Test
    public void editOnesOwnBookListThenDeleteIt() {
        // Gives 睡前慢慢读 a second book, 1001 with an empty note, before any screen loads the list, so
        // the edit screen has a book to drag above 一剑下山.
        list("睡前慢慢读").getAsJsonArray("novelList").add(JsonParser.parseString("{\"bookId\":1001,\"recomNotes\":\"\"}"));
        // one's own page lists one's book lists and follows each change
        UserPageActivity mine = Robolectric.buildActivity(UserPageActivity.class, new Intent().putExtra("user_id", "10001")).setup().get();
        assertTrue(Posts.shows(mine, "书单"));
        Posts.tapText(mine, "书单");
        assertTrue(Posts.shows(mine, "睡前慢慢读"));
        CollectionDetailActivity detail = open("睡前慢慢读");
        Posts.tap(detail, R.id.iv_edit);
        NewCollectionActivity edit = Posts.follow();
        assertTrue(Posts.shows(edit, "一剑下山"));
        // Dragging 雨巷来信 up makes 1001 the first stored book.
        dragUp(edit, "雨巷来信");
        ((EditText) edit.findViewById(R.id.et_title)).setText("睡前读");
        // Puts the note 一夜读完 on 一剑下山 through tv_rec, the same way as in the new-list test.
        Posts.tap(edit, row(edit, "一剑下山").findViewById(R.id.tv_rec));
        ((EditText) Posts.view(edit, R.id.et_title)).setText("一夜读完");
        Posts.tap(edit, R.id.tv_done);
        // Publishing the edit renames the list in the store. The detail page and the user page
        // must then both show the new title and note.
        Posts.tap(edit, R.id.tv_publish);
        assertTrue(Backend.await(() -> list("睡前读") != null));
        assertEquals(1001, list("睡前读").getAsJsonArray("novelList").get(0).getAsJsonObject().get("bookId").getAsInt());
        // the list's page reloads with the change
        assertTrue(Posts.shows(detail, "一夜读完"));
        assertTrue(Posts.shows(mine, "睡前读"));

        Posts.tap(detail, ((com.garrolin.libservice.component.common.BarView) detail.findViewById(R.id.barView)).findViewById(com.garrolin.libservice.R.id.iv_right));
        // The owner's menu has tv_delete. Confirming with 删除 must remove the list from the store,
        // finish the detail screen and drop the row from the user page.
        Posts.tap(detail, R.id.tv_delete);
        Posts.tapText(detail, "删除");
        assertTrue(Backend.await(() -> list("睡前读") == null));
        assertTrue(detail.isFinishing());
        assertTrue(Backend.await(() -> {
            Posts.settle(mine);
            return Posts.text(mine, "睡前读", true) == null;
        }));
    }
}
