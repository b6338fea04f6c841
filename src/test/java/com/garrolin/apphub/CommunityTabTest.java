package com.garrolin.apphub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garrolin.apphome.ui.activity.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import testing.Backend;

/**
 * The community tab from the home screen: the server's channels as tabs with the default one
 * selected, and that channel's feed with its sort chips and a first page of 15 posts.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTabTest {
    @Rule
    public Backend backend = new Backend();

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView text(Activity activity, String text) {
        // lets the pending frames run, so lists lay out what they were given
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return find(activity.getWindow().getDecorView(), text);
    }

    private static RecyclerView feed(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_community);
        View page = pager.getChildAt(0) == null ? null : findFeed(pager);
        return (RecyclerView) page;
    }

    private static View findFeed(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // the post feed on screen (the pages beside it have an rvList too)
            if (child.getId() == R.id.rvList && child.isShown()
                    && ((RecyclerView) child).getAdapter() instanceof com.garrolin.apphub.ui.adapter.BlogAdapter
                    && child.getGlobalVisibleRect(new android.graphics.Rect())) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findFeed((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void channelTabsOpenOnTheDefaultChannelWhoseFeedPagesAndSorts() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(com.garrolin.apphome.R.id.tv_community).performClick();

        assertTrue("channel tabs", Backend.await(() -> text(home, "关注") != null && text(home, "讨论") != null));
        ViewPager pager = home.findViewById(R.id.vp_community);
        assertEquals("default channel 推荐", 1, pager.getCurrentItem());

        // the default channel's feed: banner and sort chips in the header, the hottest posts first
        assertTrue("feed", Backend.await(() -> feed(home) != null && feed(home).getAdapter().getItemCount() > 15));
        assertTrue("sort chip", Backend.await(() -> text(home, "最新") != null));
        RecyclerView list = feed(home);
        // the first request goes out before a sort is chosen: newest first (post 20 of channel 2)
        assertNotNull(text(home, "（20）"));

        // "最热" reloads page 1, the most liked first (post 13, 22 likes)
        list.scrollToPosition(0);
        // the chip row (its item view) in this feed's header takes the tap (the pages beside it have chips too)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ((View) find(list, "最热").getParent()).performClick();
        assertTrue("hottest first", Backend.await(() -> countPosts(list) == 15 && find(list, "（13）") != null));
    }

    private static int countPosts(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return ((com.garrolin.apphub.ui.adapter.BlogAdapter) list.getAdapter()).getData().size();
    }
}
