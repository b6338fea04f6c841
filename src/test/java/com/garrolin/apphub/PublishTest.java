/*
 * Tests post composition from the community tab. Before each test the reader is signed in and the
 * home screen is put on its feed; compose then taps the add button and its post option to build
 * the composer. Each test fills in the composer through Posts helpers and opens the tag or book
 * pickers by following the activities they start. Results are checked in the server's store
 * through post, which matches stored posts by the start of their content. Image tests answer the
 * picker with generated PNGs, and Posts.uploaded then removes the uploaded files.
 */
package com.garrolin.apphub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.apphome.ui.activity.HomeActivity;
import com.garrolin.apphub.ui.activity.BlogTagActivity;
import com.garrolin.apphub.ui.activity.PublishActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/**
 * The community tab's add button, writing a post with a book and a topic
 * tag, and the notice for a sensitive post.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Home screen set before every test; compose taps on it, and the publish test looks for the
     * new post on its feed.
     */
    private HomeActivity home;

    @Before
    public void signIn() {
        // Sign-in comes first, so the app already holds the token and user id when the home screen
        // is built.
        Posts.signIn(backend.server);
        home = Posts.community();
    }

    /** The add button offers a post or a book list; "post" opens the composer. */
    private PublishActivity compose() {
        Posts.tap(home, R.id.iv_add);
        // tv_collection is the book-list choice; its presence confirms the menu opened before post
        // is tapped.
        assertNotNull(Posts.view(home, R.id.tv_collection));
        Posts.tap(home, R.id.tv_post);
        return Posts.follow();
    }

    /**
     * Returns the first stored post whose postContent starts with text, or null. Matching on the
     * prefix still finds a post whose ending the server replaced.
     */
    private JsonObject post(String text) {
        for (JsonElement e : backend.server.store().list("posts")) {
            if (e.getAsJsonObject().get("postContent").getAsString().startsWith(text)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A new tag needs 2-8 characters; one not found is created and chosen; a fourth tag is refused. */
    @Test
    public void createATopicTag() {
        PublishActivity publish = compose();
        Posts.tap(publish, R.id.iv_add_tag);
        BlogTagActivity tags = Posts.follow();
        EditText search = Posts.view(tags, R.id.et_search);
        // Each pair is a query and the toast expected for it: one character is too short, nine are
        // too many, and the four-character name is created.
        for (String[] tag : new String[][]{{"雨", "标签不得少于2个字"}, {"九个字的雨夜书单呀", "标签不得多于8个字"}, {"雨夜书单", "创建成功！"}}) {
            search.setText(tag[0]);
            // The create row shows the typed text with # in front, and that text is waited for
            // before tv_create is tapped.
            assertTrue(Posts.shows(tags, "#" + tag[0]));
            Posts.tap(tags, R.id.tv_create);
            assertTrue(Posts.toastSays(tag[1]));
        }
        assertTrue(Backend.await(() -> backend.server.store().find("tags", "tagName", "雨夜书单") != null));
        RecyclerView chosen = tags.findViewById(R.id.rv_tags);
        // The created tag is also chosen, which leaves exactly one entry in rv_tags.
        assertTrue(Backend.await(() -> chosen.getAdapter().getItemCount() == 1));
        // Three more tags are searched and tapped. The first two bring the total to three, so the
        // third is refused with the toast and the count stays at 3.
        for (String name : new String[]{"仙侠", "仙侠推荐", "漫画"}) {
            search.setText(name);
            assertTrue(Backend.await(() -> {
                Posts.settle(tags);
                return Posts.row(Posts.view(tags, R.id.rv_list), name) != null;
            }));
            Posts.tap(tags, Posts.row(Posts.view(tags, R.id.rv_list), name));
        }
        assertTrue(Posts.toastSays("最多可以选择三个标签哦~"));
        assertEquals(3, chosen.getAdapter().getItemCount());
    }

    /** A post with a sensitive word is stored replaced and the notice shows. */
    @Test
    public void sensitivePostShowsTheNotice() {
        PublishActivity publish = compose();
        ((EditText) Posts.view(publish, R.id.et_content)).setText("这里有脏话");
        Posts.tap(publish, R.id.tv_publish);
        assertTrue(Posts.shows(publish, "您发布的内容有敏感词汇，将自动进行替换"));
        // The stored content has its sensitive ending replaced by asterisks and is found by its
        // unchanged prefix.
        assertEquals("这里有**", post("这里有").get("postContent").getAsString());
    }

    /** Of two uploaded images the second is dragged (long press, move) before the first; the post keeps that order. */
    @Test
    public void dragImagesToReorder() throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        PublishActivity publish = compose();
        ((EditText) Posts.view(publish, R.id.et_content)).setText("换了顺序的图");
        // Two images are picked; the consent 同意并访问 is answered on the first round only.
        for (int i = 0; i < 2; i++) {
            Posts.tap(publish, R.id.rl_add);
            if (i == 0) Posts.tapText(publish, "同意并访问");
            Posts.pickImage(publish);
        }
        com.yanzhenjie.recyclerview.SwipeRecyclerView grid = Posts.view(publish, R.id.rvList);
        // getOriginAdapter gives the wrapped UploadAdapter, whose data list is read live; each
        // item's file_path fills in once its upload finishes.
        java.util.List<com.garrolin.libservice.server.entity.common.UploadItem> images = ((com.garrolin.apphub.ui.adapter.UploadAdapter) grid.getOriginAdapter()).getData();
        assertTrue(Backend.await(() -> images.get(0).getFile_path() != null && images.get(1).getFile_path() != null));
        String first = images.get(0).getFile_path(), second = images.get(1).getFile_path();
        Posts.settle(publish);
        // The images sit at adapter positions 1 and 2 (data indexes 0 and 1), and the drag goes
        // from the second image to the first.
        android.view.View from = grid.findViewHolderForAdapterPosition(2).itemView, to = grid.findViewHolderForAdapterPosition(1).itemView;
        long down = android.os.SystemClock.uptimeMillis();
        // The touch lands 10 px inside the second image. Idling the main looper for a second lets
        // the long press fire and start the drag.
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, from.getX() + 10, from.getY() + 10, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // held, then moved a little past the first image's left edge (the first move only lets the drag take the touch)
        for (int action : new int[]{android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP}) {
            // Every event reuses the down time, so the grid treats them as one gesture.
            grid.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, to.getX(), to.getY() + 10, 0));
        }
        Posts.settle(publish);
        // After the drop the data list itself has swapped, with the second image now at index 0.
        assertEquals(second, images.get(0).getFile_path());

        Posts.tap(publish, R.id.tv_publish);
        assertTrue(Backend.await(() -> post("换了顺序的图") != null));
        com.google.gson.JsonArray urls = com.google.gson.JsonParser.parseString(post("换了顺序的图").get("resourceUrl").getAsString()).getAsJsonArray();
        // The published resourceUrl keeps the dragged order.
        assertEquals(second, urls.get(0).getAsJsonObject().get("fileUrl").getAsString());
        assertEquals(first, urls.get(1).getAsJsonObject().get("fileUrl").getAsString());
        assertTrue(Posts.uploaded(first) && Posts.uploaded(second));
    }

    /** The signed-in reader's add button offers a post or a book list. */
    @Test
    public void addButtonOffersPostOrBookList() {
        assertNotNull(compose().findViewById(R.id.tv_publish));
    }

    /**
     * Text, an image picked and uploaded (publish waits for it), a book found by
     * search and a topic tag; the new post leads the feed.
     */
    @Test
    public void publishWithImageBookAndTag() throws Exception {
        // utilcode needs the application before its toasts, which toastSays reads, can be shown.
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        PublishActivity publish = compose();
        ((EditText) Posts.view(publish, R.id.et_content)).setText("带图的新帖");

        Posts.tap(publish, R.id.rl_add);
        Posts.tapText(publish, "同意并访问");
        Posts.pickImage(publish);
        Posts.tap(publish, R.id.tv_publish);
        // Publishing while the image is still uploading is refused with a toast naming image 1.
        assertTrue(Posts.toastSays("等待第1张图上传"));
        // Waits until the progress bar in the image's cell, adapter position 1, is no longer
        // visible, meaning the upload finished.
        assertTrue(Backend.await(() -> {
            Posts.settle(publish);
            RecyclerView.ViewHolder picked1 = ((RecyclerView) Posts.view(publish, R.id.rvList)).findViewHolderForAdapterPosition(1);
            return picked1 != null && picked1.itemView.findViewById(R.id.pbProgress).getVisibility() != android.view.View.VISIBLE;
        }));
        Backend.settle();

        Posts.tap(publish, R.id.iv_add_book);
        // The book picker is searched for 雨巷, and the row showing 雨巷来信 is tapped.
        searchAndPick(Posts.follow(), "雨巷", "雨巷来信");

        Posts.tap(publish, R.id.iv_add_tag);
        BlogTagActivity tags = Posts.follow();
        searchAndPick(tags, "漫画", "漫画");
        // tv_done ends the tag choice in the picker.
        Posts.tap(tags, R.id.tv_done);

        Posts.tap(publish, R.id.tv_publish);
        assertTrue(Backend.await(() -> post("带图的新帖") != null));
        JsonObject post = post("带图的新帖");
        // The stored post carries the chosen book's id and the chosen tag as the first entry of
        // tagList.
        assertEquals(1001, post.get("bookId").getAsInt());
        assertEquals("漫画", post.getAsJsonArray("tagList").get(0).getAsJsonObject().get("tagName").getAsString());
        String url = com.google.gson.JsonParser.parseString(post.get("resourceUrl").getAsString()).getAsJsonArray().get(0).getAsJsonObject().get("fileUrl").getAsString();
        assertTrue(url, Posts.uploaded(url));
        // The new post must show on the home feed that was opened before composing.
        assertTrue(Posts.shows(home, "带图的新帖"));
    }

    /** Searches a picker (book or tag) and taps the row found. */
    private static void searchAndPick(android.app.Activity picker, String query, String name) {
        EditText search = Posts.view(picker, R.id.et_search);
        search.setText(query);
        // The search is started through onEditorAction with IME_ACTION_SEARCH, as the keyboard's
        // search key would start it; typing alone is not relied on.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(Posts.shows(picker, name));
        Posts.tap(picker, Posts.row(Posts.view(picker, R.id.rv_list), name));
    }
}
