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
    public void bagsArePaged() {
        MsgBagActivity bags = Robolectric.buildActivity(MsgBagActivity.class).setup().get();
        assertTrue(MsgScreens.shows(bags, "送出福袋1"));
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter =
                (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) MsgScreens.list(bags).getAdapter();
        assertEquals(15, adapter.getData().size());

        MsgScreens.row(bags, 15);
        assertTrue(Backend.await(() -> adapter.getData().size() == 17));
    }
}
