/*
 * Checks that on the activity-notice channel (channelId 3) a tap on a notice's rl_content area
 * starts the "/service/web" route with the url extra "notice". The route is pointed at
 * MsgScreens.Target before the activity is built, so MsgScreens.next can read back the intent that
 * was started.
 */
package com.garrolin.appmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garrolin.appmsg.R;
import com.garrolin.appmsg.ui.activity.ActionsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/** Job "activity notices": a notice that can jump opens its page. */
@RunWith(RobolectricTestRunner.class)
public class MsgActionTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void noticeOpensItsTarget() {
        MsgScreens.standIns("/service/web");
        ActionsActivity actions = Robolectric.buildActivity(ActionsActivity.class,
                new Intent().putExtra("channelId", 3)).setup().get();
        assertTrue(MsgScreens.shows(actions, "活动：新书限时免费"));

        // The click goes to the rl_content child, not to the row view itself.
        MsgScreens.row(actions, 0).findViewById(R.id.rl_content).performClick();
        assertEquals("notice", MsgScreens.next().getStringExtra("url"));
    }
}
