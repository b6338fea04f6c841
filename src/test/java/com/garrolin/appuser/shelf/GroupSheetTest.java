/*
 * Walks one group row's option sheet on the shelf tab through pin, rename, manage and dissolve,
 * reading the list titles or the started intent after each step, then checks that deleting a group
 * also removes its books. The steps share one tab and one group, so each depends on the one
 * before: the group is renamed, and the later steps find it by its new name.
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
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appuser.R;
import com.garrolin.appuser.ui.activity.GroupManageActivity;
import com.garrolin.appuser.ui.dialog.GroupManageDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testing.Backend;

/**
 * A group's sheet on the shelf: pin, rename, dissolve, manage, delete.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSheetTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() {
        Shelves.signIn(backend.server);
    }

    @Test
    public void groupSheetPinsRenamesDissolvesManagesAndDeletes() {
        Shelves.Host tab = openTab("/user/fragment/shelf");
        RecyclerView list = tab.findViewById(R.id.rv_list);

        tap(tab, row(list, "追更中").findViewById(R.id.iv_option));
        assertTrue(Shelves.popup(tab) instanceof GroupManageDialog);
        // Pinning the group moves 追更中 from fourth place to second.
        tap(tab, Shelves.view(tab, R.id.ll_top));
        assertEquals(List.of("天空之城", "追更中", "雨巷来信", "一剑下山", "已下架的书"), titles(list));

        tap(tab, row(list, "追更中").findViewById(R.id.iv_option));
        tapText(tab, "修改分组名");
        // The rename field opens filled with the group's current name.
        EditText name = Shelves.view(tab, R.id.et_title);
        assertEquals("追更中", name.getText().toString());
        name.setText("在追");
        tapText(tab, "确定");
        assertTrue(titles(list).contains("在追"));

        tap(tab, row(list, "在追").findViewById(R.id.iv_option));
        tapText(tab, "管理分组");
        // Manage starts the group management screen with the group's id, 111, which the rename
        // leaves unchanged.
        Intent manage = nextStarted();
        assertEquals(GroupManageActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals(111, manage.getIntExtra("group_id", 0));

        tap(tab, row(list, "在追").findViewById(R.id.iv_option));
        tapText(tab, "解散分组");
        // Dissolving removes the group row and puts its two books back at the top level of the
        // shelf.
        assertFalse(titles(list).contains("在追"));
        assertTrue(titles(list).containsAll(List.of("星港回航", "猫咪侦探社")));

        // Delete takes a group with its books off the shelf.
        backend.server.store().list("shelfGroups").add(com.google.gson.JsonParser.parseString(
                "{\"groupId\":300,\"userId\":\"10001\",\"groupName\":\"旧书\",\"top\":false,\"time\":\"2026-12-16 09:00:00\"}"));
        // Shelf entry 105 is put into the new group 300 before the tab is reopened, so the delete
        // has a book to take along.
        backend.server.store().find("shelf", "rackId", "105").addProperty("groupId", 300);
        tab = openTab("/user/fragment/shelf");
        list = tab.findViewById(R.id.rv_list);
        tap(tab, row(list, "旧书").findViewById(R.id.iv_option));
        tapText(tab, "删除分组及书籍");
        assertFalse(titles(list).contains("旧书"));
        // Deleting removes the book's shelf entry from the backend, not only the group row.
        assertNull(backend.server.store().find("shelf", "rackId", "105"));
    }
}
