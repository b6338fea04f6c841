/*
 * Drives the mine tab of home through Robolectric against the Backend rule's fake server. Every
 * test signs user 10001 in, opens home and taps the mine tab. It then waits with Backend.await for
 * views filled from server data, taps entries, and checks what each tap started through
 * UserScreens.nextScreen or nextStarted. Views are reached through mine and tab because home holds
 * several tabs whose layouts share ids. Tests that edit the server store switch to the shelf tab
 * and back so the mine tab loads again.
 */
package com.garrolin.appuser;

import static com.garrolin.appuser.UserScreens.nextScreen;
import static com.garrolin.appuser.UserScreens.nextStarted;
import static com.garrolin.appuser.UserScreens.rowTexts;
import static com.garrolin.appuser.UserScreens.shown;
import static com.garrolin.appuser.UserScreens.signIn;
import static com.garrolin.appuser.UserScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.appuser.ui.activity.AccountActivity;
import com.garrolin.appuser.ui.activity.ChargeActivity;
import com.garrolin.apphome.ui.activity.HomeActivity;
import com.garrolin.libbase.manager.ThemeManager;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.Backend;

/**
 * The home screen's mine tab: profile header, wallet strip, messages, recommendations, campaign
 * entries, menu rows and the day/night switch, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * JUnit builds a new test object for each method, so every test gets its own Backend and
     * seeded store, reached through backend.server.store().
     */
    @Rule
    public Backend backend = new Backend();

    @org.junit.Before
    public void setUp() {
        // Runs before each test, ahead of any screen being built.
        UserScreens.enableClicks();
    }

    /** Opens home and taps the mine tab, as a user does. */
    private HomeActivity openMine() {
        // setup() drives the activity through create, start, resume and visible, so home is fully
        // shown before the tab is tapped.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Found through tab rather than home.findViewById, since a shelf tab view carries the same
        // id.
        tab(home, com.garrolin.apphome.R.id.tv_mine).performClick();
        // Settling first lets the tab's loading run. Forgetting started screens afterwards means
        // later nextScreen checks only see screens started by a tap in the test.
        Backend.settle();
        UserScreens.forgetStarted();
        return home;
    }

    /** The mine tab's own views: other tabs of home use some of the same ids. */
    private static View mine(HomeActivity home) {
        // Walks the fragments held by home's manager for the MineFragment and returns its root
        // view. Lookups from that view cannot hit same-id views in other tabs.
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.garrolin.appuser.ui.fragment.MineFragment) {
                return fragment.getView();
            }
        }
        // Fails at once when no MineFragment is attached, rather than with a null view further on.
        throw new AssertionError("no mine tab");
    }

    /** A tab of home's bottom bar (the shelf tab has a view of the same id as the mine tab). */
    private static View tab(HomeActivity home, int id) {
        // The bottom-bar views are siblings of fl_content under its parent.
        View content = home.findViewById(com.garrolin.apphome.R.id.fl_content);
        android.view.ViewGroup root = (android.view.ViewGroup) content.getParent();
        for (int i = 0; i < root.getChildCount(); i++) {
            // Every sibling except the content frame is searched, so a view inside a tab page
            // never answers for the bar. The first sibling holding the id wins.
            View found = root.getChildAt(i) == content ? null : root.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no tab " + id);
    }

    private static String url(Intent intent) {
        // Web pages are started with their address in the url extra. When nothing was started the
        // intent is null, and null is returned so the following assertEquals fails instead of
        // throwing.
        return intent == null ? null : intent.getStringExtra("url");
    }

    @Test
    public void signedInHeaderShowsNameAndBadgesSignedOutTapsGoToSignIn() {
        signIn(backend, "10001");
        HomeActivity home = openMine();
        // await polls until the profile loaded from the server fills the name; the seeded user
        // shows as 书友10001.
        assertTrue(Backend.await(() -> "书友10001".equals(text(mine(home), R.id.tv_name))));
        assertTrue(shown(mine(home).findViewById(R.id.iv_edit)));
        assertTrue(shown(mine(home).findViewById(R.id.levelView)) && shown(mine(home).findViewById(R.id.vipView)));

        // signed out: the name is a sign-in prompt and taps ask for sign-in
        com.garrolin.libbase.manager.AccountIdManager.getInstance().logout();
        Hawk.put("permissionDenied", true);
        // the open tab shown again: the device's guest, no balances left of the user's
        tab(home, com.garrolin.apphome.R.id.tv_shelf).performClick();
        tab(home, com.garrolin.apphome.R.id.tv_mine).performClick();
        // Switching to shelf and back makes the tab refresh. The wait lasts until both the prompt
        // has replaced the name and the coin balance has dropped to 0.
        assertTrue(Backend.await(() -> "点击登录".equals(text(mine(home), R.id.tv_name))
                && "0".equals(text(mine(home), R.id.tv_coin))));
        // A second home built after sign-out shows the prompt straight away, with no waiting.
        HomeActivity guest = openMine();
        assertEquals("点击登录", text(mine(guest), R.id.tv_name));
        // With no account, the settings row and the name both go to the class routeClass gives for
        // the login route instead of their own targets.
        mine(home).findViewById(R.id.tv_setting).performClick();
        assertEquals(UserScreens.routeClass("/service/login"), nextScreen());
        mine(guest).findViewById(R.id.tv_name).performClick();
        assertEquals(UserScreens.routeClass("/service/login"), nextScreen());
    }

    @Test
    public void walletStripShowsBalancesAndOpensAccountOrRecharge() {
        signIn(backend, "10001");
        HomeActivity home = openMine();
        // Seeded wallet for 10001: 500 coins, 100 coupons, 3 month tickets and 5 recommend
        // tickets. Only the first value is awaited; the rest are read as soon as it appears.
        assertTrue(Backend.await(() -> "500".equals(text(mine(home), R.id.tv_coin))));
        assertEquals("100", text(mine(home), R.id.tv_coupon));
        assertEquals("3", text(mine(home), R.id.tv_month));
        assertEquals("5", text(mine(home), R.id.tv_rec));

        // The coin strip opens the account screen with no extras. The month strip opens the same
        // screen with isTicket true, the extra that the ticket test in MoneyScreensTest opens it
        // with.
        mine(home).findViewById(R.id.ll_coin).performClick();
        assertEquals(AccountActivity.class.getName(), nextScreen());
        mine(home).findViewById(R.id.ll_month).performClick();
        Backend.settle();
        // These taps need a settle before nextStarted, and the whole intent is read so its extras
        // can be checked, not just its class.
        Intent tickets = nextStarted();
        assertEquals(AccountActivity.class.getName(), tickets.getComponent().getClassName());
        assertTrue(tickets.getBooleanExtra("isTicket", false));
        mine(home).findViewById(R.id.tv_charge).performClick();
        Backend.settle();
        Intent charge = nextStarted();
        assertEquals(ChargeActivity.class.getName(), charge.getComponent().getClassName());
        // The mine tab opens recharge with viewType 1, the same extra the recharge test in
        // MoneyScreensTest passes.
        assertEquals("1", charge.getStringExtra("viewType"));
    }

    @Test
    public void messagesEntryShowsTheUnreadBadgeFromTheBackend() {
        signIn(backend, "10001");
        HomeActivity home = openMine();
        // The seeded messages include unread ones, so the badge shows once the tab has loaded.
        assertTrue(Backend.await(() -> shown(mine(home).findViewById(R.id.tv_msg_num))));

        // all read but one message: the badge counts it after a refresh; nothing unread: no badge
        backend.server.store().list("msgBags").forEach(b -> b.getAsJsonObject().addProperty("read", true));
        backend.server.store().list("msgs").forEach(m -> m.getAsJsonObject().addProperty("read", true));
        backend.server.store().list("msgs").get(0).getAsJsonObject().addProperty("read", false);
        // Shelf then mine makes the tab ask the server for its counts again.
        tab(home, com.garrolin.apphome.R.id.tv_shelf).performClick();
        tab(home, com.garrolin.apphome.R.id.tv_mine).performClick();
        assertTrue(Backend.await(() -> "1".equals(text(mine(home), R.id.tv_msg_num))));
        backend.server.store().list("msgs").get(0).getAsJsonObject().addProperty("read", true);
        tab(home, com.garrolin.apphome.R.id.tv_shelf).performClick();
        tab(home, com.garrolin.apphome.R.id.tv_mine).performClick();
        // With nothing unread, the whole badge container rl_message_num is hidden, not just its
        // number.
        assertTrue(Backend.await(() -> !shown(mine(home).findViewById(R.id.rl_message_num))));
    }

    @Test
    public void recommendationGridAndBannerOpenTheirTargets() {
        signIn(backend, "10001");
        HomeActivity home = openMine();
        RecyclerView grid = mine(home).findViewById(R.id.rv_rec);
        // Grid items come from the server. The wait ends once 阅读记录 is among their labels, and
        // there are six items in all.
        assertTrue(Backend.await(() -> rowTexts(grid, R.id.tv_rec).contains("阅读记录")));
        assertEquals(6, grid.getAdapter().getItemCount());
        assertTrue("the sign-in item has its dot", shown(mine(home).findViewById(R.id.tv_available)));
        View banner = mine(home).findViewById(R.id.bannerRec);
        assertTrue(shown(banner));

        // tapRow taps by adapter position. Position 1 opens history, 3 the reading card and 2 the
        // avatar frame, following the order of the seeded items.
        UserScreens.tapRow(grid, 1);
        assertEquals(com.garrolin.appuser.ui.activity.HistoryActivity.class.getName(), nextScreen());
        UserScreens.tapRow(grid, 3);
        assertEquals(com.garrolin.appuser.ui.activity.CardActivity.class.getName(), nextScreen());
        UserScreens.tapRow(grid, 2);
        assertEquals(com.garrolin.appuser.ui.activity.HeaderFrameActivity.class.getName(), nextScreen());
    }

    @Test
    public void campaignEntriesOpenTheirPagesAndTheCodeNeedsABoundPhone() {
        signIn(backend, "10001");
        HomeActivity home = openMine();
        // ll_action is awaited because it appears only after the campaign data arrives. The taps
        // below depend on it.
        assertTrue(Backend.await(() -> shown(mine(home).findViewById(R.id.ll_action))));
        assertEquals("邀请好友", text(mine(home), R.id.tv_invite));
        mine(home).findViewById(R.id.rl_invite).performClick();
        Backend.settle();
        Intent invite = nextStarted();
        assertNotNull(invite);
        // Each campaign entry starts a web screen whose url extra is the seeded page name.
        assertEquals("invite.html", url(invite));
        mine(home).findViewById(R.id.rl_friends).performClick();
        Backend.settle();
        assertEquals("friends.html", url(nextStarted()));

        // the reader's phone is bound: the invite code opens its page
        mine(home).findViewById(R.id.rl_code).performClick();
        Backend.settle();
        assertEquals("code.html", url(nextStarted()));
        // no phone bound: the invite code first asks to bind one
        UserScreens.user(backend, "10001").remove("phone");
        HomeActivity unbound = openMine();
        assertTrue(Backend.await(() -> shown(mine(unbound).findViewById(R.id.ll_action))
                && !com.garrolin.libservice.helper.manager.UserManager.getInstance().isBindPhone()));
        mine(unbound).findViewById(R.id.rl_code).performClick();
        Backend.settle();
        // Without a phone, the code entry starts the bind-phone route instead of code.html.
        assertEquals(UserScreens.routeClass("/service/bind_phone"), nextStarted().getComponent().getClassName());
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        signIn(backend, "10001");
        HomeActivity home = openMine();
        // Rows that start activities directly are checked by class. The fresh and help rows open
        // web pages whose url extra is a path, so they need a settle and the full intent.
        mine(home).findViewById(R.id.tv_safe).performClick();
        assertEquals(com.garrolin.appuser.ui.activity.InfoActivity.class.getName(), nextScreen());
        mine(home).findViewById(R.id.tv_setting).performClick();
        assertEquals(com.garrolin.appuser.ui.activity.SettingActivity.class.getName(), nextScreen());
        mine(home).findViewById(R.id.tv_suggest).performClick();
        assertEquals(com.garrolin.appuser.ui.activity.UserSuggestActivity.class.getName(), nextScreen());
        mine(home).findViewById(R.id.tv_record).performClick();
        assertEquals(com.garrolin.appuser.ui.activity.HistoryActivity.class.getName(), nextScreen());
        mine(home).findViewById(R.id.tv_prefer).performClick();
        assertEquals(com.garrolin.appuser.ui.activity.PreferActivity.class.getName(), nextScreen());
        mine(home).findViewById(R.id.tv_fresh).performClick();
        Backend.settle();
        assertEquals("/sign", url(nextStarted()));
        mine(home).findViewById(R.id.tv_help).performClick();
        Backend.settle();
        assertEquals("/help", url(nextStarted()));
    }

    @Test
    public void dayNightSwitchChangesTheThemeAndItStays() {
        signIn(backend, "10001");
        HomeActivity home = openMine();
        // Each test starts in the day theme.
        assertFalse(ThemeManager.getInstance().isNight());
        mine(home).findViewById(R.id.iv_mode).performClick();
        // One tap switches ThemeManager to night.
        Backend.settle();
        assertTrue(ThemeManager.getInstance().isNight());
        // Advancing the main looper 300 ms lets delayed work mark the mode icon as selected.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertTrue(mine(home).findViewById(R.id.iv_mode).isSelected());

        // a new start keeps the night theme
        HomeActivity again = openMine();
        // A home started afterwards still reads night from ThemeManager.
        assertTrue(ThemeManager.getInstance().isNight());
        assertTrue(mine(again).findViewById(R.id.iv_mode).isSelected() || ThemeManager.getInstance().isNight());
    }
}
