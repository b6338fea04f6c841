package com.garrolin.appread.reader;

import static com.garrolin.appread.reader.ReaderTestSupport.chapterName;
import static com.garrolin.appread.reader.ReaderTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.garrolin.appread.R;
import com.garrolin.appread.component.ScrollSubscribeView;
import com.garrolin.appread.ui.activity.ReadingActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/** Issue 10 job 5: a locked chapter, reached with the progress bar, is bought from the balance and opens. */
@RunWith(RobolectricTestRunner.class)
public class ReaderBuyTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void buysALockedChapterFromTheBalance() throws Exception {
        ReaderTestSupport.signIn(backend.server);
        ReadingActivity reader = ReaderTestSupport.openFromShelf("1001").get();
        int before = balance();
        ReaderTestSupport.tap(ReaderTestSupport.pageView(reader), 0.5f, 0.5f);
        click(reader.findViewById(R.id.iv_progress));
        ReaderTestSupport.drag(reader.findViewById(R.id.pb_chapter), 0.5f);
        Backend.await(() -> String.valueOf(chapterName(reader)).startsWith("第三章"));
        ViewGroup subscribe = reader.findViewById(R.id.ll_subscribe);
        Backend.await(() -> subscribe.getChildCount() > 0);
        assertTrue("the subscribe block shows under the locked chapter", subscribe.getChildAt(0) instanceof ScrollSubscribeView);
        View offer = subscribe.getChildAt(0);
        click(offer.findViewById(R.id.rl_subscribe));
        Backend.await(() -> balance() < before);
        assertEquals("one chapter bought", before - 20, balance());
        Backend.await(() -> subscribe.getChildCount() == 0);
        assertEquals("chapter open", 0, subscribe.getChildCount());
    }

    private int balance() {
        JsonObject account = backend.server.store().find("users", "userId", "10001").getAsJsonObject("account");
        return account.get("currencyBalance").getAsInt() + account.get("couponBalance").getAsInt();
    }
}
