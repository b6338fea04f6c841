/*
 * Robolectric tests for the reader's options sheet and the reading flow around it. Each test opens
 * book 1001 the way the shelf does, then checks server-side effects in Backend's store. The option
 * helper reopens the sheet before each entry is clicked, and autoOn scans the store's
 * autoPurchases records for the signed-in user 10001. The other tests check that paging into the
 * third chapter shows no ad popup, and that a message posted on EventBus2 fills the floating
 * banner and brings it fully on screen.
 */
package com.garrolin.appread.reader;

import static com.garrolin.appread.reader.ReaderTestSupport.chapterName;
import static com.garrolin.appread.reader.ReaderTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garrolin.appread.R;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.SegmentMode;
import com.garrolin.appread.ui.activity.ReadingActivity;
import com.garrolin.appread.ui.dialog.ShareNovelDialog;
import com.garrolin.appread.ui.dialog.ReadOptionsDialog;
import com.garrolin.appread.ui.dialog.ReadingAdDialog;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libservice.component.web.WebActivityTest;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.garrolin.libservice.server.entity.home.MessageBody;
import com.garrolin.libservice.ui.dialog.CommonDialog;
import com.garrolin.libservice.ui.dialog.ReportDialog;
import com.google.gson.JsonElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testing.Backend;

/** The options sheet, reading on past the ad slots, and the lucky banner. */
@RunWith(RobolectricTestRunner.class)
public class ReaderOptionsTest {
    /**
     * A fresh Backend is built for each test, so store changes made here, such as edited chapter
     * content, do not carry over.
     */
    @Rule
    public Backend backend = new Backend();

    /** The options sheet opens the book's page and switches auto-buy of the next chapters on. */
    @Test
    public void optionsSheetOpensDetailAndSwitchesAutoNext() throws Exception {
        ReaderTestSupport.standIns("/read/novel");
        // Signing in is needed because autoOn only matches auto-purchase records of user 10001,
        // the user signIn uses.
        ReaderTestSupport.signIn(backend.server);
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        // Clears any queued started intent, so nextStarted after the poster click returns the book
        // page's intent.
        ReaderTestSupport.nextStarted();
        click(reader.findViewById(R.id.iv_option));
        // Waits until the sheet is attached to the decor view, since popup finds only children
        // that are already added.
        Backend.await(() -> ReaderTestSupport.popup(reader, ReadOptionsDialog.class) != null);
        ReadOptionsDialog options = ReaderTestSupport.popup(reader, ReadOptionsDialog.class);
        assertNotNull("options sheet", options);
        click(options.findViewById(R.id.iv_poster));
        Intent detail = ReaderTestSupport.nextStarted();
        assertNotNull("book page opened", detail);
        assertEquals("1001", detail.getStringExtra("novel_id"));

        // The auto-next switch must reach the server, which is checked in the store, and the
        // reader's own auto-next icon must then show as selected.
        click(options.findViewById(R.id.tv_auto_next));
        Backend.await(() -> autoOn("1001"));
        assertTrue("auto-buy on at the server", autoOn("1001"));
        assertTrue(reader.findViewById(R.id.iv_auto_next).isSelected());
    }

    /** The sheet's circle, segment switch, auto-new switch, share (nothing installed), report and refresh. */
    @Test
    public void optionsSheetCircleSegmentsAutoNewShareReportRefresh() throws Exception {
        ReaderTestSupport.standIns("/community/tag/circle");
        ReaderTestSupport.signIn(backend.server);
        // The segment mode is set to END before the reader opens. The first toggle below leaves
        // END and needs a confirmation dialog before the mode becomes HIDE. The second toggle
        // restores END without one.
        ReadConfigManager.getInstance().setSegmentMode(SegmentMode.END);
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        // firstText turns past the cover page, so the options act on a chapter page.
        ReaderTestSupport.firstText(reader);
        // Drains queued intents so the next one read is the circle screen's.
        ReaderTestSupport.nextStarted();
        click(option(reader, R.id.tv_comment));
        Intent circle = ReaderTestSupport.nextStarted();
        assertNotNull("circle opened", circle);
        assertEquals("1001", circle.getStringExtra("novel_id"));

        click(option(reader, R.id.tv_segment));
        // The confirmation dialog has to be accepted before the mode changes to HIDE.
        click(ReaderTestSupport.popup(reader, CommonDialog.class).findViewById(R.id.tv_confirm));
        assertEquals(SegmentMode.HIDE, ReadConfigManager.getInstance().getSegmentMode());
        click(option(reader, R.id.tv_segment));
        assertEquals(SegmentMode.END, ReadConfigManager.getInstance().getSegmentMode());

        // The auto-new switch is awaited both in the store and on the reader's icon, because the
        // server update arrives asynchronously.
        click(option(reader, R.id.tv_auto_new));
        Backend.await(() -> autoOn("1001") && reader.findViewById(R.id.iv_auto_new).isSelected());
        assertTrue("auto-buy of new chapters on", autoOn("1001") && reader.findViewById(R.id.iv_auto_new).isSelected());

        click(option(reader, R.id.tv_share));
        ShareNovelDialog share = ReaderTestSupport.popup(reader, ShareNovelDialog.class);
        assertNotNull("share sheet", share);
        // This entry's target app is not installed under Robolectric, so the share only raises a
        // toast, which is checked here.
        click(share.findViewById(R.id.tv_qq));
        assertEquals("请安装QQ", WebActivityTest.latestToast());

        click(option(reader, R.id.tv_report));
        click(ReaderTestSupport.popup(reader, ReportDialog.class).findViewById(R.id.tv_reason_2));
        // Picks the second report reason. Backend.await returns whether the condition came true,
        // so the assertion fails if no readerEvents entry containing chapterReport ever appears.
        assertTrue("chapter reported", Backend.await(() -> backend.server.store().list("readerEvents").toString().contains("chapterReport")));

        // Rewrites the first chapter's content in the store, so the new phrase can only show up if
        // the refresh fetches the chapter from the server again.
        backend.server.store().find("books", "bookId", "1001").getAsJsonArray("chapters").get(0).getAsJsonObject()
                .addProperty("content", "雨停了，信纸上的字重新写过一遍。");
        click(option(reader, R.id.tv_refresh));
        Backend.await(() -> ReaderTestSupport.pageText(reader).contains("重新写过"));
        assertTrue(ReaderTestSupport.pageText(reader), ReaderTestSupport.firstText(reader).contains("重新写过"));
    }

