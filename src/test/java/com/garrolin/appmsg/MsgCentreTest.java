package com.garrolin.appmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garrolin.appmsg.ui.activity.MsgActivity;
import com.garrolin.appmsg.ui.activity.MsgLikeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testing.Backend;

/**
 * Job "message centre": the channels show with their unread badges; a channel opens its list, and
 * once its messages are read the badge falls on return.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgCentreTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void channelsShowUnreadAndOpenTheirLists() {
        ActivityController<MsgActivity> centre = Robolectric.buildActivity(MsgActivity.class).setup();
        assertTrue(MsgScreens.shows(centre.get(), "收到的赞"));
        assertTrue(MsgScreens.shows(centre.get(), "17"));
        MsgScreens.row(centre.get(), 5);
        assertTrue(MsgScreens.shows(centre.get(), "CC酱"));

        MsgScreens.row(centre.get(), 0).performClick();
        Intent opened = MsgScreens.next();
        assertEquals(MsgLikeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1, opened.getIntExtra("channelId", 0));

        MsgLikeActivity likes = Robolectric.buildActivity(MsgLikeActivity.class, opened).setup().get();
        assertTrue(MsgScreens.shows(likes, "段评：这一段写得真好。"));

        // back on the centre: the first page was read, two likes stay unread
        centre.pause().resume();
        assertTrue(MsgScreens.shows(centre.get(), "2"));
    }
}
