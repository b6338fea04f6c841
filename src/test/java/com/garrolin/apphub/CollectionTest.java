package com.garrolin.apphub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.apphub.ui.activity.CollectionBookActivity;
import com.garrolin.apphub.ui.activity.CollectionRepoActivity;
import com.garrolin.apphub.ui.activity.NewCollectionActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import testing.Backend;

/**
 * Issue 13 jobs 6 and 8: make a book list, all book lists. Signed in as 10001.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    @Rule
    public Backend backend = new Backend();

    /** Hosts the shelf's book-list page the way the home screen hosts it. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.MyTheme_Day);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(View.generateViewId());
            setContentView(content);
            Fragment fragment = (Fragment) ARouter.getInstance().build("/user/fragment/shelf_collection").navigation();
            getSupportFragmentManager().beginTransaction().add(content.getId(), fragment).commitNow();
        }
    }

    @Before
    public void signIn() {
        Posts.signIn(backend.server);
    }

    private JsonObject list(String name) {
        for (JsonElement e : backend.server.store().list("collections")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The list row showing this text. */
    private static View row(android.app.Activity screen, String text) {
        assertTrue(text, Posts.shows(screen, text));
        View v = Posts.text(screen, text, true);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Adds a book through the picker: from the shelf, or searched for by name. */
    private static void addBook(NewCollectionActivity make, String name, boolean search) {
        Posts.tap(make, R.id.rl_add);
        CollectionBookActivity pick = Posts.follow();
        if (search) ((EditText) pick.findViewById(R.id.et_search)).setText(name);
        Posts.tap(pick, row(pick, name));
        assertTrue(pick.isFinishing());
        assertTrue(Posts.shows(make, name));
    }

    @Test
    public void makeABookListWithNotesFromTheShelf() {
        Host shelf = Robolectric.buildActivity(Host.class).setup().get();
        Posts.settle(shelf);
        Posts.tap(shelf, com.garrolin.appuser.R.id.ll_new);
        NewCollectionActivity make = Posts.follow();
        ((EditText) make.findViewById(R.id.et_title)).setText("周末书单");
        ((EditText) make.findViewById(R.id.et_content)).setText("轻松读完");
        addBook(make, "雨巷来信", false);
        addBook(make, "一剑下山", true);
        addBook(make, "星港回航", true);
        addBook(make, "猫咪侦探社", true);
        Posts.tap(make, row(make, "雨巷来信").findViewById(R.id.tv_rec));
        ((EditText) Posts.view(make, R.id.et_title)).setText("雨夜读");
        Posts.tap(make, R.id.tv_done);
        assertTrue(Posts.shows(make, "雨夜读"));
        Posts.tap(make, row(make, "猫咪侦探社").findViewById(R.id.iv_delete));

        // three books: the app asks for four, the reader publishes anyway
        Posts.tap(make, R.id.tv_publish);
        assertTrue(Posts.shows(make, "最少添加4本书，才会被其他用户发现哦~"));
        Posts.tapText(make, "继续发布");
        assertTrue(Backend.await(() -> list("周末书单") != null));
        JsonArray books = list("周末书单").getAsJsonArray("novelList");
        assertEquals(3, books.size());
        assertEquals(1001, books.get(0).getAsJsonObject().get("bookId").getAsInt());
        assertEquals("雨夜读", books.get(0).getAsJsonObject().get("recomNotes").getAsString());
        assertEquals(1003, books.get(2).getAsJsonObject().get("bookId").getAsInt());
    }

    @Test
    public void allBookListsFromTheShelfSortHotThenMostCollected() {
        // the reader has collected no list yet, so the page offers the way to the hot ones
        list("悬疑精选").getAsJsonArray("collectors").remove(new JsonPrimitive("10001"));
        Host shelf = Robolectric.buildActivity(Host.class).setup().get();
        Posts.settle(shelf);
        Posts.tap(shelf, com.garrolin.appuser.R.id.tv_collect);
        Posts.tap(shelf, com.garrolin.appuser.R.id.tv_view);
        CollectionRepoActivity repo = Posts.follow();

        RecyclerView lists = repo.findViewById(R.id.rv_list);
        assertTrue(Posts.shows(repo, "仙侠入门"));
        assertTrue("hot first", Posts.textIn(lists.getChildAt(1), "仙侠入门") != null);
        Posts.tapText(repo, "收藏最多");
        assertTrue(Backend.await(() -> {
            Posts.settle(repo);
            return Posts.textIn(lists.getChildAt(1), "漫画也好看") != null;
        }));
    }
}