    /** Opens the options sheet from the top bar and returns one of its entries. */
    private static View option(ReadingActivity reader, int id) {
        // click first idles the looper 600 ms to pass the click debounce, so repeated calls to
        // option each open a fresh sheet.
        click(reader.findViewById(R.id.iv_option));
        Backend.await(() -> ReaderTestSupport.popup(reader, ReadOptionsDialog.class) != null);
        return ReaderTestSupport.popup(reader, ReadOptionsDialog.class).findViewById(id);
    }

    /**
     * Returns true as soon as any autoPurchases record has the given bookId and user 10001, and
     * false when none does, including when the list is empty.
     */
    private boolean autoOn(String bookId) {
        for (JsonElement e : backend.server.store().list("autoPurchases")) {
            if (e.getAsJsonObject().get("bookId").getAsString().equals(bookId) && e.getAsJsonObject().get("userId").getAsString().equals("10001")) {
                return true;
            }
        }
        return false;
    }

    /** Before a paid chapter the reader asks for an ad; the ad stand-ins have none and reading goes on. */
    @Test
    public void readingGoesOnWithNoAd() throws Exception {
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        click(reader.findViewById(R.id.iv_progress));
        // Dragging to 30 % of the bar is expected to land in the second chapter, which the await
        // confirms before paging starts.
        ReaderTestSupport.drag(reader.findViewById(R.id.pb_chapter), 0.3f);
        Backend.await(() -> String.valueOf(chapterName(reader)).startsWith("第二章"));
        // A centre tap hides the menu again, so that the following corner taps turn pages.
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        // Taps near the bottom-right corner turn forward. The loop stops once the third chapter is
        // current or after 10 turns, so a missing chapter fails the assertion instead of looping
        // forever.
        for (int turns = 0; !String.valueOf(chapterName(reader)).startsWith("第三章") && turns < 10; turns++) {
            ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.9f, 0.9f);
            // Each turn's animation is run to its end before the chapter name is read again.
            ReaderTestSupport.settleAnimation(reader);
        }
        assertTrue(chapterName(reader), String.valueOf(chapterName(reader)).startsWith("第三章"));
        // Crossing into the next chapter must not attach an ad popup to the decor view.
        assertNull("no ad shown", ReaderTestSupport.popup(reader, ReadingAdDialog.class));
    }

    /** A lucky-bag message that reaches the app slides the lucky banner over the page. */
    @Test
    public void luckyBannerShowsTheMessage() throws Exception {
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        MessageBody message = new MessageBody();
        message.setMsg("夜读人 抽中了 100 书券");
        message.setSendUserId(10002);
        // An empty image URL is given, so the banner shows only the text.
        message.setSendUserImgUrl("");
        // The message is posted on EventBus2 with code 54. The main looper is then advanced 1.1 s
        // so the banner's delayed entrance can finish.
        EventBus2.post(new EventMessage<>(54, message));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        View banner = reader.findViewById(R.id.view_floating);
        assertEquals("夜读人 抽中了 100 书券", ((TextView) banner.findViewById(R.id.tv_msg)).getText().toString());
        View panel = banner.findViewById(R.id.rl_floating);
        android.graphics.Rect seen = new android.graphics.Rect();
        // The panel counts as on screen when its visible rectangle is as wide as the panel itself,
        // less one pixel of slack.
        assertTrue("on screen", panel.getGlobalVisibleRect(seen) && seen.width() >= panel.getWidth() - 1);
    }
}
