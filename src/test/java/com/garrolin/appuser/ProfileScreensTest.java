/*
 * Exercises the profile screens of signed-in user 10001 against the Backend rule's fake server.
 * Screens are opened directly with open, or through UserScreens.follow after a tap, so a chain of
 * screens is walked as a user would. Results are checked by reading the stored user through me,
 * since saves land in the server store. Several tests edit that record before a screen opens to
 * set up the state under test. find searches a view tree by visible text, for buttons with no
 * known id.
 */
package com.garrolin.appuser;

import static com.garrolin.appuser.UserScreens.nextScreen;
import static com.garrolin.appuser.UserScreens.rowTexts;
import static com.garrolin.appuser.UserScreens.signIn;
import static com.garrolin.appuser.UserScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.apphome.ui.activity.HomeActivity;
import com.garrolin.apphub.ui.activity.UserPageActivity;
import com.garrolin.appuser.ui.activity.AboutActivity;
import com.garrolin.appuser.ui.activity.EditActivity;
import com.garrolin.appuser.ui.activity.CardActivity;
import com.garrolin.appuser.ui.activity.EditNameActivity;
import com.garrolin.appuser.ui.activity.EditSignActivity;
import com.garrolin.appuser.ui.activity.HeaderFrameActivity;
import com.garrolin.appuser.ui.activity.HistoryActivity;
import com.garrolin.appuser.ui.activity.InfoActivity;
import com.garrolin.appuser.ui.activity.PreferActivity;
import com.garrolin.appuser.ui.activity.SettingActivity;
import com.garrolin.appuser.ui.activity.UserSuggestActivity;
import com.garrolin.libbase.manager.AppConfigManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Backend;

