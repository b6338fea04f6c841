/*
 * Exercises the management screen of group 111 against the backend store: rows are selected, then
 * pinned, added to a book list, moved to another group, taken out of the group and removed from
 * the shelf. Each action is checked on the stored shelf or collection entries. setUp adds a second
 * group, 300, so the move picker has a target other than the current group. The second test
 * replaces the group-detail handler with a refusal to check the error path of a pull to refresh.
 */
package com.garrolin.appuser.shelf;

import static com.garrolin.appuser.shelf.Shelves.row;
import static com.garrolin.appuser.shelf.Shelves.tap;
import static com.garrolin.appuser.shelf.Shelves.tapText;
import static com.garrolin.appuser.shelf.Shelves.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appuser.R;
import com.garrolin.appuser.ui.activity.GroupManageActivity;
import com.garrolin.libbase.widget.refresh.MyRefreshLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.BackendServer;
import testing.Backend;

/**
 * Group manage /user/group_manage: select inside a group; move, remove from group, delete, pin,
 * add to a book list.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManageTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() {
        Shelves.signIn(backend.server);
        // Group 300 (收藏夹) is the move target used later in the test and the group the final delete
        // step opens.
        backend.server.store().list("shelfGroups").add(JsonParser.parseString(
                "{\"groupId\":300,\"userId\":\"10001\",\"groupName\":\"收藏夹\",\"top\":false,\"time\":\"2026-12-01 09:00:00\"}"));
    }

    /**
     * Returns the signed-in user's shelf entry for bookId by scanning the store, or null once the
     * book is off the shelf.
     */
    private JsonObject shelfRow(String bookId) {
        for (JsonElement e : backend.server.store().list("shelf")) {
            JsonObject row = e.getAsJsonObject();
            if (Shelves.USER_ID.equals(row.get("userId").getAsString()) && bookId.equals(row.get("bookId").getAsString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void selectInsideAGroupThenMoveRemovePinAddToABookListAndDelete() {
        GroupManageActivity manage = Shelves.open(GroupManageActivity.class, new Intent().putExtra("group_id", 111));
        RecyclerView list = manage.findViewById(R.id.rv_list);
        // Group 111 starts with 星港回航 (book 1003) and 猫咪侦探社 (book 2001).
        assertEquals(List.of("星港回航", "猫咪侦探社"), titles(list));

        // Tapping a row selects it, and the bottom actions then apply to that selection.
        tap(manage, row(list, "猫咪侦探社"));
        tap(manage, manage.findViewById(R.id.ll_top));
        assertTrue(shelfRow("2001").get("top").getAsBoolean());

        tap(manage, row(list, "猫咪侦探社"));
        tap(manage, manage.findViewById(R.id.tv_add));
        tap(manage, row(Shelves.view(manage, R.id.rv_list), "睡前慢慢读"));
        tapText(manage, "确定");
        // Collection 7001, listed as 睡前慢慢读, must hold two novels afterwards, one of them 2001.
        JsonObject bookList = backend.server.store().find("collections", "id", "7001");
        assertEquals(2, bookList.getAsJsonArray("novelList").size());
        assertTrue(bookList.getAsJsonArray("novelList").toString().contains("2001"));

        // The screen is reopened before each action, so each step starts from a freshly loaded
        // screen.
        manage = Shelves.open(GroupManageActivity.class, new Intent().putExtra("group_id", 111));
        list = manage.findViewById(R.id.rv_list);
        tap(manage, row(list, "猫咪侦探社"));
        // tv_remove opens a group picker; choosing 收藏夹 moves 2001 into group 300 and takes it off
        // this group's list.
        tap(manage, manage.findViewById(R.id.tv_remove));
        tap(manage, row(Shelves.view(manage, R.id.rv_list), "收藏夹"));
        tapText(manage, "确定");
        assertEquals(300, shelfRow("2001").get("groupId").getAsInt());
        assertEquals(List.of("星港回航"), titles(list));

        manage = Shelves.open(GroupManageActivity.class, new Intent().putExtra("group_id", 111));
        list = manage.findViewById(R.id.rv_list);
        tap(manage, row(list, "星港回航"));
        // tv_dismiss takes 1003 out of its group, leaving its groupId at 0.
        tap(manage, manage.findViewById(R.id.tv_dismiss));
        assertEquals(0, shelfRow("1003").get("groupId").getAsInt());

        // This step opens group 300, which holds 2001 only because of the move above, so the
        // delete step depends on that earlier step.
        manage = Shelves.open(GroupManageActivity.class, new Intent().putExtra("group_id", 300));
        list = manage.findViewById(R.id.rv_list);
        tap(manage, row(list, "猫咪侦探社"));
        tap(manage, manage.findViewById(R.id.tv_delete));
        tapText(manage, "移出书架");
        assertNull(shelfRow("2001"));
    }

    /** A pull to refresh whose shelf load is refused shows why and stops refreshing. */
    @Test
    public void aRefusedRefreshStopsRefreshing() {
        GroupManageActivity manage = Shelves.open(GroupManageActivity.class, new Intent().putExtra("group_id", 111));
        // The handler is replaced after the screen has opened, so the first load succeeds and only
        // the refresh meets the refusal.
        backend.server.add("shelf/group/detail", call -> {
            throw new BackendServer.Refusal(500, "服务器繁忙");
        });
        MyRefreshLayout refresh = manage.findViewById(R.id.mFreshView);
        refresh.autoRefresh();
        Shelves.settle(manage);
        assertEquals("服务器繁忙", Shelves.toast());
        // The refresh state must be cleared even though the load failed.
        assertFalse(refresh.isRefreshing());
    }
}
