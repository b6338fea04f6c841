/*
 * These tests open book 1001, start listening through a TtsService bound by hand, and drive the
 * listen panel. startListening signs in, drops the cached voice list, registers the service's
 * binder for bindService, moves to the first text page and taps listen, confirming a download
 * prompt if one appears. movesOn measures progress by advancing the main looper's clock and
 * watching for a change in chapter name or page position. Voice, mood and timer choices are
 * checked through the panel's labels, play state through the icon's drawable resource, and speed
 * through ReadConfigManager.
 */
package com.garrolin.appread.reader;

import static com.garrolin.appread.reader.ReaderTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrolin.appread.R;
import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.appread.service.TtsService;
import com.garrolin.appread.ui.activity.ReadingActivity;
import com.garrolin.appread.ui.dialog.EmotionDialog;
import com.garrolin.appread.ui.dialog.TimingDialog;
import com.garrolin.appread.ui.dialog.VoiceDialog;
import com.garrolin.libservice.ui.dialog.CommonDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import testing.Backend;

/** Listening to a chapter through the app's TtsService (its engine speaks nothing). */
@RunWith(RobolectricTestRunner.class)
public class ReaderListenTest {
    @Rule
    public Backend backend = new Backend();

    /** The listen panel reads on page by page; pause, next chapter, speed, mood, voice, timer, close. */
    @Test
    public void listensPausesSkipsAndCloses() throws Exception {
        // Voice 0 is set before the reader opens so listening starts from a known voice.
        ReadConfigManager.getInstance().setVoiceIndex(0);
        ReadingActivity reader = startListening();
        assertTrue("reading on turns the pages", movesOn(reader));

        // While playing, the button shows the pause icon; pressing it pauses playback and brings
        // up the play icon.
        click(reader.findViewById(R.id.iv_listen_play));
        assertEquals(R.drawable.read_listen_play, icon(reader.findViewById(R.id.iv_listen_play)));
        assertFalse("paused", movesOn(reader));
        click(reader.findViewById(R.id.iv_listen_next));
        // The next-chapter button moves to 第二章 while listening is paused.
        Backend.await(() -> String.valueOf(ReaderTestSupport.chapterName(reader)).startsWith("第二章"));
        assertTrue(ReaderTestSupport.chapterName(reader), String.valueOf(ReaderTestSupport.chapterName(reader)).startsWith("第二章"));
        click(reader.findViewById(R.id.iv_listen_play));
        assertEquals(R.drawable.read_listen_pause, icon(reader.findViewById(R.id.iv_listen_play)));
        assertTrue("resumed", movesOn(reader));

        // Speed is read back after the drag, and only its range of 0 to 12 is checked.
        dragThumb(reader.findViewById(R.id.pb_listen), 0.3f);
        int speed = ReadConfigManager.getInstance().getVoiceSpeed();
        assertTrue("speed " + speed, speed >= 0 && speed < 13);

        click(reader.findViewById(R.id.ll_emotion));
        click(ReaderTestSupport.popup(reader, EmotionDialog.class).findViewById(R.id.rl_story));
        assertEquals("故事", text(reader, R.id.tv_emotion));
        click(reader.findViewById(R.id.ll_voice));
        click(ReaderTestSupport.popup(reader, VoiceDialog.class).findViewById(R.id.rl_two));
        assertEquals("成熟大叔", text(reader, R.id.tv_voice));
        click(reader.findViewById(R.id.ll_count));
        click(ReaderTestSupport.popup(reader, TimingDialog.class).findViewById(R.id.rl_quarter));
        assertEquals("定时·开启", text(reader, R.id.tv_count));

        // Closing hides the panel; after that the looper can run five seconds with no page change.
        click(reader.findViewById(R.id.ll_close));
        assertEquals(View.GONE, reader.findViewById(R.id.ll_listen).getVisibility());
        assertFalse("no more reading", movesOn(reader));
    }

    /** Listening starts with the voice chosen before; the sleep timer ends listening when it runs out. */
    @Test
    public void keepsTheChosenVoiceAndTheTimerEndsListening() throws Exception {
        // Voice index 2 shows the label 冰清御姐 asserted below.
        ReadConfigManager.getInstance().setVoiceIndex(2);
        ReadingActivity reader = startListening();
        assertEquals("冰清御姐", text(reader, R.id.tv_voice));
        click(reader.findViewById(R.id.ll_count));
        click(ReaderTestSupport.popup(reader, TimingDialog.class).findViewById(R.id.rl_quarter));
        click(reader.findViewById(R.id.iv_listen_play));
        // Moving the main looper's clock on by 15 minutes runs the timer picked with rl_quarter to
        // its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertEquals(View.GONE, reader.findViewById(R.id.ll_listen).getVisibility());
        assertEquals("定时·关闭", text(reader, R.id.tv_count));
    }

    /** Signs in, opens book 1001 from the shelf at its first text page and taps listen; confirms the speech package download. */
    private ReadingActivity startListening() throws Exception {
        ReaderTestSupport.signIn(backend.server);
        // the voice list is kept for the app's life; an earlier test's list points at its server
        ReadConfigManager.getInstance().setVoiceList(null);
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        // the host binds the app's own service; Robolectric only binds what it is given
        Intent bind = new Intent(reader, TtsService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(reader, TtsService.class), Robolectric.buildService(TtsService.class, bind).create().get().onBind(bind));
        ReaderTestSupport.firstText(reader);
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        click(reader.findViewById(R.id.iv_listen));
        // Waits for whichever comes first, the CommonDialog or the visible panel; the dialog is
        // confirmed only if it is showing.
        Backend.await(() -> ReaderTestSupport.popup(reader, CommonDialog.class) != null
                || reader.findViewById(R.id.ll_listen).getVisibility() == View.VISIBLE);
        CommonDialog download = ReaderTestSupport.popup(reader, CommonDialog.class);
        if (download != null) {
            click(download.findViewById(R.id.tv_confirm));
        }
        assertTrue("listen panel", Backend.await(() -> reader.findViewById(R.id.ll_listen).getVisibility() == View.VISIBLE));
        return reader;
    }

    /** Whether the page on screen moves on within five seconds of the main looper's clock (the speech service's pace). */
    private static boolean movesOn(ReadingActivity reader) {
        // The key joins chapter name and page position, so a change in either one counts as moving
        // on.
        String at = ReaderTestSupport.chapterName(reader) + ReaderTestSupport.loader(reader).getCurPage().getPosition();
        // Twenty-five rounds of 200 ms make five seconds of looper time; the method returns at the
        // first change.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (!at.equals(ReaderTestSupport.chapterName(reader) + ReaderTestSupport.loader(reader).getCurPage().getPosition())) {
                return true;
            }
        }
        return false;
    }

    /** Drags the speed bar's thumb to a fraction of the bar's width. */
    private static void dragThumb(View bar, float fx) {
        View thumb = bar.findViewById(R.id.iv_indicator);
        // The press starts at the thumb's centre, its left margin plus half its width.
        float x = ((ViewGroup.MarginLayoutParams) thumb.getLayoutParams()).leftMargin + thumb.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down at y 1, a move 20 ms later to fx of the bar's width, and up at 40 ms at the same x;
        // with a 1000 px bar and fx 0.3, the move and the up both land at x 300.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, bar.getWidth() * fx, 1, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, bar.getWidth() * fx, 1, 0));
        Backend.settle();
    }

    /**
     * The shadow reports the resource id the drawable was made from, which is compared with
     * R.drawable ids.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * assertNotNull gives a clear failure when the id is not in the layout.
     */
    private static String text(ReadingActivity reader, int id) {
        TextView view = reader.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }
}
