/*
 * Drives the post detail screen under Robolectric against the Backend rule's server. Before each
 * test the fixed reader is signed in; each test then opens the community feed through Posts, taps
 * into a post, and checks both the screen and the server's store. Posts helpers do the tapping,
 * settling and view lookups, while Backend.await polls for conditions that depend on asynchronous
 * requests. The comment helper reads the stored postComments list, so assertions see what the
 * server holds rather than only what the screen shows.
 */
package com.garrolin.apphub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.apphome.ui.activity.HomeActivity;
import com.garrolin.apphub.ui.activity.BlogDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/**
 * A post opened from the community feed, its comments, and what the reader
 * does there.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own Backend rule, and
     * with it the server and store that signIn and the assertions read.
     */
    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        // Runs before every test, so the app holds the reader's token and user id before any
        // screen is built.
        Posts.signIn(backend.server);
    }

    /**
     * Opens the community tab and finds the text view showing postText. It then climbs the parents
     * to the view whose parent is a RecyclerView, which is the whole feed row, taps that row, and
     * builds the screen the tap started. If no such ancestor exists, row ends as null and
     * Posts.tap fails with an AssertionError.
     */
    private BlogDetailActivity open(String postText) {
        HomeActivity home = Posts.community();
        // the row of the feed that shows the post (a channel page beside it may hold a feed too)
        android.view.View row = Posts.text(home, postText, true);
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = row.getParent() instanceof android.view.View ? (android.view.View) row.getParent() : null;
        }
        Posts.tap(home, row);
        return Posts.follow();
    }

    /**
     * Linear search of the stored comments by exact replyContent. It returns the first match or
     * null, and null is how the deletion test confirms a comment is gone.
     */
    private JsonObject comment(String text) {
        for (JsonElement e : backend.server.store().list("postComments")) {
            if (e.getAsJsonObject().get("replyContent").getAsString().equals(text)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Liking the post counts on the server and on the button. */
    @Test
    public void likeThePost() {
        BlogDetailActivity detail = open("（20）");
        Posts.tap(detail, R.id.tv_like);
        // The like is checked first as a single record on the server. The button's text is polled
        // afterwards, because the screen updates only after the response arrives.
        assertTrue(Backend.await(() -> backend.server.store().list("postLikes").size() == 1));
        assertTrue(Backend.await(() -> "3".equals(((TextView) detail.findViewById(R.id.tv_like)).getText().toString())));
        assertTrue(detail.findViewById(R.id.tv_like).isSelected());
    }

    /** A comment with a picked, compressed and uploaded image is stored and listed; a muted reader is refused. */
    @Test
    public void commentAndMutedReader() throws Exception {
        // Storage permissions are granted up front, so opening the image picker raises no
        // permission request.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // Deleting the saved permission_blog entry brings the consent prompt back; the tap on 同意
        // below answers it.
        com.orhanobut.hawk.Hawk.delete("permission_blog");
        BlogDetailActivity detail = open("（20）");
        Posts.tap(detail, R.id.tv_comment);
        Posts.tap(detail, R.id.iv_add);
        Posts.tapText(detail, "同意");
        // pickImage answers the picker with a 40x30 PNG. The wait lasts until the preview image
        // exists and the progress view is gone.
        Posts.pickImage(detail);
        assertTrue(Backend.await(() -> {
            Posts.settle(detail);
            return Posts.view(detail, R.id.iv_pic) != null && Posts.view(detail, R.id.tv_progress) == null;
        }));
        EditText input = Posts.view(detail, R.id.et_content);
        input.setText("我的新评论");
        Posts.tap(detail, R.id.tv_send);
        assertTrue(Posts.shows(detail, "我的新评论"));
        // resourceUrl holds a JSON array stored as a string, so it is parsed again to reach the
        // first entry's fileUrl. uploaded also deletes that file.
        String url = com.google.gson.JsonParser.parseString(comment("我的新评论").get("resourceUrl").getAsString()).getAsJsonArray().get(0).getAsJsonObject().get("fileUrl").getAsString();
        assertTrue(url, Posts.uploaded(url));

        // Adding the reader's id to mutedUsers affects only screens opened afterwards, which is
        // why the post is opened a second time.
        backend.server.store().list("mutedUsers").add(Posts.USER_ID);
        BlogDetailActivity muted = open("（20）");
        assertTrue(Posts.shows(muted, "禁言中，无法发表言论"));
        Posts.tap(muted, R.id.tv_comment);
        // For a muted reader, the comment button opens no input popup.
        assertNull(Posts.popup(muted));
    }

    /** Like a comment, expand its replies, pin it (the post is the reader's), delete one's own. */
    @Test
    public void workWithComments() {
        BlogDetailActivity detail = open("（20）");
        RecyclerView list = Posts.view(detail, R.id.rv_list);
        assertTrue(Posts.shows(detail, "第二条评论"));
        // Posts.row searches only the list's current child views, so the comment must already be
        // laid out; rl_like is the like control inside that row.
        Posts.tap(detail, Posts.row(list, "第二条评论").findViewById(R.id.rl_like));
        assertTrue(Backend.await(() -> comment("第二条评论").get("thumbNum").getAsInt() == 1));

        Posts.tapText(detail, "展开1条评论");
        assertTrue(Posts.shows(detail, "回复三"));

        Posts.tap(detail, Posts.row(list, "第二条评论").findViewById(R.id.iv_option));
        Posts.tap(detail, R.id.tv_top);
        // The pin option is offered because the post is the reader's; the stored isTop becomes the
        // string "1".
        assertTrue(Backend.await(() -> "1".equals(comment("第二条评论").get("isTop").getAsString())));

        // 好帖，支持 is the reader's own comment, so its menu offers delete.
        Posts.tap(detail, Posts.row(list, "好帖，支持").findViewById(R.id.iv_option));
        Posts.tap(detail, R.id.tv_delete);
        assertTrue(Backend.await(() -> comment("好帖，支持") == null));
        // Row removal is checked separately and settled on each round, because the list changes
        // only after the server answers.
        assertTrue(Backend.await(() -> {
            Posts.settle(detail);
            return Posts.row(list, "好帖，支持") == null;
        }));
    }

    /** The bar's option deletes the reader's post and closes it. */
    @Test
    public void deleteYourPostFromTheBar() {
        BlogDetailActivity detail = open("（20）");
        // iv_right is the title bar's option button; the tv_delete it then offers removes post 20.
        Posts.tap(detail, R.id.iv_right);
        Posts.tap(detail, R.id.tv_delete);
        assertTrue(Backend.await(() -> backend.server.store().find("posts", "postId", "20") == null));
        assertTrue(Backend.await(detail::isFinishing));
    }

    /**
     * Adapter position of the laid-out row showing text, or -1 when none does. Tests compare two
     * positions to check order.
     */
    private static int position(RecyclerView list, String text) {
        android.view.View row = Posts.row(list, text);
        return row == null ? -1 : list.getChildAdapterPosition(row);
    }

    /** Comments come 15 a page, the list's end loads the next; a sort starts again from page 1. */
    @Test
    public void commentsPageAndSort() {
        // Adds 16 copies of 第一条评论, each with its own replyId, created and content (楼1 to 楼16).
        // That makes at least 17 comments, more than one page of 15.
        for (int i = 1; i <= 16; i++) {
            JsonObject c = comment("第一条评论").deepCopy();
            c.addProperty("replyId", 100 + i);
            c.addProperty("created", 100 + i);
            c.addProperty("replyContent", "楼" + i);
            backend.server.store().list("postComments").add(c);
        }
        BlogDetailActivity detail = open("（20）");
        RecyclerView list = Posts.view(detail, R.id.rv_list);
        assertTrue(Posts.shows(detail, "第一条评论"));
        // Scrolling to the last item and settling makes the list load its next page. The loop
        // repeats until 楼16 appears in a laid-out row.
        assertTrue(Backend.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            Posts.settle(detail);
            return Posts.row(list, "楼16") != null;
        }));
        // The list is scrolled back to the top before the 最新 sort is tapped. That sort reloads
        // from page 1, and 楼16, which has the larger created, must come before 楼15.
        list.scrollToPosition(0);
        Posts.settle(detail);
        Posts.tapText(detail, "最新");
        assertTrue(Backend.await(() -> {
            Posts.settle(detail);
            return position(list, "楼16") >= 0 && position(list, "楼16") < position(list, "楼15");
        }));
    }

    /** A post deleted meanwhile closes with its message; comments sort newest first; a post's image opens the preview and its tag shows. */
    @Test
    public void readAPost() {
        // Utils.init gives utilcode the application that its toasts use, and toastSays reads them
        // there.
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        HomeActivity home = Posts.community();
        RecyclerView feed = Posts.feed(home);
        // Post 19 is removed from the store after the feed has loaded. Its row still shows, but
        // the detail request finds no post.
        backend.server.store().list("posts").remove(backend.server.store().find("posts", "postId", "19"));
        Posts.tap(home, Posts.row(feed, "（19）"));
        BlogDetailActivity gone = Posts.follow();
        assertTrue(Posts.toastSays("帖子已删除"));
        // the screen closes 600 ms after the message
        assertTrue(Backend.await(() -> {
            // Each poll advances the main looper by 100 ms, so the delayed finish eventually runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return gone.isFinishing();
        }));

        Posts.tap(home, Posts.row(feed, "（20）"));
        BlogDetailActivity detail = Posts.follow();
        RecyclerView list = Posts.view(detail, R.id.rv_list);
        assertTrue(Posts.shows(detail, "第二条评论"));
        // By default 第一条评论 sits above 第二条评论; the 最新 sort must reverse them.
        assertTrue(position(list, "第一条评论") < position(list, "第二条评论"));
        Posts.tapText(detail, "最新");
        assertTrue(Backend.await(() -> {
            Posts.settle(detail);
            return position(list, "第二条评论") >= 0 && position(list, "第二条评论") < position(list, "第一条评论");
        }));

        // Post 7's row lies near the feed's end, so the feed is scrolled there and laid out before
        // the row is searched.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        Posts.settle(home);
        Posts.tap(home, Posts.row(feed, "（7）"));
        BlogDetailActivity post = Posts.follow();
        assertTrue(Posts.shows(post, "#仙侠"));
        Posts.tap(post, R.id.iv_poster);
        // The preview screen's class is compared by its name.
        assertEquals("com.garrolin.libservice.component.preview.PreviewActivity", Posts.follow().getClass().getName());
    }
}
