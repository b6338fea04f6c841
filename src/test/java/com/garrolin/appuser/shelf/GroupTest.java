/*
 * Checks the group page of group 111, opened with its name and count as extras. The tests cover
 * the page's book list, which uses the same book sheet as the shelf, and the group's own menu for
 * rename, manage and dissolve. The rename is checked both in the backend store and in the page
 * header. Dissolving must delete the group from the store and then close the page.
 */
package com.garrolin.appuser.shelf;

import static com.garrolin.appuser.shelf.Shelves.nextStarted;
import static com.garrolin.appuser.shelf.Shelves.row;
import static com.garrolin.appuser.shelf.Shelves.tap;
import static com.garrolin.appuser.shelf.Shelves.tapText;
import static com.garrolin.appuser.shelf.Shelves.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appuser.R;
import com.garrolin.appuser.ui.activity.GroupActivity;
import com.garrolin.appuser.ui.activity.GroupManageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import testing.Backend;

/**
 * The group page /user/group: its books with the book sheet, and the group menu.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() {
        Shelves.signIn(backend.server);
        // Records launches of the book detail routes, so the sheet's detail button can be checked
        // through nextStarted().
        Shelves.recordRoutes("/read/novel", "/read/manga/detail");
    }

    /**
     * Opens the page as the shelf would, passing group id 111, the name 追更中 and count 2 as extras.
     * The header shows the name that was passed in.
     */
    private GroupActivity open() {
        return Shelves.open(GroupActivity.class, new Intent()
                .putExtra("group_id", 111).putExtra("group_name", "追更中").putExtra("count", 2));
    }

    @Test
    public void groupPageListsItsBooksWithTheBookSheet() {
        GroupActivity group = open();
        RecyclerView list = group.findViewById(R.id.rv_List);
        assertEquals(List.of("星港回航", "猫咪侦探社"), titles(list));
        assertEquals("追更中", ((TextView) group.findViewById(R.id.tv_group)).getText().toString());

        // A row here opens the same book sheet, and its detail button starts book 2001.
        tap(group, row(list, "猫咪侦探社").findViewById(R.id.iv_option));
        tap(group, Shelves.view(group, R.id.iv_detail));
        assertEquals("2001", nextStarted().getStringExtra("novel_id"));

        // A limit-free book is not downloaded.
        tap(group, row(list, "星港回航").findViewById(R.id.iv_option));
        tapText(group, "下载");
        assertEquals("限免书籍暂不支持下载", Shelves.toast());
    }

    @Test
    public void groupMenuRenamesDissolvesAndManages() {
        GroupActivity group = open();
        tap(group, group.findViewById(R.id.iv_option));
        tapText(group, "修改分组名");
        EditText name = Shelves.view(group, R.id.et_title);
        name.setText("在追");
        tapText(group, "确定");
        assertEquals("在追", backend.server.store().find("shelfGroups", "groupId", "111").get("groupName").getAsString());
        assertEquals("在追", ((TextView) group.findViewById(R.id.tv_group)).getText().toString());

        tap(group, group.findViewById(R.id.iv_option));
        tapText(group, "管理分组");
        Intent manage = nextStarted();
        assertEquals(GroupManageActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals(111, manage.getIntExtra("group_id", 0));

        // The page is reopened after the manage launch, so the dissolve runs on a fresh page.
        group = open();
        tap(group, group.findViewById(R.id.iv_option));
        tapText(group, "解散分组");
        // Dissolving asks for confirmation, and tapping 解散 confirms it.
        tapText(group, "解散");
        assertNull(backend.server.store().find("shelfGroups", "groupId", "111"));
        // The page is expected to close only after a short delay, so the main looper is run 400 ms
        // forward before isFinishing is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue(group.isFinishing());
    }
}
