/*
 * Checks the community user pages under Robolectric against the backend store, signed in as 10001
 * by writing a token issued by the store, together with the user id, straight into
 * AppConfigManager. Text is found by exact match among shown views, and each poll of shows runs 50
 * ms of main-looper work first. When a click starts a screen, next reads the started intent and
 * builds that activity from it. Follow state is read from the store's userFollows while the
 * store's lock is held.
 */
package com.garrolin.apphub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolin.apphome.ui.activity.HomeActivity;
import com.garrolin.apphub.ui.activity.CommunityFansActivity;
import com.garrolin.apphub.ui.activity.CommunityFollowActivity;
import com.garrolin.apphub.ui.activity.MedalActivity;
import com.garrolin.apphub.ui.activity.UserPageActivity;
import com.garrolin.appuser.ui.activity.EditActivity;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libservice.component.web.WebActivityTest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import testing.Backend;

/**
 * Jobs of the community user pages: a user's page from a post's name (counts, follow/unfollow,
 * own page, author page), its tabs, fans, following, medals. Signed in as 10001.
 */
@RunWith(RobolectricTestRunner.class)
public class HubUserTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void signIn() {
        // Signs in without the login screen: the store issues a token for user 10001, and the app
        // gets both that token and the id.
        JsonObject user = backend.server.store().find("users", "userId", "10001");
        AppConfigManager.getInstance().setToken(backend.server.store().signIn(user));
        AppConfigManager.getInstance().setUserId("10001");
    }

    private static TextView find(View view, String text) {
        // The match is exact and skips hidden views, so "0" matches only a view whose whole text
        // is 0.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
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

    private static boolean shows(Activity activity, String text) {
        return Backend.await(() -> {
            // Each poll first lets 50 ms of main-looper work run, so pending layouts and replies
            // show before the search.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return find(activity.getWindow().getDecorView(), text) != null;
        });
    }

    private static void tap(Activity activity, String text) {
        // The assertion's message names the missing text. The click goes to the TextView itself.
        assertTrue(text, shows(activity, text));
        find(activity.getWindow().getDecorView(), text).performClick();
    }

    /** The screen the last tap started, as the phone would open it. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Class<T> type) {
        // A one-slot array carries the intent out of the lambda, which can capture only
        // effectively final locals.
        Intent[] started = new Intent[1];
        assertTrue(Backend.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        // Fails unless the started screen is of the expected class, then builds and sets up that
        // activity with the started intent.
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    private static UserPageActivity page(String userId) {
        return Robolectric.buildActivity(UserPageActivity.class, new Intent().putExtra("user_id", userId)).setup().get();
    }

    /** A list row as it is on screen now (a changed row may be a new view). */
    private static View row(Activity activity, int position) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_list);
        // Waits until the list has a holder at that position, then reads it again so the result is
        // the view bound there now.
        Backend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list row showing this text. */
    private static View listRow(Activity activity, String text) {
        // Climbs from the text view to the RecyclerView's direct child, which is the row holding
        // the buttons.
        View row = find(activity.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        return row;
    }

    private boolean follows(String from, String to) {
        synchronized (backend.server.store()) { // as the server's endpoints hold it while they change the lists
            // Matches only a follow from "from" to "to". The reverse direction is a separate
            // entry.
            for (JsonElement e : backend.server.store().list("userFollows")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("fromId").getAsString().equals(from) && f.get("toId").getAsString().equals(to)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void userPageFromAPostFollowsAndUnfollows() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(com.garrolin.apphome.R.id.tv_community).performClick();
        // Waits for the feed to show 10002's name. Tapping the name must start the user page.
        Backend.await(() -> find(home.getWindow().getDecorView(), "书友10002") != null);
        tap(home, "书友10002");
        UserPageActivity page = next(UserPageActivity.class);

        assertTrue(shows(page, "书友10002"));
        // The exact match on 0 is 10002's fans count before the follow.
        assertTrue("fans of 10002", shows(page, "0"));
        assertTrue(shows(page, "2个荣誉"));
        // On the user page the follow button toggles without asking: the first tap follows and the
        // second unfollows.
        page.findViewById(R.id.view_follow).performClick();
        assertTrue(Backend.await(() -> follows("10001", "10002")));
        // 10002 follows 10001 already, so the two now follow each other
        assertTrue(shows(page, "互相关注"));
        page.findViewById(R.id.view_follow).performClick();
        assertTrue(Backend.await(() -> !follows("10001", "10002")));

        // one's own page offers edit instead of follow; an author's page opens by author id
        UserPageActivity own = page("10001");
        assertTrue(shows(own, "编辑资料"));
        // On one's own page view_follow is GONE, while 编辑资料 shows.
        assertEquals(View.GONE, own.findViewById(R.id.view_follow).getVisibility());
        // isAuthor set to true opens the page of author 501, which shows 写雨巷的人.
        UserPageActivity author = Robolectric.buildActivity(UserPageActivity.class,
                new Intent().putExtra("user_id", "501").putExtra("isAuthor", true)).setup().get();
        assertTrue(shows(author, "写雨巷的人"));
    }

    @Test
    public void userPageTabsShowPostsWorksAndShelf() {
        UserPageActivity page = page("10002");
        // Each tab is checked by one item it must show: a post by 10002, 10002's book list, a work
        // by author 501, and 雨巷来信 on 10001's shelf.
        assertTrue("posts tab", shows(page, "求推荐类似的仙侠小说（1）"));
        tap(page, "书单");
        assertTrue("book lists tab", shows(page, "漫画也好看"));
        UserPageActivity author = Robolectric.buildActivity(UserPageActivity.class,
                new Intent().putExtra("user_id", "501").putExtra("isAuthor", true)).setup().get();
        tap(author, "作品");
        assertTrue("works tab", shows(author, "雨巷来信"));
        UserPageActivity own = page("10001");
        tap(own, "书架");
        assertTrue("shelf tab", shows(own, "雨巷来信"));
    }

    /** Closing the edit screen (EventMessage 20) makes one's own page load again: a name changed meanwhile shows. */
    @Test
    public void ownPageShowsTheNewNameOnceTheEditScreenCloses() {
        UserPageActivity own = page("10001");
        assertTrue(shows(own, "书友10001"));
        tap(own, "编辑资料");
        // The same capture as in next, but the edit screen is kept as a controller so it can be
        // closed later.
        Intent[] started = new Intent[1];
        assertTrue(Backend.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        org.robolectric.android.controller.ActivityController<?> edit = Robolectric.buildActivity(EditActivity.class, started[0]).setup();
        // The name changes in the store only after the own page has loaded, so the new name can
        // appear only through a reload when the edit screen closes.
        backend.server.store().find("hubProfiles", "cmUserId", "10001").addProperty("nickName", "夜读书生");
        // Pausing, stopping and destroying the edit screen is the close that the own page must
        // react to.
        edit.pause().stop().destroy();
        assertTrue(shows(own, "夜读书生"));
    }

    @Test
    public void fansFollowBackUnfollowWithConfirmationAndRefuseACancelledAccount() {
        UserPageActivity own = page("10001");
        assertTrue(shows(own, "书友10001"));
        own.findViewById(R.id.ll_fans).performClick();
        CommunityFansActivity fans = next(CommunityFansActivity.class);
        assertTrue(shows(fans, "书友10002"));

        // Row 0 is 10002, who already follows 10001, so following back shows 互相关注.
        row(fans, 0).findViewById(R.id.view_follow).performClick();
        assertTrue("followed back", Backend.await(() -> follows("10001", "10002")));
        assertTrue(shows(fans, "互相关注"));
        // Unfollowing from the fans list asks first, and confirming with 不再关注 must remove the
        // follow.
        row(fans, 0).findViewById(R.id.view_follow).performClick();
        tap(fans, "不再关注");
        assertTrue("unfollowed", Backend.await(() -> !follows("10001", "10002")));

        // Row 1 is the cancelled account 10003. The tap must end in that toast and store no
        // follow.
        row(fans, 1).findViewById(R.id.view_follow).performClick();
        assertTrue(Backend.await(() -> "用户已注销，无法关注".equals(WebActivityTest.latestToast())));
        assertFalse(follows("10001", "10003"));
    }

    @Test
    public void followingListsUsersAndCirclesAndUnfollows() {
        UserPageActivity own = page("10001");
        assertTrue(shows(own, "书友10001"));
        own.findViewById(R.id.ll_follow).performClick();
        CommunityFollowActivity following = next(CommunityFollowActivity.class);
        assertTrue(shows(following, "林晚"));
        // Row 0 of the following list is 林晚, user 10004. The unfollow is confirmed with 不再关注.
        row(following, 0).findViewById(R.id.view_follow).performClick();
        tap(following, "不再关注");
        assertTrue(Backend.await(() -> !follows("10001", "10004")));

        // The 圈子 tab lists followed circles. Unfollowing 《雨巷来信》 must remove circle 1001's follow
        // from the store and turn its button text back to 关注.
        tap(following, "圈子");
        assertTrue(shows(following, "《雨巷来信》"));
        assertTrue(shows(following, "#仙侠"));
        listRow(following, "《雨巷来信》").findViewById(R.id.view_follow).performClick();
        tap(following, "不再关注");
        assertTrue(Backend.await(() -> backend.server.store().find("circleFollows", "circleId", "1001") == null));
        assertTrue(Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return "关注".equals(((TextView) listRow(following, "《雨巷来信》").findViewById(R.id.tv_view_follow)).getText().toString());
        }));
        // opening a followed user: the avatar opens that user's page
        row(following, 0).findViewById(R.id.iv_head).performClick();
        assertNotNull(next(UserPageActivity.class));
    }

    /** A circle follow the backend refused leaves the button working: the next tap follows. */
    @Test
    public void aRefusedCircleFollowIsTakenOnTheNextTap() {
        UserPageActivity own = page("10001");
        assertTrue(shows(own, "书友10001"));
        own.findViewById(R.id.ll_follow).performClick();
        CommunityFollowActivity following = next(CommunityFollowActivity.class);
        tap(following, "圈子");
        assertTrue(shows(following, "《雨巷来信》"));
        listRow(following, "《雨巷来信》").findViewById(R.id.view_follow).performClick();
        tap(following, "不再关注");
        // Waits until the button reads 关注 again, so the taps below are follows.
        assertTrue(Backend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return "关注".equals(((TextView) listRow(following, "《雨巷来信》").findViewById(R.id.tv_view_follow)).getText().toString());
        }));
        // the circle's book is taken down meanwhile: the follow is refused
        JsonObject book = backend.server.store().find("books", "bookId", "1001");
        // Book 1001 is removed while the store's lock is held, so the server refuses the circle
        // follow with 书圈不存在. Putting the book back lets the next tap follow.
        synchronized (backend.server.store()) {
            backend.server.store().list("books").remove(book);
        }
        listRow(following, "《雨巷来信》").findViewById(R.id.view_follow).performClick();
        assertTrue(Backend.await(() -> "书圈不存在".equals(WebActivityTest.latestToast())));
        synchronized (backend.server.store()) {
            backend.server.store().list("books").add(book);
        }
        listRow(following, "《雨巷来信》").findViewById(R.id.view_follow).performClick();
        assertTrue("followed on the next tap", Backend.await(() -> backend.server.store().find("circleFollows", "circleId", "1001") != null));
    }

    /** A collect the backend refused leaves a book list's like button working: the next tap collects. */
    @Test
    public void aRefusedBookListCollectIsTakenOnTheNextTap() {
        UserPageActivity page = page("10002");
        tap(page, "书单");
        assertTrue(shows(page, "漫画也好看"));
        // the list is gone from the backend for a moment: the collect is refused
        JsonObject list = backend.server.store().find("collections", "name", "漫画也好看");
        // The same object is removed and then put back, so the collectors check at the end reads
        // the object the store holds again.
        synchronized (backend.server.store()) {
            backend.server.store().list("collections").remove(list);
        }
        // The refused collect must not leave the button stuck: the second tap must add 10001.
        listRow(page, "漫画也好看").findViewById(R.id.rl_like).performClick();
        assertTrue(Backend.await(() -> "书单已删除".equals(WebActivityTest.latestToast())));
        synchronized (backend.server.store()) {
            backend.server.store().list("collections").add(list);
        }
        listRow(page, "漫画也好看").findViewById(R.id.rl_like).performClick();
        assertTrue("collected on the next tap", Backend.await(() -> list.getAsJsonArray("collectors").contains(new com.google.gson.JsonPrimitive("10001"))));
    }

    @Test
    public void medalWallAndAMedalsDialog() {
        UserPageActivity own = page("10001");
        // The own page shows one honour. The medal wall then lists the earned medal and the
        // first-login medal.
        assertTrue(shows(own, "1个荣誉"));
        own.findViewById(R.id.ll_medal).performClick();
        MedalActivity medals = next(MedalActivity.class);
        assertTrue(shows(medals, "共获得1枚勋章"));
        assertTrue(shows(medals, "书评达人"));
        assertTrue(shows(medals, "初来乍到"));
        ((View) find(medals.getWindow().getDecorView(), "初来乍到").getParent()).performClick();
        // The tap went to the parent of the 初来乍到 text, and the dialog it opens must show 第一次登录.
        assertTrue("dialog", shows(medals, "第一次登录"));
        // Checks that find returns null for a text that is not on the screen.
        assertNull(find(medals.getWindow().getDecorView(), "不存在"));
    }
}
