/*
 * Robolectric tests for paragraph comments, which are reached through the bubbles the page loader
 * records as SegmentClick entries. bubble waits for the first entry whose comment count is above
 * zero. open taps that entry's rectangle through the window and waits for the SegmentDialog list
 * to fill. Comments are posted, liked, deleted, paged and sorted against Backend's store. The
 * segment mode picked from the menu decides where the bubble is drawn, and whether tapping it does
 * anything.
 */
package com.garrolin.appread.reader;

import static com.garrolin.appread.reader.ReaderTestSupport.click;
import static com.garrolin.appread.reader.ReaderTestSupport.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrolin.appread.R;
import com.garrolin.appread.component.reading.PageView;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.server.entity.reading.SegmentClick;
import com.garrolin.appread.server.entity.reading.SegmentMode;
import com.garrolin.appread.ui.activity.ReadingActivity;
import com.garrolin.appread.ui.dialog.SegmentDialog;
import com.garrolin.appread.ui.dialog.SegmentModeDialog;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libservice.server.entity.community.Comment;
import com.garrolin.libservice.ui.dialog.CommentDialog;
import com.garrolin.libservice.ui.dialog.CommonDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/** Paragraph comments from the bubbles on the page. */
@RunWith(RobolectricTestRunner.class)
public class ReaderSegmentTest {
    /**
     * A fresh Backend per test keeps the 16 comments added in the paging test out of the other
     * tests.
     */
    @Rule
    public Backend backend = new Backend();

    /** The bubble shows the paragraph's count and opens its comments; a comment is posted, liked and deleted. */
    @Test
    public void commentsOnAParagraphFromItsBubble() throws Exception {
        ReaderTestSupport.signIn(backend.server);
        // Sorting by hot is turned off so that the list is ordered newest first, which the
        // assertions on row 0 rely on.
        ThemeManager.getInstance().setSortHot(false);
        // END mode draws the bubble after the paragraph, where open taps it.
        ReadConfigManager.getInstance().setSegmentMode(SegmentMode.END);
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        ReaderTestSupport.firstText(reader);
        // The seeded paragraph has a comment and a reply, so its bubble reports 2.
        assertEquals("comment and reply", 2, bubble(reader).getCommentNum());
        SegmentDialog dialog = open(reader);
        assertEquals("2 条段评", title(dialog));
        RecyclerView list = dialog.findViewById(R.id.rvList);
        assertEquals("这一段写得真好。", text(ReaderTestSupport.row(list, 0), R.id.tv_comment));

        // A like goes to the server, and the row's counter is polled until it reads 1.
        click(ReaderTestSupport.row(list, 0).findViewById(R.id.ll_like));
        Backend.await(() -> "1".equals(text(ReaderTestSupport.row(list, 0), R.id.tv_like)));
        assertEquals("liked", "1", text(ReaderTestSupport.row(list, 0), R.id.tv_like));

        click(dialog.findViewById(R.id.tv_comment));
        CommentDialog input = popup(reader, CommentDialog.class);
        ((EditText) input.findViewById(R.id.et_content)).setText("灯下读信。");
        click(input.findViewById(R.id.tv_send));
        // Posting through the input dialog raises the dialog title's count from 2 to 3.
        Backend.await(() -> "3 条段评".equals(title(dialog)));
        assertEquals("3 条段评", title(dialog));
        click(dialog.findViewById(R.id.iv_close));

        // After the dialog is closed, the page's bubble must also pick up the new count before the
        // list is opened again.
        Backend.await(() -> bubble(reader).getCommentNum() == 3);
        SegmentDialog again = open(reader);
        RecyclerView mine = again.findViewById(R.id.rvList);
        // Waits for at least the new comment and the seeded one before the order is checked.
        Backend.await(() -> mine.getAdapter().getItemCount() >= 2);
        assertEquals("newest first", "灯下读信。", text(ReaderTestSupport.row(mine, 0), R.id.tv_comment));
        // A long press on one's own comment asks for confirmation. Settling first lets the
        // CommonDialog attach so that popup can find it.
        ReaderTestSupport.row(mine, 0).performLongClick();
        Backend.settle();
        click(popup(reader, CommonDialog.class).findViewById(R.id.tv_confirm));
        Backend.await(() -> !"灯下读信。".equals(text(ReaderTestSupport.row(mine, 0), R.id.tv_comment)));
        assertEquals("这一段写得真好。", text(ReaderTestSupport.row(mine, 0), R.id.tv_comment));
        // The store keeps two segment comments after the delete, the same count as before the
        // post.
        assertEquals("deleted on the server", 2, backend.server.store().list("segmentComments").size());
    }

