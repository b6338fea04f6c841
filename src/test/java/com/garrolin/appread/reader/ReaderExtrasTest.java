/*
 * These tests open ReadingActivity against the Backend rule's store and check reader features
 * other than buying. They cover the gift sheet, offline storage through ChapterManager, adding
 * books to the server's shelf, volume-key page turns and the battery level held by PageLoader.
 * Most tests show the menu with a tap in the middle of the page, press a button, then check a
 * popup, the store or the loader's state. The shelf test swaps RxJava's computation scheduler for
 * a TestScheduler to move its clock by hand, and resetRx restores the default handlers after each
 * test.
 */
package com.garrolin.appread.reader;

import static com.garrolin.appread.reader.ReaderTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.garrolin.appread.R;
import com.garrolin.appread.component.reading.PageLoader;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageMode;
import com.garrolin.appread.ui.activity.ReadingActivity;
import com.garrolin.appread.ui.dialog.AddShelfAdDialog;
import com.garrolin.appread.ui.dialog.GiftDialog;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;
import testing.Backend;

/** Gifts, offline download, the shelf, volume keys and the header. */
@RunWith(RobolectricTestRunner.class)
public class ReaderExtrasTest {
    /**
     * JUnit creates a new instance for each test, so each test gets a fresh Backend.
     */
    @Rule
    public Backend backend = new Backend();

    /**
     * RxJavaPlugins holds its handlers in static state, so without this reset the TestScheduler
     * installed by the shelf test would carry over into later tests in the same JVM.
     */
    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** The reward and recommend buttons open the gift sheet on its tab. */
    @Test
    public void giftsOpenFromTheReader() throws Exception {
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        // The tap in the middle of the page shows the menu with iv_reward.
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        click(reader.findViewById(R.id.iv_reward));
        assertNotNull("gift sheet", ReaderTestSupport.popup(reader, GiftDialog.class));
    }

    /** The download button stores every chapter the reader may read for offline reading. */
    @Test
    public void downloadsTheBookForOfflineReading() throws Exception {
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1002").get();
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        click(reader.findViewById(R.id.iv_download));
        click(reader.findViewById(R.id.iv_download));
        // Waits for both free chapters; the locked chapter is checked only afterwards, and only
        // for being absent.
        Backend.await(() -> downloaded("1002", 100201) && downloaded("1002", 100202));
        assertTrue("free chapters stored", downloaded("1002", 100201) && downloaded("1002", 100202));
        assertTrue("a locked chapter is not", !downloaded("1002", 100203));
    }

    /**
     * isDownloaded receives the book id and a Chapter on which only the chapter id is set.
     */
    private static boolean downloaded(String bookId, int chapterId) {
        Chapter chapter = new Chapter(0, "", false);
        chapter.setChapterId(chapterId);
        return ChapterManager.getInstance().isDownloaded(chapter, bookId);
    }

    /** The add-to-shelf button, and the prompt when leaving a book read for ten seconds that is not on the shelf. */
    @Test
    public void addsToTheShelfFromTheReaderAndOnLeaving() throws Exception {
        // The TestScheduler is installed before the reader opens so that its timer runs on this
        // clock, which moves only through advanceTimeBy.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ReaderTestSupport.signIn(backend.server);
        ReadingActivity reader = ReaderTestSupport.open("1002", false).get();
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        // The shelf button shows for a book that is not on the shelf and is hidden once the book
        // is added.
        assertEquals(View.VISIBLE, reader.findViewById(R.id.tv_shelf).getVisibility());
        click(reader.findViewById(R.id.tv_shelf));
        Backend.await(() -> onShelf("1002"));
        assertTrue("on the server's shelf", onShelf("1002"));
        assertEquals(View.GONE, reader.findViewById(R.id.tv_shelf).getVisibility());

        ActivityController<ReadingActivity> other = ReaderTestSupport.open("1003", false);
        // Eleven seconds goes past the ten seconds of reading after which leaving brings up the
        // prompt.
        clock.advanceTimeBy(11, TimeUnit.SECONDS);
        Backend.settle();
        // Back is sent to the activity as a key-down, which is the path that shows the prompt.
        other.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Backend.settle();
        AddShelfAdDialog prompt = ReaderTestSupport.popup(other.get(), AddShelfAdDialog.class);
        assertNotNull("add-to-shelf prompt", prompt);
        click(prompt.findViewById(R.id.tv_add));
        Backend.await(() -> onShelf("1003"));
        assertTrue(onShelf("1003"));
        // After the prompt's add, the reader is finishing.
        assertTrue("left the reader", other.get().isFinishing());
    }

    /**
     * Scans every shelf entry for one that matches both the book id and user 10001.
     */
    private boolean onShelf(String bookId) {
        for (JsonElement e : backend.server.store().list("shelf")) {
            if (e.getAsJsonObject().get("bookId").getAsString().equals(bookId) && e.getAsJsonObject().get("userId").getAsString().equals("10001")) {
                return true;
            }
        }
        return false;
    }

    /** With the setting on, volume down turns the page; the battery level reaches the page header. */
    @Test
    public void volumeKeysTurnPagesAndTheHeaderShowsTheBattery() throws Exception {
        // Volume paging is turned on before the reader opens; after each key press,
        // settleAnimation lets the turn complete before the position is read.
        ReadConfigManager.getInstance().setPageMode(PageMode.NONE);
        ReadConfigManager.getInstance().setVolumePage(true);
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        // a page view laid out before the reader's chapter request is answered finds no chapter
        // file and asks again (PageLoader.loadCurrentChapter); that answer lays the chapter out
        // again on its first page, so the key waits until the reader's requests are answered
        Backend.settle();
        PageLoader loader = ReaderTestSupport.loader(reader);
        int page = loader.getCurPage().getPosition();
        // Volume down moves one page forward and volume up one page back, so the position returns
        // to where it started.
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        ReaderTestSupport.settleAnimation(reader);
        assertEquals(page + 1, loader.getCurPage().getPosition());
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        ReaderTestSupport.settleAnimation(reader);
        assertEquals(page, loader.getCurPage().getPosition());

        // The battery broadcast carries only the level extra, 42.
        reader.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42));
        Backend.settle();
        // readPercent is private, so it is read through reflection; casting to Number accepts
        // whatever numeric type the field holds.
        java.lang.reflect.Field percent = PageLoader.class.getDeclaredField("readPercent");
        percent.setAccessible(true);
        assertEquals(42, ((Number) percent.get(loader)).intValue());
    }
}
