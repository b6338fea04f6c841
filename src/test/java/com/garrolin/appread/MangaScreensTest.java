package com.garrolin.appread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.apphome.ui.activity.HomeActivity;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.ui.adapter.MangaChapterAdapter;
import com.garrolin.appread.ui.adapter.BaseMangaAdapter;
import com.garrolin.appread.userinterfaces.activity.MangaActivity;
import com.garrolin.appread.userinterfaces.activity.MangaChaptersActivity;
import com.garrolin.appread.userinterfaces.activity.MangaDetailActivity;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/**
 * Issue 11, jobs 1-2, from the app's store: a manga book's detail page (detail, add to shelf,
 * chapter list) and its chapter list (order, a locked chapter bought from the balance).
 */
@RunWith(RobolectricTestRunner.class)
public class MangaScreensTest {
    @Rule
    public Backend backend = new Backend();

    /** Home → store tab → a manga of the store's manga section → its detail page. */
    private MangaDetailActivity openDetail(String name, String bookId) {
        ReadScreens.setUp("/read/manga", "/community/tag/circle");
        ReadScreens.signIn(backend.server);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(com.garrolin.apphome.R.id.tv_library).performClick();
        TextView[] book = new TextView[1];
        assertTrue("the store lists the manga", Backend.await(() -> (book[0] = find(home.getWindow().getDecorView(), name)) != null));
        Backend.settle();
        View item = book[0];
        while (!item.isClickable() || !item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent intent = next();
        assertEquals(MangaDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(bookId, intent.getStringExtra("novel_id"));
        return Robolectric.buildActivity(MangaDetailActivity.class, intent).setup().get();
    }

    @Test
    public void detailShowsTheBookAddsToShelfAndOpensTheChapterList() {
        MangaDetailActivity detail = openDetail("天空之城", "2002");
        assertTrue(Backend.await(() -> "天空之城".equals(ReadScreens.text(detail, R.id.tv_name))));
        assertEquals("白鸟", ReadScreens.text(detail, R.id.tv_author_top));
        assertTrue(ReadScreens.text(detail, R.id.tv_info).endsWith("3话"));
        assertEquals("加入书架", ReadScreens.text(detail, R.id.tv_shell));

        ReadScreens.tap(detail, R.id.tv_shell);
        assertTrue(Backend.await(() -> "已在书架".equals(ReadScreens.text(detail, R.id.tv_shell))));
        boolean shelved = false;
        for (JsonElement e : backend.server.store().list("shelf")) {
            shelved |= e.getAsJsonObject().get("bookId").getAsString().equals("2002")
                    && e.getAsJsonObject().get("userId").getAsString().equals(ReadScreens.USER_ID);
        }
        assertTrue("on the server's shelf", shelved);

        ReadScreens.tap(detail, R.id.ll_chapter);
        Intent chapters = next();
        assertEquals(MangaChaptersActivity.class.getName(), chapters.getComponent().getClassName());
        assertEquals("2002", chapters.getStringExtra("bookId"));
    }

    @Test
    public void chapterListFlipsOrderAndBuysALockedChapterFromTheBalance() {
        MangaDetailActivity detail = openDetail("猫咪侦探社", "2001");
        assertTrue(Backend.await(() -> "猫咪侦探社".equals(ReadScreens.text(detail, R.id.tv_name))));
        ReadScreens.tap(detail, R.id.ll_chapter);
        ReadConfigManager.getInstance().setChapterAsc(true);
        MangaChaptersActivity list = Robolectric.buildActivity(MangaChaptersActivity.class, next()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_list);
        MangaChapterAdapter adapter = (MangaChapterAdapter) rows.getAdapter();
        assertTrue(Backend.await(() -> adapter.getData().size() == 4));
        assertEquals("第1话", adapter.getItem(0).getChapterName());

        ReadScreens.tap(list.findViewById(R.id.bar_view).findViewById(R.id.tv_right));
        assertEquals("第4话", adapter.getItem(0).getChapterName());
        assertTrue(adapter.getItem(0).isLock());

        int before = ReadScreens.balance(backend.server);
        Backend.settle();
        ReadScreens.tapRow(rows, 0);
        View subscribe = list.getWindow().getDecorView().findViewById(R.id.tv_subscribe);
        assertNotNull("the single-chapter dialog", subscribe);
        ReadScreens.tap(subscribe);
        assertTrue("paid from the balance", Backend.await(() -> ReadScreens.balance(backend.server) < before));
        Intent reader = next();
        assertEquals("200104", String.valueOf(((com.garrolin.libservice.server.entity.read.Chapter) reader.getSerializableExtra("chapter")).getChapterId()));
    }

    @Test
    public void readOpensTheReaderOnTheChaptersPages() {
        MangaDetailActivity detail = openDetail("猫咪侦探社", "2001");
        assertTrue(Backend.await(() -> "猫咪侦探社".equals(ReadScreens.text(detail, R.id.tv_name))));
        Backend.settle();
        ReadScreens.tap(detail, R.id.tv_read);
        Intent intent = next();
        assertEquals(MangaActivity.class.getName(), intent.getComponent().getClassName());
        MangaActivity reader = Robolectric.buildActivity(MangaActivity.class, intent).setup().get();
        RecyclerView pages = reader.findViewById(R.id.rvList);
        assertTrue("the chapter's pages", Backend.await(() -> pages.getAdapter().getItemCount() == 3));
        assertEquals("第1话", ReadScreens.text(reader, R.id.tv_manga_chapter));
        assertTrue(((BaseMangaAdapter) pages.getAdapter()).getItem(0).getUrl().endsWith("/img/manga_page.png"));
    }

    private static Intent next() {
        Intent[] started = new Intent[1];
        Backend.await(() -> (started[0] = ReadScreens.nextStarted()) != null);
        return started[0];
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
