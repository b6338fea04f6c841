package com.garrolin.appread.reader;

import static com.garrolin.appread.reader.ReaderTestSupport.chapterName;
import static com.garrolin.appread.reader.ReaderTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garrolin.appread.R;
import com.garrolin.appread.ui.activity.ReadingActivity;
import com.garrolin.appread.ui.dialog.ReadOptionsDialog;
import com.garrolin.appread.ui.dialog.ReadingAdDialog;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/** Issue 10 jobs 11 and 12: the options sheet, and reading on past the ad slots. */
@RunWith(RobolectricTestRunner.class)
public class ReaderOptionsTest {
    @Rule
    public Backend backend = new Backend();

    /** Job 11: the options sheet opens the book's page and switches auto-buy of the next chapters on. */
    @Test
    public void optionsSheetOpensDetailAndSwitchesAutoNext() throws Exception {
        ReaderTestSupport.standIns("/read/novel");
        ReaderTestSupport.signIn(backend.server);
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        ReaderTestSupport.nextStarted();
        click(reader.findViewById(R.id.iv_option));
        Backend.await(() -> ReaderTestSupport.popup(reader, ReadOptionsDialog.class) != null);
        ReadOptionsDialog options = ReaderTestSupport.popup(reader, ReadOptionsDialog.class);
        assertNotNull("options sheet", options);
        click(options.findViewById(R.id.iv_poster));
        Intent detail = ReaderTestSupport.nextStarted();
        assertNotNull("book page opened", detail);
        assertEquals("1001", detail.getStringExtra("novel_id"));

        click(options.findViewById(R.id.tv_auto_next));
        Backend.await(() -> autoOn("1001"));
        assertTrue("auto-buy on at the server", autoOn("1001"));
        assertTrue(reader.findViewById(R.id.iv_auto_next).isSelected());
    }

    private boolean autoOn(String bookId) {
        for (JsonElement e : backend.server.store().list("autoPurchases")) {
            if (e.getAsJsonObject().get("bookId").getAsString().equals(bookId) && e.getAsJsonObject().get("userId").getAsString().equals("10001")) {
                return true;
            }
        }
        return false;
    }

    /** Job 12: before a paid chapter the reader asks for an ad; the ad stand-ins have none and reading goes on. */
    @Test
    public void readingGoesOnWithNoAd() throws Exception {
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        click(reader.findViewById(R.id.iv_progress));
        ReaderTestSupport.drag(reader.findViewById(R.id.pb_chapter), 0.3f);
        Backend.await(() -> String.valueOf(chapterName(reader)).startsWith("第二章"));
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        for (int turns = 0; !String.valueOf(chapterName(reader)).startsWith("第三章") && turns < 10; turns++) {
            ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.9f, 0.9f);
            ReaderTestSupport.settleAnimation(reader);
        }
        assertTrue(chapterName(reader), String.valueOf(chapterName(reader)).startsWith("第三章"));
        assertNull("no ad shown", ReaderTestSupport.popup(reader, ReadingAdDialog.class));
    }
}
