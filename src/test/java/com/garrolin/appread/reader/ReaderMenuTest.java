package com.garrolin.appread.reader;

import static com.garrolin.appread.reader.ReaderTestSupport.chapterName;
import static com.garrolin.appread.reader.ReaderTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appread.R;
import com.garrolin.appread.component.reading.PageView;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.appread.ui.activity.ReadingActivity;
import com.garrolin.appread.ui.dialog.ChapterDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/** The reader's menu, its appearance panel and the reading settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ReaderMenuTest {
    /**
     * JUnit builds a new test instance for each method, so every test gets its own Backend and
     * store, and book 1001 is loaded from it.
     */
    @Rule
    public Backend backend = new Backend();

    /** The catalogue jumps to a chapter, next/previous chapter, the progress bar, the last chapter leads to read end. */
    @Test
    public void menuMovesThroughChaptersToTheReadEnd() throws Exception {
        // If the read-end route does not resolve, standIns registers the bare StandIn activity for
        // it, so the final click still produces an intent that can be checked.
        ReaderTestSupport.standIns("/read/read/end");
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        PageView pageView = ReaderTestSupport.pageView(reader);
        // A tap at the page centre shows the menu, and the assertion checks that its top bar
        // became visible.
        ReaderTestSupport.tap(pageView, 0.5f, 0.5f);
        assertEquals("menu shown", View.VISIBLE, reader.findViewById(R.id.rl_top).getVisibility());

        click(reader.findViewById(R.id.iv_catalog));
        ChapterDialog catalogue = ReaderTestSupport.popup(reader, ChapterDialog.class);
        assertNotNull("catalogue open", catalogue);
        RecyclerView list = catalogue.findViewById(R.id.rv_chapter);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Scans every row and keeps the last index whose chapter name starts with 第二章. If no row
        // matches, it stays -1 and the row lookup below gets no holder.
        int second = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            second = ((Chapter) adapter.getData().get(i)).getChapterName().startsWith("第二章") ? i : second;
        }
        // findViewHolderForAdapterPosition returns a holder only after the list is measured and
        // laid out. The 1080×1920 size is the one ReaderTestSupport.row uses.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(second).itemView);
        // The chapter loads asynchronously. String.valueOf turns a null name, seen while no page
        // is current, into "null" so that startsWith does not throw while polling.
        Backend.await(() -> String.valueOf(chapterName(reader)).startsWith("第二章"));
        assertTrue(chapterName(reader), chapterName(reader).startsWith("第二章"));

        // The page is tapped again so that the menu's next and previous chapter buttons are
        // showing before they are clicked.
        ReaderTestSupport.tap(pageView, 0.5f, 0.5f);
        click(reader.findViewById(R.id.iv_chapter_next));
        Backend.await(() -> String.valueOf(chapterName(reader)).startsWith("第三章"));
        assertTrue(chapterName(reader), chapterName(reader).startsWith("第三章"));
        click(reader.findViewById(R.id.iv_chapter_pre));
        Backend.await(() -> String.valueOf(chapterName(reader)).startsWith("第二章"));
        assertTrue(chapterName(reader), chapterName(reader).startsWith("第二章"));

        // The progress button opens the panel with the chapter bar (pb_chapter), which the next
        // assertion requires to be visible.
        click(reader.findViewById(R.id.iv_progress));
        assertEquals("progress panel", View.VISIBLE, reader.findViewById(R.id.ll_chapter).getVisibility());
        // Dragging the thumb to the full width of the bar selects the last chapter. The label
        // shows position/total above the chapter name, so it reads 5/5 for this book.
        ReaderTestSupport.drag(reader.findViewById(R.id.pb_chapter), 1f);
        assertEquals("5/5\n第五章 旧信归人", ((android.widget.TextView) reader.findViewById(R.id.tv_chapter)).getText().toString());
        Backend.await(() -> String.valueOf(chapterName(reader)).startsWith("第五章"));
        assertTrue(chapterName(reader), chapterName(reader).startsWith("第五章"));

        // Drains any intent that is already queued, so the intent read after the next click is the
        // one that click started.
        ReaderTestSupport.nextStarted();
        click(reader.findViewById(R.id.iv_chapter_next));
        // Clicking next on the last chapter opens the read-end screen, which must receive the
        // book's id as bookId.
        Intent end = ReaderTestSupport.nextStarted();
        assertNotNull("read end opened", end);
        assertEquals("1001", end.getStringExtra("bookId"));
    }

    /** The chapter label the progress bar shows while dragged hides 1.5 s after the bar is let go; the menu stays. */
    @Test
    public void chapterLabelHidesAfterTheProgressBarIsLetGo() throws Exception {
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        click(reader.findViewById(R.id.iv_progress));
        ReaderTestSupport.drag(reader.findViewById(R.id.pb_chapter), 0.5f);
        View label = reader.findViewById(R.id.tv_chapter);
        assertEquals("label shown after the drag", View.VISIBLE, label.getVisibility());
        // Advances the main looper's clock by exactly 1.5 s so the label's delayed hide runs,
        // while the progress panel is expected to stay open.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertEquals("label hidden 1.5 s after", View.GONE, label.getVisibility());
        assertEquals("progress panel still open", View.VISIBLE, reader.findViewById(R.id.ll_chapter).getVisibility());
    }
}
