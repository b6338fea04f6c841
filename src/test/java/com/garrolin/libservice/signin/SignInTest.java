/*
 * Drives the sign-in and phone-binding screens through ARouter and Robolectric. Each test reads
 * the intent that the route started from the shadow application, then builds the screen from that
 * same intent so its extras arrive. Results are checked in three places: the activity's result
 * code, the app's account managers, and the backend's own store.
 */
package com.garrolin.libservice.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libservice.R;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.garrolin.libservice.helper.manager.UserManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import login.BindPhoneActivity;
import login.SignInActivity;
import testing.Backend;

/**
 * "去登录" opens the sign-in screen (/service/login), which signs the seeded user in
 * against the backend and keeps the token and user; binding a phone (/service/bind_phone) answers
 * cancelled and changes nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public Backend backend = new Backend();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void signsInWithPhoneAndCodeAndKeepsTokenAndUser() {
        // A fresh backend and application start logged out, so toLogin must open the screen
        // instead of doing nothing.
        assertFalse(LoginManager.getInstance().isLogin());
        LoginManager.getInstance().toLogin();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());

        // setup() runs the screen through create, start and resume, so its views exist before the
        // fields are filled in.
        Activity screen = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.et_code)).setText("1234");
        screen.findViewById(R.id.tv_login).performClick();

        // The screen finishes only after the sign-in request has been answered, so this wait
        // covers the network round trip.
        assertTrue(Backend.await(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(AccountIdManager.getInstance().isLogin());
        assertEquals("10001", UserManager.getInstance().getUserId());
        assertEquals("书友10001", UserManager.getInstance().getUser().getNickName());
        assertEquals(50001, AccountIdManager.getInstance().getAccountId());
        assertEquals(500, UserManager.getInstance().getAccount().getCurrencyBalance());
        // Looks up the token the app saved in the backend's store, which shows that the saved
        // token is the one the server issued for user 10001.
        JsonObject signedIn = backend.server.store().userByToken(AppConfigManager.getInstance().getToken());
        assertNotNull(signedIn);
        assertEquals("10001", signedIn.get("userId").getAsString());
    }

    @Test
    public void bindingAPhoneAnswersCancelled() {
        ARouter.getInstance().build("/service/bind_phone").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), intent.getComponent().getClassName());

        // Only create() is run, because the bind screen finishes inside onCreate and sets its
        // result to cancelled.
        Activity screen = Robolectric.buildActivity(BindPhoneActivity.class, intent).create().get();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        // Neither the phone-bound flag nor the login state changes, since a cancelled bind leaves
        // the account untouched.
        assertFalse(UserManager.getInstance().isBindPhone());
        assertFalse(LoginManager.getInstance().isLogin());
    }
}
