/*
 * Drives ChaptersActivity against the Backend server store, using book 1001 opened by open() as a
 * local book. The first test sets ascending order and collapses and expands the volume header. It
 * then flips the order from the bar's right button, adds a chapter to the store and pulls to
 * refresh. The second test opens chapter row 2 through the "/read/read" route and expects the list
 * to finish. The third taps a chapter's download icon as a signed-in user, first on a limited-free
 * book and then on a normal one.
 */
package com.garrolin.appread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.ui.activity.ChaptersActivity;
import com.garrolin.appread.ui.adapter.ChapterAdapter;
import com.garrolin.libservice.component.common.BarView;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.helper.manager.ChapterManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/**
 * The chapter list of a book (/read/chapters, from the book detail): volumes expand
 * and collapse, the order flips, pull to refresh; a chapter opens in the reader; one chapter is
 * downloaded (not for limited-free books).
 */
@RunWith(RobolectricTestRunner.class)
public class ChaptersActivityTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Each call builds a new activity with current chapter 100101, so the download test keeps two
     * of them alive at once.
     */
    private ChaptersActivity open(boolean limitFree) {
        Intent intent = new Intent().putExtra("bookId", "1001").putExtra("bookName", "雨巷来信")
                .putExtra("current", 100101).putExtra("isLocal", true).putExtra("isLimit", limitFree);
        return Robolectric.buildActivity(ChaptersActivity.class, intent).setup().get();
    }

    /**
     * Rows in this adapter include the volume header as well as the chapters.
     */
    private static ChapterAdapter adapter(ChaptersActivity activity) {
        return (ChapterAdapter) ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter();
    }

    @Test
    public void volumesCollapseExpandOrderFlipsAndRefreshes() {
        ReadScreens.setUp();
        // Ascending order is set before opening so that the first chapter sits at row 1 and moves
        // to the last row after the flip.
        ReadConfigManager.getInstance().setChapterAsc(true);
        ChaptersActivity activity = open(false);
        ChapterAdapter adapter = adapter(activity);
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // one volume header and the book's chapters
        assertTrue(Backend.await(() -> adapter.getData().size() > 1));
        // rows counts the header plus every chapter. After a collapse only the header remains (1
        // row), and after an expand the count is rows again.
        int rows = adapter.getData().size();
        assertTrue(adapter.getItem(0).isVolume());
        assertEquals("正文", ReadScreens.text(ReadScreens.row(list, 0).findViewById(R.id.tv_title)));
        String first = adapter.getItem(1).getChapterName();

        // A tap on the header row collapses the volume to just itself, and a second tap brings all
        // its chapters back.
        ReadScreens.tapRow(list, 0);
        assertEquals(1, adapter.getData().size());
        ReadScreens.tapRow(list, 0);
        assertEquals(rows, adapter.getData().size());

        BarView bar = activity.findViewById(R.id.barView);
        assertEquals("倒序", ReadScreens.text(bar.findViewById(R.id.tv_right)));
        ReadScreens.tap(bar.findViewById(R.id.tv_right));
        assertFalse(ReadConfigManager.getInstance().isChapterAsc());
        // After the flip, the chapter that was at row 1 is now the last row.
        assertEquals(first, adapter.getItem(adapter.getData().size() - 1).getChapterName());
        assertEquals("正序", ReadScreens.text(bar.findViewById(R.id.tv_right)));

        // a new chapter on the server shows after a pull to refresh
        com.google.gson.JsonArray bookChapters = backend.server.store().find("books", "bookId", "1001").getAsJsonArray("chapters");
        // The first chapter is copied so the new entry carries every field the client reads. It
        // then gets id 100199 and sortNum 99. The store array is changed in place, so the next
        // request returns it.
        com.google.gson.JsonObject chapter = bookChapters.get(0).getAsJsonObject().deepCopy();
        chapter.addProperty("chapterId", 100199);
        chapter.addProperty("sortNum", 99);
        chapter.addProperty("chapterName", "第九十九章 新章");
        bookChapters.add(chapter);
        ((com.garrolin.libbase.widget.refresh.MyRefreshLayout) activity.findViewById(R.id.mFreshView)).autoRefresh();
        assertTrue(Backend.await(() -> adapter.getData().size() == rows + 1));
        // With the order now descending, sortNum 99 is the highest, so the new chapter lands right
        // after the header at row 1.
        assertEquals("第九十九章 新章", adapter.getItem(1).getChapterName());
    }

    @Test
    public void openingAChapterOpensTheReaderAndCloses() {
        // "/read/read" is registered so that the chapter tap starts an intent this test can read.
        ReadScreens.setUp("/read/read");
        ChaptersActivity activity = open(false);
        ChapterAdapter adapter = adapter(activity);
        assertTrue(Backend.await(() -> adapter.getData().size() > 1));
        ReadScreens.tapRow(activity.findViewById(R.id.rv_list), 2);
        Intent reader = ReadScreens.nextStarted();
        assertNotNull(reader);
        assertEquals("1001", reader.getStringExtra("bookId"));
        assertEquals(adapter.getItem(2).getChapterId(), ((Chapter) reader.getSerializableExtra("chapter")).getChapterId());
        // Opening a chapter also finishes the list.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void oneChapterDownloadsButNotForLimitedFreeBooks() {
        ReadScreens.setUp();
        // Sign-in happens on the server before either activity is built.
        ReadScreens.signIn(backend.server);
        ChaptersActivity limited = open(true);
        assertTrue(Backend.await(() -> adapter(limited).getData().size() > 1));
        // Row 1 is the first chapter under the header. On the limited-free book its download tap
        // only shows the toast.
        ReadScreens.tap(ReadScreens.row(limited.findViewById(R.id.rv_list), 1).findViewById(R.id.iv_download));
        assertTrue(ReadScreens.toastSays("限免书籍暂不支持下载"));

        ChaptersActivity activity = open(false);
        ChapterAdapter adapter = adapter(activity);
        assertTrue(Backend.await(() -> adapter.getData().size() > 1));
        RecyclerView list = activity.findViewById(R.id.rv_list);
        View download = ReadScreens.row(list, 1).findViewById(R.id.iv_download);
        assertEquals(View.VISIBLE, download.getVisibility());
        ReadScreens.tap(download);
        assertTrue(ReadScreens.toastSays("下载成功！"));
        // The download is checked through ChapterManager. The icon on that row is then expected to
        // turn GONE once the list redraws.
        assertTrue(ChapterManager.getInstance().isDownloaded(adapter.getItem(1), "1001"));
        assertTrue(Backend.await(() -> ReadScreens.row(list, 1).findViewById(R.id.iv_download).getVisibility() == View.GONE));
    }
}
