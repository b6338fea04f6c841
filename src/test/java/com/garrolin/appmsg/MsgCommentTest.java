/*
 * Checks the comments channel (channelId 2). The first row opens the "/read/read" route with a
 * Chapter extra of id 100101 and commentIndex 1. The second row opens "/community/blog/detail"
 * with commentId "1" and fromNotice true. Both routes point at MsgScreens.Target before the
 * activity is built. Each intent is read right after its click, so next() returns them in click
 * order.
 */
package com.garrolin.appmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garrolin.appmsg.ui.activity.MsgCommentActivity;
import com.garrolin.libservice.server.entity.read.Chapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/**
 * Job "comments and replies": a paragraph reply opens the reader at the commented paragraph; a
 * post reply opens the post at the comment.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgCommentTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void repliesOpenTheChapterOrThePost() {
        MsgScreens.standIns("/read/read", "/community/blog/detail");
        MsgCommentActivity comments = Robolectric.buildActivity(MsgCommentActivity.class,
                new Intent().putExtra("channelId", 2)).setup().get();
        assertTrue(MsgScreens.shows(comments, "这一段写得真好。"));

        MsgScreens.row(comments, 0).performClick();
        Intent reader = MsgScreens.next();
        assertEquals(100101, ((Chapter) reader.getSerializableExtra("chapter")).getChapterId());
        // The default of -1 keeps a missing extra apart from a real index 0.
        assertEquals(1, reader.getIntExtra("commentIndex", -1));

        MsgScreens.row(comments, 1).performClick();
        Intent post = MsgScreens.next();
        assertEquals("1", post.getStringExtra("commentId"));
        assertTrue(post.getBooleanExtra("fromNotice", false));
    }
}