    /** The list comes 15 a page, newest first or most liked first. */
    @Test
    public void theCommentListIsPagedAndSorted() throws Exception {
        ReaderTestSupport.signIn(backend.server);
        ThemeManager.getInstance().setSortHot(false);
        ReadConfigManager.getInstance().setSegmentMode(SegmentMode.END);
        // Adds 16 copies of the comment with replyId 1, with replyIds 10 to 25 and contents 第0条 to
        // 第15条. Only the copy with i == 3 gets a like, from user 10002. Newest first, the first
        // page of 15 rows starts with 第15条.
        for (int i = 0; i < 16; i++) {
            JsonObject c = backend.server.store().find("segmentComments", "replyId", "1").deepCopy();
            c.addProperty("replyId", 10 + i);
            c.addProperty("replyContent", "第" + i + "条");
            JsonArray likes = new JsonArray();
            if (i == 3) {
                likes.add(10002);
            }
            c.add("likes", likes);
            backend.server.store().list("segmentComments").add(c);
        }
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        ReaderTestSupport.firstText(reader);
        SegmentDialog dialog = open(reader);
        RecyclerView list = dialog.findViewById(R.id.rvList);
        assertEquals("第15条", text(ReaderTestSupport.row(list, 0), R.id.tv_comment));
        // the end of the list loads the next page
        list.scrollToPosition(15);
        // Laying out the list around row 14 brings the end of the first page into view, so the
        // adapter's load-more request can run.
        ReaderTestSupport.row(list, 14);
        // 16 copies plus the seeded comment make 17 rows, with the seeded comment last at index
        // 16.
        Backend.await(() -> list.getAdapter().getItemCount() == 17);
        assertEquals("second page loaded", "这一段写得真好。", ((Comment) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(16)).getReplyContent());

        // Switching to most liked first must put 第3条 on top, because it is the only copy with a
        // like.
        click(dialog.findViewById(R.id.tv_hot));
        Backend.await(() -> "第3条".equals(first(list)));
        assertEquals("most liked first", "第3条", first(list));
    }

    /** The settings' segment mode puts the bubble at the paragraph's end or the right edge, or hides it. */
    @Test
    public void theBubbleFollowsTheDisplayMode() throws Exception {
        ReaderTestSupport.signIn(backend.server);
        // RIGHT mode is set before opening, so the first layout places the bubble at the page's
        // right edge.
        ReadConfigManager.getInstance().setSegmentMode(SegmentMode.RIGHT);
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        ReaderTestSupport.firstText(reader);
        PageView page = ReaderTestSupport.pageView(reader);
        // Right edge here means the bubble's rectangle ends beyond 90 % of the page width.
        assertTrue("at the right edge", bubble(reader).getRect().right > page.getWidth() * 0.9);

        // After the mode changes the page is laid out again, so the bubble is polled until its
        // rectangle ends before 90 % of the width.
        mode(reader, R.id.rl_end);
        ReaderTestSupport.firstText(reader);
        Backend.await(() -> bubble(reader) != null && bubble(reader).getRect().right < page.getWidth() * 0.9);
        assertTrue("after the paragraph", bubble(reader).getRect().right < page.getWidth() * 0.9);

        // The END-mode rectangle is kept so that the same spot can be tapped after the bubble is
        // hidden.
        SegmentClick hidden = bubble(reader);
        mode(reader, R.id.rl_hide);
        ReaderTestSupport.firstText(reader);
        tapAt(page, hidden.getRect());
        // With HIDE, tapping where the bubble was must not open a comment list.
        assertNull("no comments when hidden", popup(reader, SegmentDialog.class));
    }

    /** Picks a segment mode from the reader's menu. */
    private static void mode(ReadingActivity reader, int choice) {
        // The first tap shows the menu. The last tap hides it again, so that later taps reach the
        // page.
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        click(reader.findViewById(R.id.iv_setting));
        click(reader.findViewById(R.id.ll_segment));
        click(popup(reader, SegmentModeDialog.class).findViewById(choice));
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
    }

    /** The commented paragraph's bubble on the page, awaited. */
    private static SegmentClick bubble(ReadingActivity reader) {
        // Polls because bubbles are only recorded once the page is laid out. find is then called
        // again to return the entry.
        Backend.await(() -> find(reader) != null);
        return find(reader);
    }

    private static SegmentClick find(ReadingActivity reader) {
        // The first entry with a comment count above zero counts as the commented paragraph, and
        // null is returned when there is none.
        for (SegmentClick click : ReaderTestSupport.loader(reader).getSegmentClicks()) {
            if (click.getCommentNum() > 0) {
                return click;
            }
        }
        return null;
    }

    /** Taps the bubble and returns the comment list it opens, with its first page loaded. */
    private static SegmentDialog open(ReadingActivity reader) {
        tapAt(ReaderTestSupport.pageView(reader), bubble(reader).getRect());
        SegmentDialog dialog = popup(reader, SegmentDialog.class);
        assertNotNull("comment list", dialog);
        RecyclerView list = dialog.findViewById(R.id.rvList);
        // More than one row means the first page has arrived, not just a single row.
        Backend.await(() -> list.getAdapter().getItemCount() > 1);
        return dialog;
    }

    /** A finger on the page's rect, delivered through the reader's window as a phone does (the raw point is on the screen). */
    private static void tapAt(View view, Rect rect) {
        // The rectangle is relative to the page view, so it is shifted by the view's screen
        // position. The events go to the root view so that they travel through the window's
        // hierarchy.
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + rect.exactCenterX();
        float y = at[1] + rect.exactCenterY();
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Backend.settle();
    }

    /**
     * Reads the first item's content from the adapter data rather than from a laid-out row.
     */
    private static String first(RecyclerView list) {
        return ((Comment) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getReplyContent();
    }

    private static String title(SegmentDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
