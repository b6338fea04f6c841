/*
 * Attaches the lucky banner to a full-width frame in an activity and steps the main looper clock
 * to follow its animation. The panel's drawn left edge is its layout left plus its translation, so
 * position checks hold while it is moving. Before any message the panel sits beyond the right
 * edge. After showMessage it is fully on screen and opaque with the text and avatar set, stays
 * there, and finally lies wholly past the left edge.
 */
package com.garrolin.libservice.component.wife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrolin.libservice.R;
import com.garrolin.libservice.server.entity.home.MessageBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The lucky banner, given a message as the book and reader screens give it, slides
 * onto the screen with the sender's avatar and the message, holds, then slides off.
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyFloatingTest {

    @Test
    public void slidesInWithAvatarAndMessageHoldsThenSlidesOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LuckyFloating floating = new LuckyFloating(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(floating, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        // A zero-length idle runs the pending layout and posted work, so widths are known before
        // the first position check.
        idle(Duration.ZERO);

        View panel = floating.findViewById(R.id.rl_floating);
        assertTrue("waits off screen", left(panel) >= root.getWidth());

        MessageBody message = new MessageBody();
        message.setMsg("小明 抽中了 100 书券");
        message.setSendUserId(7);
        message.setSendUserImgUrl("");
        // The image url is empty, yet the avatar view is still expected to be visible.
        floating.showMessage(message);

        // Times add up step by step: 1.1 s to be on screen, a further 2.5 s still held there, then
        // 1.6 s more to be gone, 5.2 s in all.
        idle(Duration.ofMillis(1100));
        assertEquals("小明 抽中了 100 书券", ((TextView) floating.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(View.VISIBLE, floating.findViewById(R.id.iv_header).getVisibility());
        assertOnScreen(panel, root);

        idle(Duration.ofMillis(2500));
        assertOnScreen(panel, root);

        idle(Duration.ofMillis(1600));
        assertTrue("gone off the left edge", left(panel) + panel.getWidth() <= 0);
    }

    /**
     * The animation moves the view through its translation, so adding that to the layout left
     * gives the left edge as drawn.
     */
    private static float left(View panel) {
        return panel.getLeft() + panel.getTranslationX();
    }

    private static void assertOnScreen(View panel, View root) {
        assertTrue("on screen", left(panel) >= 0 && left(panel) + panel.getWidth() <= root.getWidth());
        // Alpha must be within 0.01 of full opacity, so a fade still in progress would fail.
        assertEquals(1f, panel.getAlpha(), 0.01f);
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
