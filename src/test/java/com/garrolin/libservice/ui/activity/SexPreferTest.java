/*
 * Opens the reading preference screen through its route and follows where each button leads. Both
 * tests depend on the click guards reset in setUp, on a signed-in token for the backend call, and
 * on next() polling the shadow application for the activity that gets started.
 */
package com.garrolin.libservice.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libservice.R;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import testing.Backend;

/**
 * The reading preference /service/sex_prefer. Picking boy enables done; done sends
 * the choice to the backend and goes on to the category preferences; skip goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class SexPreferTest {
    @Rule
    public Backend backend = new Backend();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // both click guards are process-wide; an earlier test's last click must not block these
        Field lastClick = LoginManager.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(LoginManager.getInstance(), 0);
        // The debouncer's static flag is cleared on every click and set back later, so a click
        // from an earlier test could leave it cleared and drop every click here.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Each call starts a new screen from the route's intent, so the skip check at the end gets a
     * new screen with no choice made on it.
     */
    private SexPreferActivity open() {
        ARouter.getInstance().build("/service/sex_prefer").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SexPreferActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SexPreferActivity.class, intent).setup().get();
    }

    /**
     * Polls for up to 10 s. It returns null when nothing was started, so the caller's assertEquals
     * reports a null class name instead of throwing a NullPointerException.
     */
    private String next() {
        Intent[] started = new Intent[1];
        Backend.await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0] == null ? null : started[0].getComponent().getClassName();
    }

    @Test
    public void boySubmitsAndGoesOnSkipGoesHome() {
        // The stored user record is kept in a variable so that preferSex can be read from it after
        // done has sent the choice.
        JsonObject user = backend.server.store().find("users", "userId", "10001");
        // signIn issues a backend token for user 10001. Storing it with the user id makes the
        // preference request count as that user's.
        AppConfigManager.getInstance().setToken(backend.server.store().signIn(user));
        AppConfigManager.getInstance().setUserId("10001");

        SexPreferActivity screen = open();
        TextView done = screen.findViewById(R.id.tv_done);
        assertFalse(done.isEnabled());
        screen.findViewById(R.id.ll_boy).performClick();
        // Lets the click's queued work finish before the done button's state and text are read.
        Backend.settle();
        assertTrue(done.isEnabled());
        assertEquals("原来你是帅气的小哥哥!", done.getText().toString());
        done.performClick();
        // Class names are compared as strings because the preference and home screens are in other
        // modules.
        assertEquals("com.garrolin.appuser.ui.activity.PreferActivity", next());
        assertEquals("1", user.get("preferSex").getAsString());

        open().findViewById(R.id.tv_skip).performClick();
        assertEquals("com.garrolin.apphome.ui.activity.HomeActivity", next());
    }
}
