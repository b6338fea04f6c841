/*
 * Checks that values set on the theme, account and device managers are read back from Hawk storage
 * after Hawk is torn down and rebuilt. Each test writes through the manager singletons, calls
 * restart, and asserts through the same instances. Passing therefore depends on the getters
 * reading storage on each call. The first test shows this further by clearing storage and seeing
 * the defaults come back.
 */
package com.garrolin.libbase.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Theme, account and device settings are read back from storage after a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerPersistenceTest {

    /** Drops Hawk's state and builds it again from the stored preferences, as a new process does. */
    private static void restart() {
        // Destroying comes before init so that the rebuilt Hawk has to load what was stored.
        Hawk.destroy();
        Hawk.init(RuntimeEnvironment.getApplication()).build();
    }

    @Test
    public void themeSettingsSurviveARestart() {
        ThemeManager theme = ThemeManager.getInstance();
        assertFalse(theme.isNight());
        theme.setNightMode(true);
        theme.setChannel("35");
        theme.setListLayout(true);
        theme.setSortByUpdate(true);
        theme.setUseTtAd(false);
        theme.setAlbumPermissionTipShown();

        restart();

        assertTrue(theme.isNight());
        assertFalse(theme.isWhiteTheme());
        // Reading the raw key ties the night setting to the "modeNight" storage key.
        assertTrue(Hawk.get("modeNight", false));
        assertEquals("35", theme.getChannel());
        // The channel set through the theme manager is also what the app config manager reports.
        assertEquals("35", AppConfigManager.getInstance().getChannel());
        assertTrue(theme.isListLayout());
        assertTrue(theme.isSortByUpdate());
        assertFalse(theme.isUseTtAd());
        assertFalse(theme.needAlbumPermissionTip());

        // The values come from storage, not from memory.
        Hawk.deleteAll();
        // After deleteAll the getters return their defaults, false and an empty string, so they
        // read storage rather than a cached field.
        assertFalse(theme.isNight());
        assertEquals("", theme.getChannel());
    }

    @Test
    public void accountSurvivesARestartUntilLogout() {
        AccountIdManager account = AccountIdManager.getInstance();
        assertFalse(account.isLogin());
        AppConfigManager.getInstance().setToken("token-1");
        AppConfigManager.getInstance().setUserId("42");
        account.setAccountId(7);
        account.setGiftClosed();
        DeviceManager.getInstance().setAndroidId("android-1");

        restart();

        assertTrue(account.isLogin());
        assertEquals("token-1", account.getToken());
        assertEquals(7, account.getAccountId());
        assertTrue(account.isGiftClosed());
        assertEquals("android-1", AppConfigManager.getInstance().getDeviceNo());
        // Once an oaid is set, the device number reported is the oaid instead of the Android id
        // that was set before.
        DeviceManager.getInstance().setOaid("00000000-oaid");
        assertEquals("00000000-oaid", DeviceManager.getInstance().getDeviceNo());

        // Logout must clear the stored values, because they are checked again only after a
        // restart.
        account.logout();
        restart();

        assertFalse(account.isLogin());
        assertEquals(0, account.getAccountId());
        assertEquals("", AppConfigManager.getInstance().getUserId());
    }
}
