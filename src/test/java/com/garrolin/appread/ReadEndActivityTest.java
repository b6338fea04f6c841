/*
 * Checks the end-of-book page as opened with the reader's extras: bookId, bookName, isEnd and
 * lastChapter. In order, it checks the to-be-continued state, the auto-subscribe switch, a gift
 * sent from its dialog, the fans entry, a recommendation, the circle posts and the way back to the
 * shelf. Each screen the page opens is read from the intent it starts.
 */
package com.garrolin.appread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.apphome.ui.activity.HomeActivity;
import com.garrolin.appread.ui.activity.NovelActivity;
import com.garrolin.appread.ui.activity.NovelFansActivity;
import com.garrolin.appread.ui.activity.ReadEndActivity;
import com.garrolin.appread.ui.dialog.GiftDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/**
 * The read-end page (/read/read/end), opened by the reader past the last chapter with the
 * extras it sends: to-be-continued state, auto-subscribe switch, gifts, fans, recommendations,
 * circle posts, back to the shelf.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadEndActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void stateSwitchGiftsFansRecommendationsPostsAndShelf() {
        // Registers the circle route, so the intent from the comments tap can be read below.
        ReadScreens.setUp("/community/tag/circle");
        ReadScreens.signIn(backend.server);
        // isEnd false should show the to-be-continued state, and lastChapter becomes the update
        // line.
        Intent intent = new Intent().putExtra("bookId", "1001").putExtra("bookName", "雨巷来信")
                .putExtra("isEnd", false).putExtra("lastChapter", "第五章 旧信归人");
        ReadEndActivity activity = Robolectric.buildActivity(ReadEndActivity.class, intent).setup().get();
        // On failure, the message shows the state text, the last toast and the requests the server
        // logged.
        assertTrue(ReadScreens.text(activity, R.id.tv_state) + "/" + ReadScreens.lastToast() + "/" + backend.server.store().list("requests"),
                ReadScreens.await(() -> "未完待续".equals(ReadScreens.text(activity, R.id.tv_state))));
        assertEquals("第五章 旧信归人", ReadScreens.text(activity, R.id.tv_update));

        ReadScreens.tap(activity, R.id.iv_switch);
        assertTrue(ReadScreens.await(() -> activity.findViewById(R.id.iv_switch).isSelected()));
        // The store must hold an auto-purchase entry with the book id as a quoted JSON string.
        assertTrue(ReadScreens.await(() -> backend.server.store().list("autoPurchases").toString().contains("\"1001\"")));

        // The monthly entry opens the gift dialog; once the gift is sent, the count shown must
        // update to 121.
        ReadScreens.tap(activity, R.id.ll_month);
        GiftDialog gift = ReadScreens.popup(activity, GiftDialog.class);
        ReadScreens.tap(gift.findViewById(R.id.tv_go));
        assertTrue(ReadScreens.await(() -> "121".equals(ReadScreens.text(activity, R.id.tv_month_num))));

        // The store's 12 seeded fans give the total line.
        assertTrue(ReadScreens.await(() -> ReadScreens.text(activity, R.id.tv_total).equals("共12位粉丝")));
        ReadScreens.tap(activity, R.id.rl_fans);
        // started(class) fails unless the next intent targets that screen.
        assertEquals("1001", ReadScreens.started(NovelFansActivity.class).getStringExtra("novel_id"));

        RecyclerView rec = activity.findViewById(R.id.rv_list);
        assertTrue(ReadScreens.await(() -> rec.getAdapter().getItemCount() > 0));
        ReadScreens.tapRow(rec, 0);
        ReadScreens.started(NovelActivity.class);

        // isShown needs the circle block and all its parents to be visible.
        assertTrue(ReadScreens.await(() -> activity.findViewById(R.id.rl_circle_content).isShown()));
        ReadScreens.tap(activity, R.id.tv_comments);
        assertEquals("1001", ReadScreens.started().getStringExtra("novel_id"));

        // The shelf button returns to the home screen.
        ReadScreens.tap(activity, R.id.tv_shelf);
        ReadScreens.started(HomeActivity.class);
    }
}
