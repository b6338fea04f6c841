package com.garrolin.libservice.helper.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.server.entity.read.ReadRecord;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testing.Backend;

/**
 * Job "open a book from any list": ChapterManager loads the catalogue from the backend and opens
 * the reader route at the saved read record; with the server gone it opens from the catalogue it
 * saved; opening a given chapter (from a comment) passes that chapter and the paragraph.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenBookTest {
    @Rule
    public Backend backend = new Backend();

    /** The reader comes with its own part: the route is pointed at a bare activity to see the intent. */
    public static class ReaderStandIn extends Activity {
    }

    @Test
    public void opensTheReaderAtTheRecordOnlineAndOffline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/read/read",
                RouteMeta.build(RouteType.ACTIVITY, ReaderStandIn.class, "/read/read", "read", null, -1, -1)));
        ReadRecordManager.getInstance().saveRecord(new ReadRecord(1001, 100103, 2));

        List<String> ends = new ArrayList<>();
        ChapterManager.OnChaptersListener listener = new ChapterManager.OnChaptersListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd(String msg) {
                ends.add(msg);
            }
        };

        // online: catalogue from the backend, reader at the recorded chapter
        ChapterManager.getInstance().loadChapters(false, false, "1001", "", false, true, listener);
        Intent online = awaitStarted(app, ends);
        assertEquals("1001", online.getStringExtra("bookId"));
        assertEquals("雨巷来信", online.getStringExtra("bookName"));
        assertEquals(100103, ((Chapter) online.getSerializableExtra("chapter")).getChapterId());
        assertTrue(online.getBooleanExtra("onShelf", false));

        // a chapter opened from a comment, with its paragraph
        ChapterManager.getInstance().openChapter("1001", "100102", 3, listener);
        Intent comment = awaitStarted(app, ends);
        assertEquals(100102, ((Chapter) comment.getSerializableExtra("chapter")).getChapterId());
        assertEquals(3, comment.getIntExtra("commentIndex", -1));

        // offline: the saved catalogue opens at the record
        backend.server.stop();
        ends.clear();
        ChapterManager.getInstance().loadChapters(false, false, "1001", "雨巷来信", false, true, listener);
        Intent offline = awaitStarted(app, ends);
        assertEquals(100103, ((Chapter) offline.getSerializableExtra("chapter")).getChapterId());
        assertEquals("雨巷来信", offline.getStringExtra("bookName"));
        assertEquals("", ends.get(ends.size() - 1));
        assertEquals(4, ChapterDataBase.getInstance(app).chapterDao().queryByNovel("1001").size());
    }

    private static Intent awaitStarted(Application app, List<String> ends) {
        Intent[] started = new Intent[1];
        Backend.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertNotNull("the reader route was not opened: " + ends, started[0]);
        assertEquals(ReaderStandIn.class.getName(), started[0].getComponent().getClassName());
        return started[0];
    }
}
