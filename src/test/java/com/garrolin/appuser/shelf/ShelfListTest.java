/*
 * Robolectric tests of the shelf list in the shelf tab. Each test opens the tab by route after
 * setUp signs the seeded reader in and sends the web, reader and manga routes to a recording
 * screen. Tests drive the list by taps, a long press or raw touch events. They then read the
 * outcome from started intents, the latest toast or the Backend's store. Layout and token settings
 * changed midway through a test apply to the tabs it opens afterwards.
 */
package com.garrolin.appuser.shelf;

import static com.garrolin.appuser.shelf.Shelves.nextStarted;
import static com.garrolin.appuser.shelf.Shelves.openTab;
import static com.garrolin.appuser.shelf.Shelves.row;
import static com.garrolin.appuser.shelf.Shelves.settle;
import static com.garrolin.appuser.shelf.Shelves.tap;
import static com.garrolin.appuser.shelf.Shelves.tapText;
import static com.garrolin.appuser.shelf.Shelves.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appuser.R;
import com.garrolin.appuser.ui.activity.GroupActivity;
import com.garrolin.appuser.ui.activity.ShelfRemoveActivity;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.manager.ThemeManager;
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
 * The shelf list inside the shelf tab: its books and groups, opening them, a new group from the
 * header, the new-user gift float and the long press into batch edit.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfListTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() {
        Shelves.signIn(backend.server);
        // With these routes recorded, opening a book or a web page becomes an intent that
        // nextStarted returns.
        Shelves.recordRoutes("/service/web", "/read/novel", "/read/manga/detail", "/read/read");
    }

    @Test
    public void shelfListsBooksAndGroupsInGridOrListWithTheRecommendationAndAddTilesOrTheEmptyState() {
        Shelves.Host tab = openTab("/user/fragment/shelf");
        RecyclerView list = tab.findViewById(R.id.rv_list);

        // The order is the recommendation tile, two books, the group and the off-sale book; the
        // add tile comes after them but shows no visible tv_title, so titles leaves it out.
        assertEquals(List.of("天空之城", "雨巷来信", "一剑下山", "追更中", "已下架的书"), titles(list));
        View rec = row(list, "天空之城");
        assertEquals(View.VISIBLE, rec.findViewById(R.id.tv_rec).getVisibility());
        assertNotNull(Shelves.text(row(list, "追更中"), "2本"));
        // The add tile is taken as the last laid-out child, which holds only while every row fits
        // in the 1080 by 4000 layout that Shelves.settle applies.
        View add = list.getChildAt(list.getChildCount() - 1);
        assertEquals(View.VISIBLE, add.findViewById(R.id.rl_add).getVisibility());

        // The layout setting is read when a tab is built, so the tab is reopened to get list rows,
        // whose tv_update ends with the last chapter read.
        ThemeManager.getInstance().setListLayout(true);
        tab = openTab("/user/fragment/shelf");
        list = tab.findViewById(R.id.rv_list);
        android.widget.TextView update = row(list, "雨巷来信").findViewById(R.id.tv_update);
        assertTrue(update.getText().toString().endsWith("看过第二章 旧城"));

        // A second user with no shelf rows is stored and given a token, so the reopened tab shows
        // the empty state with "去书城" and no titles.
        JsonObject reader = new JsonObject();
        reader.addProperty("userId", 20009);
        backend.server.store().list("users").add(reader);
        AppConfigManager.getInstance().setToken(backend.server.store().signIn(reader));
        tab = openTab("/user/fragment/shelf");
        assertNotNull(Shelves.text(tab, "去书城"));
        assertTrue(titles(tab.findViewById(R.id.rv_list)).isEmpty());
    }

    @Test
    public void tappingABookReadsItAGroupOpensItAndAnOffSaleBookSaysSo() {
        Shelves.Host tab = openTab("/user/fragment/shelf");
        RecyclerView list = tab.findViewById(R.id.rv_list);

        tap(tab, row(list, "雨巷来信"));
        Intent[] reader = new Intent[1];
        // Opening the reader waits on a request, so Backend.await polls until an intent appears;
        // the one-slot array lets the lambda hand that intent back.
        assertTrue(Backend.await(() -> (reader[0] = nextStarted()) != null));
        assertEquals("1001", reader[0].getStringExtra("bookId"));
        assertEquals(100101, ((com.garrolin.libservice.server.entity.read.Chapter) reader[0].getSerializableExtra("chapter")).getChapterId());

        tap(tab, row(list, "追更中"));
        Intent group = nextStarted();
        assertEquals(GroupActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(111, group.getIntExtra("group_id", 0));
        assertEquals("追更中", group.getStringExtra("group_name"));
        assertEquals(2, group.getIntExtra("count", 0));

        // The off-sale book starts no screen; the only sign of the tap is the toast text.
        tap(tab, row(list, "已下架的书"));
        assertEquals("书籍已下架", Shelves.toast());
    }

    /** A finger's tap (down, up a moment later) through the window reads the book; no batch edit follows it. */
    @Test
    public void aShortTapOnABookReadsItRatherThanBatchEdit() {
        Shelves.Host tab = openTab("/user/fragment/shelf");
        View book = row(tab.findViewById(R.id.rv_list), "雨巷来信");
        // The row's screen position plus 20 pixels puts the touch inside the row, away from its
        // edge.
        int[] at = new int[2];
        book.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        View window = tab.getWindow().getDecorView();
        // Dispatching through the decor view runs the window's normal touch path, including any
        // long-press timing, unlike performClick; the up event follows 60 ms after the down.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + 20, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, at[0] + 20, at[1] + 20, 0));

        Intent[] reader = new Intent[1];
        assertTrue(Backend.await(() -> (reader[0] = nextStarted()) != null));
        assertEquals("1001", reader[0].getStringExtra("bookId"));
        // Settling gives a long press time to start batch edit, so an empty nextStarted afterwards
        // shows that none did.
        settle(tab);
        assertNull("no batch edit", nextStarted());
    }

    @Test
    public void newGroupFromTheHeaderAppearsOnTheShelf() {
        Shelves.Host tab = openTab("/user/fragment/shelf");

        // ll_new opens a dialog, and Shelves.view finds et_title in that popup because it searches
        // the front view.
        tap(tab, tab.findViewById(R.id.ll_new));
        EditText name = Shelves.view(tab, R.id.et_title);
        name.setText("周末读");
        tapText(tab, "确定");

        RecyclerView list = tab.findViewById(R.id.rv_list);
        assertTrue(titles(list).contains("周末读"));
        // The new group is checked both on screen and as a shelfGroups row in the store.
        assertNotNull(backend.server.store().find("shelfGroups", "groupName", "周末读"));
    }

    @Test
    public void newUserGiftFloatOpensTheGiftPageAndStaysClosed() {
        Shelves.Host tab = openTab("/user/fragment/shelf");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_gift).getVisibility());

        tap(tab, tab.findViewById(R.id.iv_gift));
        assertEquals("/activity_2022/new_user_gift", nextStarted().getStringExtra("url"));

        tap(tab, tab.findViewById(R.id.iv_close));
        assertEquals(View.GONE, tab.findViewById(R.id.rl_gift).getVisibility());
        // A fresh tab still hides the float, so the closing survives the fragment that handled it.
        tab = openTab("/user/fragment/shelf");
        assertEquals(View.GONE, tab.findViewById(R.id.rl_gift).getVisibility());
    }

    @Test
    public void longPressOpensBatchEditAtThatBook() {
        Shelves.Host tab = openTab("/user/fragment/shelf");
        RecyclerView list = tab.findViewById(R.id.rv_list);

        // The row is third on screen, yet the index extra is 1, so the index skips the
        // recommendation tile; ShelfRemoveTest opens with index 1 and finds this book selected.
        row(list, "一剑下山").performLongClick();
        settle(tab);
        Intent edit = nextStarted();
        assertEquals(ShelfRemoveActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("index", -1));
    }
}
