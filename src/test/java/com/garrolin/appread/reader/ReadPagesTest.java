package com.garrolin.appread.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appread.R;
import com.garrolin.appread.component.reading.PageLoader;
import com.garrolin.appread.component.reading.PageView;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.PageMode;
import com.garrolin.appread.ui.activity.ReadingActivity;
import com.garrolin.appread.ui.adapter.ReadAdapter;
import com.garrolin.appread.ui.dialog.PageModeDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import testing.Backend;

/**
 * A book opened from the shelf shows its cover page, then the chapter's text; a
 * tap on the right turns forward, past the chapter's last page into the next chapter, and a tap
 * on the left turns back. Each page-turn mode (none, cover, simulation, vertical) turns pages the
 * same way; in scroll mode the pages run on in a list into the next chapter.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadPagesTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void readsPagesIntoTheNextChapterInEveryMode() throws Exception {
        // the reader's settings outlive a test (another test's page mode or spacing): start from the defaults
        com.blankj.utilcode.util.SPUtils.getInstance("read_config").clear(true);
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        PageView pageView = ReaderTestSupport.pageView(reader);
        PageLoader loader = ReaderTestSupport.loader(reader);
        // the book's detail may come after the first pages: the cover page is laid out with it
        // once the page view lays its pages out again
        java.lang.reflect.Field detail = ReadingActivity.class.getDeclaredField("detail");
        detail.setAccessible(true);
        Backend.await(() -> {
            try {
                return detail.get(reader) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        pageView.layout(0, 0, pageView.getWidth(), pageView.getHeight() - 1);
        pageView.layout(0, 0, pageView.getWidth(), pageView.getHeight() + 1);
        Backend.await(() -> loader.getCurPage().getType() == 1);
        assertEquals("cover page first", 1, loader.getCurPage().getType());
        String first = ReaderTestSupport.firstText(reader);
        assertTrue(first, first.contains("第一章"));

        PageMode[] modes = {PageMode.NONE, PageMode.COVER, PageMode.SIMULATION, PageMode.VERTICAL};
        for (int m = 0; m < modes.length; m++) {
            // the page view takes the saved page-turn mode whenever its size changes
            ReadConfigManager.getInstance().setPageMode(modes[m]);
            int w = pageView.getWidth();
            int h = pageView.getHeight();
            pageView.layout(0, 0, w, h - 1);
            pageView.layout(0, 0, w, h);
            Backend.settle();

            int chapter = loader.getCurPage().getChapter_id();
            for (int turns = 0; loader.getCurPage().getChapter_id() == chapter && turns < 10; turns++) {
                ReaderTestSupport.tap(pageView, 0.9f, 0.9f);
                ReaderTestSupport.settleAnimation(reader);
            }
            assertNotEquals(modes[m] + ": into the next chapter", chapter, loader.getCurPage().getChapter_id());
            assertTrue(modes[m] + ": " + ReaderTestSupport.pageText(reader), ReaderTestSupport.pageText(reader).contains("章"));

            ReaderTestSupport.tap(pageView, 0.1f, 0.9f);
            ReaderTestSupport.settleAnimation(reader);
            assertEquals(modes[m] + ": back", chapter, loader.getCurPage().getChapter_id());
            ReaderTestSupport.tap(pageView, 0.9f, 0.9f);
            ReaderTestSupport.settleAnimation(reader);
        }

        // scroll, chosen in the appearance panel of the book opened again: the chapter's pages in
        // a list, the next chapter's pages below them; scrolling there names it in the header
        ReadingActivity scroller = ReaderTestSupport.openFromShelf("1001").get();
        ReaderTestSupport.tap(ReaderTestSupport.pageView(scroller), 0.5f, 0.5f);
        ReaderTestSupport.click(scroller.findViewById(R.id.iv_setting));
        ReaderTestSupport.click(scroller.findViewById(R.id.ll_page));
        ReaderTestSupport.click(ReaderTestSupport.popup(scroller, PageModeDialog.class).findViewById(R.id.rl_scroll));
        assertEquals(View.VISIBLE, scroller.findViewById(R.id.rl_recycler).getVisibility());
        RecyclerView list = scroller.findViewById(R.id.rvList);
        ReadAdapter pages = (ReadAdapter) list.getAdapter();
        int[] next = {-1};
        boolean found = Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (int i = 0; i < pages.getData().size() && next[0] == -1; i++) {
                next[0] = String.valueOf(pages.getItem(i).getChapter_name()).startsWith("第二章") ? i : -1;
            }
            return next[0] > 0;
        });
        String names = pages.getData().stream().map(p -> p.getChapter_id() + "/" + p.getType() + "/" + p.getChapter_name())
                .collect(java.util.stream.Collectors.joining(", "));
        assertTrue(names, found);
        assertTrue(names, pages.getData().subList(0, next[0]).stream().anyMatch(p -> String.valueOf(p.getChapter_name()).startsWith("第一章")));
        // the user scrolls down into the next chapter: the header names it
        TextView header = scroller.findViewById(R.id.tv_scroll_chapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(pageView.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(pageView.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(0, 0, pageView.getWidth(), pageView.getHeight());
        for (int i = 0; i < 40 && !header.getText().toString().startsWith("第二章"); i++) {
            list.scrollBy(0, 200);
            Backend.settle();
        }
        assertEquals("第二章 旧城", header.getText().toString());
        // opened again in scroll mode (the page view made no page animation for it: the reader crashed),
        // the book shows the chapter's text in the list
        ActivityController<ReadingActivity> again = ReaderTestSupport.openFromShelf("1001");
        ReadAdapter reopened = (ReadAdapter) ((RecyclerView) again.get().findViewById(R.id.rvList)).getAdapter();
        assertTrue(Backend.await(() -> reopened.getData().stream().anyMatch(p -> p.getLines() != null && !p.getLines().isEmpty())));
        again.pause().stop().destroy();
        // the next test starts from the default (paged) settings
        com.blankj.utilcode.util.SPUtils.getInstance("read_config").clear(true);
    }
}
