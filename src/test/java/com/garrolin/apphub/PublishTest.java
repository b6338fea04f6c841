package com.garrolin.apphub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.apphome.ui.activity.HomeActivity;
import com.garrolin.apphub.ui.activity.BlogBookActivity;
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
 * Issue 12 jobs 2, 11-13: the community tab's add button, writing a post with a book and a topic
 * tag, and the notice for a sensitive post.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    @Rule
    public Backend backend = new Backend();

    private HomeActivity home;

    @Before
    public void signIn() {
        Posts.signIn(backend.server);
        home = Posts.community();
    }

    /** Job 2: the add button offers a post or a book list; "post" opens the composer. */
    private PublishActivity compose() {
        Posts.tap(home, R.id.iv_add);
        assertNotNull(Posts.view(home, R.id.tv_collection));
        Posts.tap(home, R.id.tv_post);
        return Posts.follow();
    }

    private JsonObject post(String text) {
        for (JsonElement e : backend.server.store().list("posts")) {
            if (e.getAsJsonObject().get("postContent").getAsString().startsWith(text)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Job 13: a tag that is not found is created and chosen. */
    @Test
    public void createATopicTag() {
        PublishActivity publish = compose();
        Posts.tap(publish, R.id.iv_add_tag);
        BlogTagActivity tags = Posts.follow();
        EditText search = Posts.view(tags, R.id.et_search);
        search.setText("雨夜书单");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Posts.settle(tags);
        Posts.tap(tags, R.id.tv_create);
        assertTrue(Backend.await(() -> backend.server.store().find("tags", "tagName", "雨夜书单") != null));
    }

    /** Job 11: a post with a sensitive word is stored replaced and the notice shows. */
    @Test
    public void sensitivePostShowsTheNotice() {
        PublishActivity publish = compose();
        ((EditText) Posts.view(publish, R.id.et_content)).setText("这里有脏话");
        Posts.tap(publish, R.id.tv_publish);
        assertTrue(Posts.shows(publish, "您发布的内容有敏感词汇，将自动进行替换"));
        assertEquals("这里有**", post("这里有").get("postContent").getAsString());
    }
}