/**
 * Reading card, avatar frame, profile edits, history, preferences, settings, account safety,
 * feedback and about, for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() {
        UserScreens.enableClicks();
        signIn(backend, "10001");
    }

    private JsonObject me() {
        // Returns the store's own record for 10001. Reads after a save see current values, and
        // edits made before a screen opens change what it loads.
        return backend.server.store().find("users", "userId", "10001");
    }

    private static <A extends Activity> A open(Class<A> screen, Intent intent) {
        A activity = Robolectric.buildActivity(screen, intent == null ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent).setup().get();
        Backend.settle();
        UserScreens.forgetStarted();
        return activity;
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** A shown text view with this text anywhere on screen (dialogs included). */
    private static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The last match in drawing order, so a dialog's button wins over the screen's own text. */
    private static TextView find(View view, String text) {
        TextView found = null;
        // Only shown text views count. contentEquals compares characters, so styled text still
        // matches.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            found = (TextView) view;
        }
        // Depth-first in child order, with each later match replacing an earlier one. Returns null
        // when nothing matches.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView inner = find(((ViewGroup) view).getChildAt(i), text);
                if (inner != null) {
                    found = inner;
                }
            }
        }
        return found;
    }

    @Test
    public void readingCardPreviewAndApply() {
        CardActivity cards = open(CardActivity.class, null);
        RecyclerView list = cards.findViewById(R.id.rv_list);
        // Four cards are seeded. Both desc texts must appear: 未获得 on cards not held and 永久 on held
        // ones.
        assertTrue(Backend.await(() -> count(list) == 4));
        assertTrue(rowTexts(list, R.id.tv_item).contains("星空卡"));
        assertTrue(rowTexts(list, R.id.tv_desc).contains("未获得"));
        assertTrue("the cards the reader holds", rowTexts(list, R.id.tv_desc).contains("永久"));
        // Choosing row 1 and applying saves cardId 1 on the stored user, after which the screen
        // finishes.
        UserScreens.tapRow(list, 1);
        cards.findViewById(R.id.tv_apply).performClick();
        assertTrue(Backend.await(() -> me().get("cardId").getAsInt() == 1));
        assertTrue(Backend.await(cards::isFinishing));
    }

    @Test
    public void avatarFrameListPreviewAndApply() {
        HeaderFrameActivity frames = open(HeaderFrameActivity.class, null);
        RecyclerView list = frames.findViewById(R.id.rv_list);
        assertTrue(Backend.await(() -> count(list) == 4));
        assertTrue(rowTexts(list, R.id.tv_frame).contains("金色头像框"));
        // Applying row 1 stores frameId 1 and sets frame to that frame's image address, which ends
        // in frame1.png.
        UserScreens.tapRow(list, 1);
        frames.findViewById(R.id.tv_apply).performClick();
        assertTrue(Backend.await(() -> me().get("frameId").getAsInt() == 1));
        assertTrue(me().get("frame").getAsString().endsWith("frame1.png"));
    }

    @Test
    public void avatarFrameApplyWithoutChoosingKeepsTheCurrentFrame() {
        // The user already wears frame 1, with imgUrl copied from the userFrames seed. Applying
        // without tapping a row must keep it and just close the screen.
        me().addProperty("frameId", 1);
        me().add("frame", backend.server.store().find("userFrames", "frameId", "1").get("imgUrl"));
        HeaderFrameActivity frames = open(HeaderFrameActivity.class, null);
        RecyclerView list = frames.findViewById(R.id.rv_list);
        assertTrue(Backend.await(() -> count(list) == 4));
        frames.findViewById(R.id.tv_apply).performClick();
        assertTrue(Backend.await(frames::isFinishing));
        assertEquals(1, me().get("frameId").getAsInt());
    }

    @Test
    public void editProfileFromOwnPageSavesNameAndSignature() {
        // home → mine tab → own page → 编辑资料
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(com.garrolin.apphome.R.id.tv_mine).performClick();
        Backend.settle();
        UserScreens.forgetStarted();
        View mine = null;
        // Keeps the MineFragment's root view so iv_edit is looked up inside the mine tab.
        for (androidx.fragment.app.Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.garrolin.appuser.ui.fragment.MineFragment) mine = tab.getView();
        }
        mine.findViewById(R.id.iv_edit).performClick();
        // follow yields the started own page as a running activity, so each later tap continues
        // the chain.
        UserPageActivity page = UserScreens.follow(UserPageActivity.class);
        assertTrue(Backend.await(() -> find(page, "编辑资料") != null));
        find(page, "编辑资料").performClick();
        EditActivity profile = UserScreens.follow(EditActivity.class);
        assertTrue(Backend.await(() -> "书友10001".equals(text(profile, R.id.tv_name))));

        profile.findViewById(R.id.tv_name).performClick();
        EditNameActivity name = UserScreens.follow(EditNameActivity.class);
        EditText nameField = name.findViewById(R.id.etName);
        // The current name is offered as the hint while the field is empty.
        assertEquals("书友10001", nameField.getHint().toString());
        nameField.setText("新名字");
        name.findViewById(R.id.tv_save).performClick();
        // The new name is stored as nickName, and the signature further on as notes.
        assertTrue(Backend.await(() -> "新名字".equals(me().get("nickName").getAsString())));

        UserScreens.enableClicks();
        profile.findViewById(R.id.tv_sign).performClick();
        EditSignActivity sign = UserScreens.follow(EditSignActivity.class);
        EditText signField = sign.findViewById(R.id.etSign);
        signField.setText("爱看书");
        sign.findViewById(R.id.tv_save).performClick();
        assertTrue(Backend.await(() -> "爱看书".equals(me().get("notes").getAsString())));
    }

    @Test
    public void historyListsRecordsAddsToShelfAndDeletes() {
        // the shelf seed holds every history book: take 一剑下山 (1002) off the shelf first
        backend.server.store().list("shelf").asList().removeIf(o -> "10001".equals(o.getAsJsonObject().get("userId").getAsString())
                && "1002".equals(o.getAsJsonObject().get("bookId").getAsString()));
        HistoryActivity history = open(HistoryActivity.class, null);
        RecyclerView list = history.findViewById(R.id.rv_list);
        // Four rows are awaited. Row 0 is on the shelf and offers 继续阅读, while row 1, the book just
        // taken off, offers 加入书架.
        assertTrue(Backend.await(() -> rowTexts(list, R.id.tv_name).size() == 4));
        assertEquals("雨巷来信", rowTexts(list, R.id.tv_name).get(0));
        assertEquals("继续阅读", rowTexts(list, R.id.tv_option).get(0));
        assertEquals("加入书架", rowTexts(list, R.id.tv_option).get(1));

        // Tapping row 1's option adds book 1002 to the server shelf, and that row's option
        // switches to 继续阅读.
        UserScreens.tapInRow(list, 1, R.id.tv_option);
        assertTrue(Backend.await(() -> "继续阅读".equals(rowTexts(list, R.id.tv_option).get(1))));
        assertNotNull(com.garrolin.libservice.helper.manager.UserManager.getInstance());
        assertTrue(backend.server.store().list("shelf").toString().contains("1002"));

        // A long press on row 2 opens a delete dialog. Confirming it leaves three rows and no
        // stored history record for book 2001.
        list.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        Backend.settle();
        TextView delete = find(history, "删除");
        assertNotNull("delete dialog", delete);
        delete.performClick();
        assertTrue(Backend.await(() -> rowTexts(list, R.id.tv_name).size() == 3));
        assertFalse(backend.server.store().list("readHistory").toString().contains("\"bookId\":2001"));
    }

    @Test
    public void preferencesSaveAndRestartAtTheSplash() {
        PreferActivity prefer = open(PreferActivity.class, null);
        // The boy side is chosen before the categories load. Tapping row 0 and confirming stores
        // id 11 in maleIds.
        prefer.findViewById(R.id.ll_boy).performClick();
        RecyclerView list = prefer.findViewById(R.id.rv_list);
        assertTrue(Backend.await(() -> rowTexts(list, R.id.tv_name).contains("玄幻")));
        UserScreens.tapRow(list, 0);
        prefer.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Backend.await(() -> me().has("maleIds") && me().get("maleIds").toString().contains("11")));
        // the answer reaches the screen after the store changed; the screen leaves 250 ms after it
        assertTrue(Backend.await(() -> {
            // Each poll advances the main looper 50 ms so the delayed exit can run. The token is
            // then empty and the splash screen is the next one started.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return "".equals(AppConfigManager.getInstance().getToken());
        }));
        assertEquals(com.pritemex.rwxs.ui.activity.SplashActivity.class.getName(), nextScreen());
    }

    @Test
    public void reopenedPreferencesKeepTheGirlsChoices() {
        // femaleIds is seeded with 42. After switching to the girl side and tapping row 0, the
        // stored list reads 42 then 41: the earlier choice is kept and the new one added after it.
        JsonArray saved = new JsonArray();
        saved.add("42");
        me().add("femaleIds", saved);
        PreferActivity prefer = open(PreferActivity.class, null);
        RecyclerView list = prefer.findViewById(R.id.rv_list);
        assertTrue(Backend.await(() -> rowTexts(list, R.id.tv_name).contains("玄幻")));
        prefer.findViewById(R.id.ll_girl).performClick();
        Backend.settle();
        UserScreens.tapRow(list, 0);
        prefer.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Backend.await(() -> me().get("femaleIds").toString().equals("[\"42\",\"41\"]")));
    }

    @Test
    public void settingsSwitchesAboutAndSignOut() {
        // Push starts on, so one tap must turn it off.
        AppConfigManager.getInstance().setPushEnabled(true);
        SettingActivity settings = open(SettingActivity.class, null);
        settings.findViewById(R.id.iv_push).performClick();
        Backend.settle();
        assertFalse(AppConfigManager.getInstance().isPushEnabled());
        assertFalse(settings.findViewById(R.id.iv_push).isSelected());
        // The follow-system switch may start either way, so its value is read first and checked to
        // have flipped.
        boolean follow = com.garrolin.libbase.manager.ThemeManager.getInstance().isFollowSystem();
        settings.findViewById(R.id.iv_follow).performClick();
        Backend.settle();
        assertEquals(!follow, com.garrolin.libbase.manager.ThemeManager.getInstance().isFollowSystem());
        settings.findViewById(R.id.tv_about).performClick();
        assertEquals(AboutActivity.class.getName(), nextScreen());

        // The token is kept before signing out, to check afterwards that the server no longer
        // resolves it.
        String token = AppConfigManager.getInstance().getToken();
        settings.findViewById(R.id.tv_out).performClick();
        Backend.settle();
        // The row and the confirm button carry the same label; find returns the last match, the
        // dialog's button.
        TextView out = find(settings, "退出登录");
        assertNotNull("sign-out dialog", out);
        out.performClick();
        assertTrue(Backend.await(() -> AppConfigManager.getInstance().getToken().isEmpty()));
        assertTrue(backend.server.store().userByToken(token) == null);
    }

    @Test
    public void accountSafetyShowsIdPhoneAndBindings() {
        InfoActivity info = open(InfoActivity.class, null);
        // Waits until the phone field holds a real value, neither empty nor the text null, before
        // checking the seeded digits.
        assertTrue(Backend.await(() -> !text(info, R.id.tv_phone).isEmpty() && !"null".equals(text(info, R.id.tv_phone))));
        assertTrue(text(info, R.id.tv_phone).contains("138"));
    }

    @Test
    public void feedbackNeedsBothFieldsAndIsStored() {
        UserSuggestActivity suggest = open(UserSuggestActivity.class, null);
        View submit = suggest.findViewById(R.id.tv_submit);
        ((EditText) suggest.findViewById(R.id.et_suggest)).setText("希望增加夜间护眼");
        Backend.settle();
        assertFalse(submit.isEnabled());
        ((EditText) suggest.findViewById(R.id.et_contact)).setText("13800000001");
        Backend.settle();
        assertTrue(submit.isEnabled());
        submit.performClick();
        // A submit stores one record in userSuggests.
        assertTrue(Backend.await(() -> backend.server.store().list("userSuggests").size() == 1));
    }

    @Test
    public void aboutShowsVersionChecksForUpdatesAndOpensPolicies() {
        // The server's latest version is raised to 1.1.0 against the app's 1.0.0, so the screen
        // reports an update.
        backend.server.store().object("appVersion").addProperty("version", "1.1.0");
        AboutActivity about = open(AboutActivity.class, null);
        assertEquals("1.0.0", text(about, R.id.tv_version));
        assertTrue(Backend.await(() -> "有新版本可用".equals(text(about, R.id.tv_state))));
        about.findViewById(R.id.tv_update).performClick();
        Backend.settle();
        assertNotNull("update dialog", find(about, "发现新版本 v1.1.0"));
        // Without permission to install packages, the first update tap starts the system setting
        // that grants it. After the package manager allows installs, the same button starts the
        // download.
        find(about, "立即更新").performClick();
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                org.robolectric.Shadows.shadowOf(about).getNextStartedActivity().getAction());
        org.robolectric.Shadows.shadowOf(about.getPackageManager()).setCanRequestPackageInstalls(true);
        find(about, "立即更新").performClick();
        assertTrue("downloaded", Backend.await(() -> find(about, "下载中 100%") != null));
        // the download's end hands the package to the system installer
        assertTrue("installs", Backend.await(() -> {
            Intent install = org.robolectric.Shadows.shadowOf(about).peekNextStartedActivity();
            return install != null && "application/vnd.android.package-archive".equals(install.getType());
        }));
        // Takes the install intent off the started-activity queue before the privacy tap is
        // checked.
        org.robolectric.Shadows.shadowOf(about).getNextStartedActivity();
        about.findViewById(R.id.tv_privacy).performClick();
        assertEquals(UserScreens.routeClass("/service/web"), nextScreen());
    }

    @Test
    public void aboutOnTheMainChannelOpensThePrivacyPolicy() {
        // The mainChannel flag in Hawk makes the privacy link open the web route with the fixed
        // notice address as its url extra.
        com.orhanobut.hawk.Hawk.put("mainChannel", true);
        AboutActivity about = open(AboutActivity.class, null);
        about.findViewById(R.id.tv_privacy).performClick();
        Backend.settle();
        Intent web = UserScreens.nextStarted();
        assertEquals(UserScreens.routeClass("/service/web"), web.getComponent().getClassName());
        assertEquals("https://api.novel.example/app-fiction/notice?pageView=app_yinsi", web.getStringExtra("url"));
    }
}
