/*
 * Plays the launch as a user sees it. ThemeManager flags, the android id and the in-process
 * backend are set up before each SplashActivity is built, and then the test waits on what the user
 * would see. Visible texts are found by walking the view tree. Started screens are read from the
 * activity's shadow, and backend effects are polled for in the server's store. The last test
 * builds the home screen directly and switches tabs by tapping and by posting bus events.
 */
package com.pritemex.rwxs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolin.apphome.R;
import com.garrolin.apphome.ui.activity.HomeActivity;
import com.garrolin.libbase.manager.ThemeManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libservice.helper.bus.EventBus2;
import com.pritemex.rwxs.ui.activity.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import testing.Backend;

/**
 * The start as a user meets it: consent on first launch, activation against the backend, the
 * server's splash ad with its skip countdown, the device-id tip, and the home screen's tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public Backend backend = new Backend();

    /**
     * Stores the id under the ANDROID_ID key in the shadowed settings, which sets the device id
     * the splash reads when it is built.
     */
    private static void setAndroidId(String id) {
        Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    private static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for the first visible TextView whose text is exactly this string. It
     * returns null when none matches, so a missing label makes the caller's performClick throw.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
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

    /**
     * Returns null when nothing was started, when the intent names no component, or when the named
     * class cannot be loaded.
     */
    private static Class<?> next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? null : classOf(intent);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Test
    public void firstLaunchAsksConsentRefusingAsksAgainAcceptingStartsSdksAndActivates() {
        setAndroidId("a1b2c3d4e5f60718");
        // Clearing the flag first lets the later check show that accepting consent is what starts
        // the SDKs.
        ThemeManager.getInstance().setAdSdkInited(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Refusing consent brings up the exit prompt, and its second button returns to the consent
        // text so that it can be accepted.
        text(splash, "不同意").performClick();
        assertNotNull("exit dialog", text(splash, "退出应用"));
        text(splash, "再次查看").performClick();
        text(splash, "同意").performClick();

        assertTrue(ThemeManager.getInstance().isAdSdkInited());
        assertFalse(ThemeManager.getInstance().isFirstLaunch());
        // Activation is proved by a device record with this device number appearing in the
        // backend's store.
        assertTrue("activated", Backend.await(() -> backend.server.store().find("devices", "deviceNo", "a1b2c3d4e5f60718") != null));
        assertTrue("goes on to the ad", Backend.await(() -> splash.findViewById(com.garrolin.libservice.R.id.rl_ad).isShown()));
    }

    @Test
    public void laterLaunchShowsTheServersAdWithCountdownThenHomeOnSkipOrWait() {
        setAndroidId("a1b2c3d4e5f60718");
        // A launch that is not the first one skips consent and goes straight to activation and the
        // ad.
        ThemeManager.getInstance().setFirstLaunch(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(com.garrolin.libservice.R.id.tv_skip);
        // Waits until the ad is visible and the countdown label shows its first value of five
        // seconds.
        assertTrue("ad shown", Backend.await(() -> splash.findViewById(com.garrolin.libservice.R.id.rl_ad).isShown()
                && skip.getText().toString().equals("跳过 5s")));
        // Advancing the main looper by five seconds runs the countdown to its end, and the splash
        // then starts home and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(HomeActivity.class, next(splash));
        assertTrue(splash.isFinishing());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skipAgain = again.findViewById(com.garrolin.libservice.R.id.tv_skip);
        assertTrue(Backend.await(() -> again.findViewById(com.garrolin.libservice.R.id.rl_ad).isShown()));
        // Tapping skip opens home without waiting for the countdown.
        skipAgain.performClick();
        assertEquals(HomeActivity.class, next(again));
    }

    @Test
    public void blankDeviceIdWhileLoggedOutShowsTheTip() {
        // The all-zero id stands for a blank device id in this test and the next.
        setAndroidId("0000000000000000");
        ThemeManager.getInstance().setFirstLaunch(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertNotNull(text(splash, "温馨提示"));
        assertNotNull(text(splash, "前往登录"));
        // settle waits for any requests to finish, so an empty device list shows that no
        // activation reached the backend.
        Backend.settle();
        assertTrue(backend.server.store().list("devices").isEmpty());
    }

    @Test
    public void blankDeviceIdBackFromSettingsWithAnIdActivates() {
        setAndroidId("0000000000000000");
        ThemeManager.getInstance().setFirstLaunch(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The manual setting button opens the app-details settings screen and waits for its
        // result.
        text(splash, "手动设置").performClick();
        Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // The id is changed before the result is delivered, so returning from settings finds a
        // usable id and activates even with a cancelled result.
        setAndroidId("a1b2c3d4e5f60718");
        shadowOf(splash).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue("activated", Backend.await(() -> backend.server.store().find("devices", "deviceNo", "a1b2c3d4e5f60718") != null));
        assertTrue("goes on to the ad", Backend.await(() -> splash.findViewById(com.garrolin.libservice.R.id.rl_ad).isShown()));
    }

    @Test
    public void homeTabsSwitchByTapAndByEventCodes() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View shelf = home.findViewById(R.id.tv_shelf);
        View library = home.findViewById(R.id.tv_library);
        assertTrue(shelf.isShown() && library.isShown() && home.findViewById(R.id.tv_community).isShown()
                && home.findViewById(R.id.tv_mine).isShown());
        // The shelf tab is selected on first show.
        assertTrue(shelf.isSelected());

        library.performClick();
        assertEquals(1, home.getCurrentTab());
        assertTrue(library.isSelected() && !shelf.isSelected());
        // A tab tap is also saved in ThemeManager, not only in the home screen.
        assertEquals(1, ThemeManager.getInstance().getCurrentTab());

        // Each pair is an event code posted on the bus followed by the tab index the home screen
        // must switch to. The looper is run after each post so that the event is delivered before
        // the check.
        int[][] events = {{65, 3}, {66, 2}, {19, 0}, {6, 1}};
        for (int[] event : events) {
            EventBus2.post(new EventMessage<>(event[0]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(event[1], home.getCurrentTab());
        }
    }
}
