/*
 * Robolectric tests of the batch-edit screen. The open helper starts the screen directly with an
 * index extra, and taps then select, pin, delete, regroup or add to a book list. The results are
 * checked in the Backend store's shelf, shelfGroups and collections data, not only on screen.
 * shelfRow picks out the signed-in reader's shelf row for one book.
 */
package com.garrolin.appuser.shelf;

import static com.garrolin.appuser.shelf.Shelves.row;
import static com.garrolin.appuser.shelf.Shelves.tap;
import static com.garrolin.appuser.shelf.Shelves.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appuser.R;
import com.garrolin.appuser.ui.activity.ShelfRemoveActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/**
 * Batch edit /user/shelf_remove: select, select all, delete, pin; move to a group or dissolve the
 * selected group; add the selection to a book list. Its labels are empty strings in the code.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfRemoveTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() {
        Shelves.signIn(backend.server);
    }

    /**
     * The index marks which shelf entry starts selected: 1 selects "一剑下山" (book 1002), and 0
     * selects book 1001.
     */
    private ShelfRemoveActivity open(int index) {
        return Shelves.open(ShelfRemoveActivity.class, new Intent().putExtra("index", index));
    }

    /**
     * Returns the first stored row matching both the reader and the book, or null when none does.
     */
    private JsonObject shelfRow(String bookId) {
        for (JsonElement e : backend.server.store().list("shelf")) {
            JsonObject row = e.getAsJsonObject();
            // Both ids are read with getAsString, so a number stored as 10001 and the string
            // "10001" compare equal.
            if (Shelves.USER_ID.equals(row.get("userId").getAsString()) && bookId.equals(row.get("bookId").getAsString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void selectSelectAllPinAndDelete() {
        ShelfRemoveActivity edit = open(1);
        RecyclerView list = edit.findViewById(R.id.rv_list);
        assertTrue(row(list, "一剑下山").findViewById(R.id.iv_select).isSelected());
        assertEquals("1", ((TextView) edit.findViewById(R.id.tv_selected)).getText().toString());

        // ll_top pins the one selected book, which sets top on its stored row.
        tap(edit, edit.findViewById(R.id.ll_top));
        assertTrue(shelfRow("1002").get("top").getAsBoolean());

        tap(edit, edit.findViewById(R.id.tv_all));
        // Selecting all raises the counter from 1 to 5.
        assertEquals("5", ((TextView) edit.findViewById(R.id.tv_selected)).getText().toString());
        tap(edit, edit.findViewById(R.id.tv_delete));
        // Deleting asks for confirmation first; once it is given, no shelf row of this reader
        // remains and the screen finishes.
        tapText(edit, "移出书架");
        for (JsonElement e : backend.server.store().list("shelf")) {
            assertFalse(Shelves.USER_ID.equals(e.getAsJsonObject().get("userId").getAsString()));
        }
        assertTrue(edit.isFinishing());
    }

    @Test
    public void moveTheSelectionToAGroupOrDissolveTheSelectedGroup() {
        ShelfRemoveActivity edit = open(0);
        // tv_remove opens a group picker, so the list found through Shelves.view is the popup's
        // rv_list, not the screen's.
        tap(edit, edit.findViewById(R.id.tv_remove));
        tap(edit, row(Shelves.view(edit, R.id.rv_list), "追更中"));
        tapText(edit, "确定");
        assertEquals(111, shelfRow("1001").get("groupId").getAsInt());

        // After the move, the screen's own list shows the group; selecting it and tapping
        // rl_dismiss dissolves it, which zeroes groupId on both of its books, deletes group 111
        // and brings "星港回航" back to the top level.
        RecyclerView list = edit.findViewById(R.id.rv_list);
        tap(edit, row(list, "追更中"));
        tap(edit, edit.findViewById(R.id.rl_dismiss));
        assertEquals(0, shelfRow("1001").get("groupId").getAsInt());
        assertEquals(0, shelfRow("1003").get("groupId").getAsInt());
        assertNull(backend.server.store().find("shelfGroups", "groupId", "111"));
        assertTrue(Shelves.titles(list).contains("星港回航"));
    }

    @Test
    public void addTheSelectionToABookList() {
        ShelfRemoveActivity edit = open(0);
        tap(edit, edit.findViewById(R.id.tv_add));
        tap(edit, row(Shelves.view(edit, R.id.rv_list), "睡前慢慢读"));
        tapText(edit, "确定");

        // Book 1001 is appended as the second entry of list 7001's novelList.
        JsonObject list = backend.server.store().find("collections", "id", "7001");
        assertEquals(2, list.getAsJsonArray("novelList").size());
        assertEquals(1001, list.getAsJsonArray("novelList").get(1).getAsJsonObject().get("bookId").getAsInt());
    }
}
