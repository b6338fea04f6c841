/*
 * Tests a book's circle page and a topic tag page in the community module, reached by tapping tags
 * and posts in the home community feed. Before each test, signIn signs in through Posts and opens
 * the feed, which sets home for tapTag and the test bodies. Tests drive the UI through Posts
 * helpers and check their effects in the backend store's posts, reports and circleFollows tables.
 * addPost seeds extra circle posts by copying post 8.
 */
package com.garrolin.apphub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.apphome.ui.activity.HomeActivity;
import com.garrolin.apphub.ui.activity.CircleActivity;
import com.garrolin.apphub.ui.activity.PublishActivity;
import com.garrolin.apphub.ui.activity.TagDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/**
 * A book's circle and a topic tag, reached from the tags of a post in the
 * community feed.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleAndTagTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * The community screen opened in signIn, which tapTag and the feed tests use.
     */
    private HomeActivity home;

    @Before
    public void signIn() {
        Posts.signIn(backend.server);
        home = Posts.community();
    }

    private void tapTag(String post, String tag) {
        RecyclerView feed = Posts.feed(home);
        // Scrolls the feed up to 10 times, 2000 pixels each, until the row with the post text is
        // laid out. It then taps the tag text inside that row.
        for (int i = 0; Posts.row(feed, post) == null && i < 10; i++) {
            feed.scrollBy(0, 2000);
            Posts.settle(home);
        }
        Posts.tap(home, Posts.textIn(Posts.row(feed, post), tag));
    }

    private int position(RecyclerView list, String text) {
        // The adapter position of the laid-out row that shows the text.
        return list.getChildAdapterPosition(Posts.row(list, text));
    }

    /** Header, follow, posts newest or hottest, a post written into the circle. */
    @Test
    public void aBooksCircle() {
        // Post （8） carries the 雨巷来信 tag, which opens that book's circle.
        tapTag("（8）", "雨巷来信");
        CircleActivity circle = Posts.follow();
        assertTrue(Posts.shows(circle, "（3）"));
        RecyclerView posts = Posts.view(circle, R.id.rv_list);
        // The default order puts the newer post 8 above post 3.
        assertTrue(position(posts, "（8）") < position(posts, "（3）"));

        Posts.tapText(circle, "热门");
        assertTrue(Backend.await(() -> {
            Posts.settle(circle);
            // The list is settled on each poll so its layout is fresh. The >= 0 check makes sure
            // post 3 is actually shown before the order is compared.
            return position(posts, "（3）") >= 0 && position(posts, "（3）") < position(posts, "（8）");
        }));

        Posts.tap(circle, R.id.iv_add);
        PublishActivity publish = Posts.follow();
        ((EditText) Posts.view(publish, R.id.et_content)).setText("圈里的新帖");
        Posts.tap(publish, R.id.tv_publish);
        assertTrue(Backend.await(() -> backend.server.store().find("posts", "postContent", "圈里的新帖") != null));
        // A post written from the circle is tied to the circle's book, 1001.
        assertEquals(1001, backend.server.store().find("posts", "postContent", "圈里的新帖").get("bookId").getAsInt());

        // the reader follows this circle in the seed: the button unfollows, once confirmed
        Posts.tap(circle, R.id.follow_button);
        // Unfollowing asks for confirmation, and only 不再关注 removes the follow row for circle 1001.
        Posts.tapText(circle, "不再关注");
        assertTrue(Backend.await(() -> backend.server.store().find("circleFollows", "circleId", "1001") == null));
    }

    /** A post's menu in the circle reports that post, and deletes one's own post and only it. */
    @Test
    public void aCirclePostIsReportedAndDeletedByItsId() {
        tapTag("（8）", "雨巷来信");
        CircleActivity circle = Posts.follow();
        assertTrue(Posts.shows(circle, "（3）"));
        RecyclerView posts = Posts.view(circle, R.id.rv_list);
        Posts.tap(circle, Posts.row(posts, "（3）").findViewById(R.id.iv_option));
        Posts.tap(circle, R.id.tv_report);
        Posts.tap(circle, R.id.tv_reason_1);
        assertTrue(Backend.await(() -> backend.server.store().list("reports").size() == 1));
        // The report's targetId is the reported post's id, 3.
        assertEquals("3", backend.server.store().list("reports").get(0).getAsJsonObject().get("targetId").getAsString());

        Posts.tap(circle, Posts.row(posts, "（8）").findViewById(R.id.iv_option));
        Posts.tap(circle, R.id.tv_delete);
        assertTrue("post 8 deleted", Backend.await(() -> backend.server.store().find("posts", "postId", "8") == null));
        // Only post 8 goes: the store then holds 22 posts.
        assertEquals(22, backend.server.store().list("posts").size());
        assertTrue(Backend.await(() -> {
            Posts.settle(circle);
            return Posts.row(posts, "（8）") == null && Posts.row(posts, "（3）") != null;
        }));
    }

    /** A post of the circle of 雨巷来信, newest by its created order. */
    private void addPost(int id, String text) {
        // Holds the store's lock so the copy and the add happen as one step with respect to other
        // code that locks the store. The copy keeps post 8's book, so the new post joins the same
        // circle. Its created value equals its id, so a higher id is newer.
        synchronized (backend.server.store()) {
            com.google.gson.JsonObject post = backend.server.store().find("posts", "postId", "8").deepCopy();
            post.addProperty("postId", id);
            post.addProperty("created", id);
            post.addProperty("postContent", text);
            backend.server.store().list("posts").add(post);
        }
    }

    /** Pulled to refresh after its second page, the circle's list starts again from page 1. */
    @Test
    public void pullToRefreshAfterTheSecondPageStartsFromPageOne() {
        // The 18 added posts, plus posts 8 and 3, make the 20 that two pages bring.
        for (int i = 0; i < 18; i++) addPost(100 + i, "圈内帖子" + i);
        tapTag("（8）", "雨巷来信");
        CircleActivity circle = Posts.follow();
        RecyclerView posts = Posts.view(circle, R.id.rv_list);
        com.garrolin.apphub.ui.adapter.BlogAdapter adapter = (com.garrolin.apphub.ui.adapter.BlogAdapter) posts.getAdapter();
        assertTrue("both pages", Backend.await(() -> {
            // Scrolling to the last item on each poll makes the list ask for the next page.
            posts.scrollToPosition(adapter.getItemCount() - 1);
            Posts.settle(circle);
            return adapter.getData().size() == 20;
        }));

        // a post written meanwhile: page 1 now starts with it
        addPost(200, "刚写的帖子");
        ((com.garrolin.libbase.widget.refresh.MyRefreshLayout) circle.findViewById(R.id.mFreshView)).autoRefresh();
        assertTrue("the new post first", Backend.await(() -> {
            Posts.settle(circle);
            return "刚写的帖子".equals(adapter.getData().get(0).getPostContent());
        }));
    }

    /** A topic tag's page from a post: header, follow, its posts, its books by channel. */
    @Test
    public void aTopicTagsPage() {
        RecyclerView feed = Posts.feed(home);
        // Scrolls to the end of the feed so the row for post （7） is laid out before it is tapped.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        Posts.settle(home);
        Posts.tap(home, Posts.row(feed, "（7）"));
        com.garrolin.apphub.ui.activity.BlogDetailActivity post = Posts.follow();
        assertTrue(Posts.shows(post, "#仙侠"));
        Posts.tapText(post, "#仙侠");
        TagDetailActivity tag = Posts.follow();
        assertTrue(Posts.shows(tag, "（7）"));
        // The tag page's header counts one post under #仙侠.
        assertTrue(Posts.shows(tag, "帖子：1"));

        // the reader follows #仙侠 in the seed: the button unfollows, then follows again
        Posts.tap(tag, R.id.follow_button);
        assertTrue(Backend.await(() -> backend.server.store().find("circleFollows", "circleId", "1") == null));
        Posts.tap(tag, R.id.follow_button);
        assertTrue(Backend.await(() -> backend.server.store().find("circleFollows", "circleId", "1") != null));

        // Book rows show the category with a word count for novels, or with a chapter count for
        // manga.
        Posts.tapText(tag, "书籍");
        assertTrue(Posts.shows(tag, "星港回航"));
        assertTrue(Posts.shows(tag, "科幻 · 663字"));
        assertTrue("a manga row's category", Posts.shows(tag, "冒险 · 3话"));
        // tv_boy limits the books to the boys' channel: 星港回航 drops out and 一剑下山 stays.
        Posts.tap(tag, R.id.tv_boy);
        assertTrue(Backend.await(() -> {
            Posts.settle(tag);
            return Posts.text(tag, "星港回航", true) == null && Posts.text(tag, "一剑下山", true) != null;
        }));
    }
}
