package com.garrolin.appmsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrolin.appmsg.ui.activity.MsgBagActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/**
 * Job "lucky bags": the bag messages show a page of 15 with sender and text; scrolling to the end
 * loads the last two.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgBagTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    @org.junit.Ignore("load-more of the refresh layout does not fire under Robolectric yet")
    public void bagsArePaged() {
        MsgBagActivity bags = Robolectric.buildActivity(MsgBagActivity.class).setup().get();
        assertTrue(MsgScreens.shows(bags, "送出福袋1"));
        assertEquals(15, MsgScreens.list(bags).getAdapter().getItemCount());

        MsgScreens.row(bags, 14);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) bags.findViewById(com.garrolin.appmsg.R.id.mFreshView)).autoLoadMore(0);
        assertTrue(Backend.await(() -> {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
            return MsgScreens.list(bags).getAdapter().getItemCount() == 17;
        }));
    }
}
