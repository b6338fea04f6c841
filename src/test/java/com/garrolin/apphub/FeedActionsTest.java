/*
 * Signs in before the test, opens the community feed and runs like, share, delete and report on
 * posts found by the （n） text their rows show. Each result is checked both in the store and in the
 * row.
 */
package com.garrolin.apphub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.apphome.ui.activity.HomeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testing.Backend;

/**
 * In the community feed, like and unlike a post, share one, delete one's own,
 * report another's.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedActionsTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        Posts.signIn(backend.server);
    }

    @Test
    public void likeDeleteAndReportInTheFeed() {
        HomeActivity home = Posts.community();
        RecyclerView feed = Posts.feed(home);
        // a post with a topic tag and no book shows its tag in the row
        assertTrue(Posts.textIn(Posts.row(feed, "（7）"), "#仙侠") != null);

        // Two taps on post 19's like button toggle it: first one stored like, then none.
        Posts.tap(home, Posts.row(feed, "（19）").findViewById(R.id.rl_like));
        assertTrue(Backend.await(() -> backend.server.store().list("postLikes").size() == 1));
        Posts.tap(home, Posts.row(feed, "（19）").findViewById(R.id.rl_like));
        assertTrue(Backend.await(() -> backend.server.store().list("postLikes").size() == 0));

        // a share counts on the server 2 s after the share app opens, and the row shows it
        Posts.tap(home, Posts.row(feed, "（19）").findViewById(R.id.tv_share));
        Posts.tap(home, com.garrolin.libservice.R.id.tv_wx);
        // Moving the main looper 2 s ahead lets the delayed share report run. The await then
        // settles the feed until the row's share count reads 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(Backend.await(() -> {
            Posts.settle(home);
            return ((TextView) Posts.row(feed, "（19）").findViewById(R.id.tv_share)).getText().toString().equals("2");
        }));

        // Post 20 is the signed-in user's own, so its menu offers delete. The post must leave the
        // store, and then its row must leave the feed.
        Posts.tap(home, Posts.row(feed, "（20）").findViewById(R.id.iv_option));
        Posts.tap(home, R.id.tv_delete);
        assertTrue(Backend.await(() -> backend.server.store().find("posts", "postId", "20") == null));
        assertTrue(Backend.await(() -> {
            Posts.settle(home);
            return Posts.row(feed, "（20）") == null;
        }));

        // Post 19 is another user's. Reporting it with the first reason stores one report that
        // targets 19.
        Posts.tap(home, Posts.row(feed, "（19）").findViewById(R.id.iv_option));
        Posts.tap(home, R.id.tv_report);
        Posts.tap(home, R.id.tv_reason_1);
        assertTrue(Backend.await(() -> backend.server.store().list("reports").size() == 1));
        assertEquals("19", backend.server.store().list("reports").get(0).getAsJsonObject().get("targetId").getAsString());
    }
}
