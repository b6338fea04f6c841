package com.garrolin.appmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garrolin.appmsg.ui.activity.MsgLikeActivity;
import com.garrolin.libservice.server.entity.read.Chapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/**
 * Job "likes received": a paragraph like opens the reader at its chapter and paragraph; a post
 * like opens the post at the comment, a collection like the collection; a deleted target shows
 * the server's message.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgLikeTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void likesOpenTheirTargets() {
        MsgScreens.standIns("/read/read", "/community/blog/detail", "/community/collection/detail");
        MsgLikeActivity likes = Robolectric.buildActivity(MsgLikeActivity.class,
                new Intent().putExtra("channelId", 1)).setup().get();
        assertTrue(MsgScreens.shows(likes, "段评：这一段写得真好。"));

        MsgScreens.row(likes, 0).performClick();
        Intent reader = MsgScreens.next();
        assertEquals(100101, ((Chapter) reader.getSerializableExtra("chapter")).getChapterId());
        assertEquals(1, reader.getIntExtra("commentIndex", -1));

        MsgScreens.row(likes, 1).performClick();
        assertEquals(1, MsgScreens.next().getIntExtra("level_id", 0));

        MsgScreens.row(likes, 3).performClick();
        assertEquals("3", MsgScreens.next().getStringExtra("commentId"));

        MsgScreens.row(likes, 2).performClick();
        assertTrue(MsgScreens.toastSays("内容已被删除"));
    }
}
