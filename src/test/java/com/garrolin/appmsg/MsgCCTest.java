/*
 * Checks the CC notice channel (channelId 5). The list holds four rows, the row at position 3
 * reports view type 4, and a click on that row starts "/service/web" with url "notice". The route
 * is registered before the activity is built, so the started intent can be read back through
 * MsgScreens.next.
 */
package com.garrolin.appmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garrolin.appmsg.ui.activity.MsgCCActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/** Job "CC notices": the four row kinds show; the link row opens its target. */
@RunWith(RobolectricTestRunner.class)
public class MsgCCTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void rowKindsShowAndLinkOpens() {
        MsgScreens.standIns("/service/web");
        MsgCCActivity cc = Robolectric.buildActivity(MsgCCActivity.class,
                new Intent().putExtra("channelId", 5)).setup().get();
        assertTrue(MsgScreens.shows(cc, "CC标题"));
        assertEquals(4, MsgScreens.list(cc).getAdapter().getItemCount());
        // Position 3 is the last of the four rows, and it is the link row that the click below
        // opens.
        assertEquals(4, MsgScreens.list(cc).getAdapter().getItemViewType(3));

        MsgScreens.row(cc, 3).performClick();
        assertEquals("notice", MsgScreens.next().getStringExtra("url"));
    }
}
