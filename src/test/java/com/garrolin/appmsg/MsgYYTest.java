/*
 * Checks that the YY channel (channelId 4) first shows 15 notices. A refresh triggered on
 * mFreshView loads two older ones, for 17 rows in all, and a tap on the first row starts
 * "/service/web" with url "notice".
 */
package com.garrolin.appmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garrolin.appmsg.ui.activity.MsgYYActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/** Job "YY notices": a pull loads the older page; a notice opens its target. */
@RunWith(RobolectricTestRunner.class)
public class MsgYYTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void pullLoadsOlderAndTapOpens() {
        MsgScreens.standIns("/service/web");
        MsgYYActivity yy = Robolectric.buildActivity(MsgYYActivity.class,
                new Intent().putExtra("channelId", 4)).setup().get();
        assertTrue(MsgScreens.shows(yy, "推荐书1"));
        assertEquals(15, MsgScreens.list(yy).getAdapter().getItemCount());

        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) yy.findViewById(com.garrolin.appmsg.R.id.mFreshView)).autoRefresh(0);
        assertTrue(Backend.await(() -> {
            // Each poll advances the main looper by 200 ms so that tasks the refresh layout posts
            // with a delay get to run. Polling the count alone would not move the clock forward.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            return MsgScreens.list(yy).getAdapter().getItemCount() == 17;
        }));

        // After the older page loads, row 0 must still open a notice.
        MsgScreens.row(yy, 0).performClick();
        assertEquals("notice", MsgScreens.next().getStringExtra("url"));
    }
}
