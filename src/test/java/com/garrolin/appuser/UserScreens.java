package com.garrolin.appuser;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testing.Backend;

/**
 * What the user-centre tests do on screen: follow the screen a tap opened, read texts, tap views.
 */
final class UserScreens {
    private UserScreens() {
    }

    /**
     * Signs the seeded user in as the sign-in screen would: the backend hands out a token for the
     * user, the app keeps token and user id (AppConfigManager) and the user (UserManager).
     */
    static void signIn(Backend backend, String userId) {
        com.google.gson.JsonObject user = backend.server.store().find("users", "userId", userId);
        assertNotNull("no user " + userId, user);
        String token = backend.server.store().signIn(user);
        com.garrolin.libbase.manager.AppConfigManager.getInstance().setToken(token);
        com.garrolin.libbase.manager.AppConfigManager.getInstance().setUserId(userId);
        com.garrolin.libservice.server.entity.user.User profile = new com.google.gson.Gson().fromJson(user,
                com.garrolin.libservice.server.entity.user.User.class);
        com.garrolin.libservice.helper.manager.UserManager.getInstance().saveUser(profile);
    }

    /** The backend's copy of a user. */
    static com.google.gson.JsonObject user(Backend backend, String userId) {
        return backend.server.store().find("users", "userId", userId);
    }

    /**
     * Until the sign-in and web screens are in the build, "/service/login" and "/service/web" lead
     * to probe screens, so a test sees which screen the app asked for and with what.
     */
    static void routeSignInToProbe() {
        probe("/service/login", SignInProbe.class);
        probe("/service/web", WebProbe.class);
        probe("/service/bind_phone", BindPhoneProbe.class);
    }

    private static void probe(String path, Class<?> screen) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().addRouteGroup(atlas -> {
            if (!atlas.containsKey(path)) {
                atlas.put(path, com.alibaba.android.arouter.facade.model.RouteMeta.build(
                        com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY, screen,
                        path, "service", null, -1, Integer.MIN_VALUE));
            }
        });
    }

    /** The screen class a route leads to (the real screen, or its probe while it is not built). */
    static String routeClass(String path) {
        com.alibaba.android.arouter.facade.Postcard postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path);
        com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard);
        return postcard.getDestination().getName();
    }

    /** Stands for the web screen in tests where it is not built. */
    public static class WebProbe extends Activity {
    }

    /** Stands for the phone-binding screen in tests where it is not built. */
    public static class BindPhoneProbe extends Activity {
    }

    /** Stands for the sign-in screen in tests where it is not built. */
    public static class SignInProbe extends Activity {
    }

    /**
     * ButterKnife ignores a click until the main looper has run its "enable again" task; a task
     * left over when the previous test ended would block every bound click of this one.
     */
    static void enableClicks() {
        resetRouter();
        routeSignInToProbe();
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ARouter starts once per process: later tests would navigate from the first test's
     * application and main-thread handler. Points it at this test's.
     */
    private static void resetRouter() {
        try {
            Class<?> router = Class.forName("com.alibaba.android.arouter.launcher._ARouter");
            java.lang.reflect.Field context = router.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            java.lang.reflect.Field handler = router.getDeclaredField("mHandler");
            handler.setAccessible(true);
            handler.set(null, new android.os.Handler(android.os.Looper.getMainLooper()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the app started (by ARouter, from any context), or null. */
    static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent;
    }

    /** Drops screens started so far, so the next check sees only what comes after. */
    static void forgetStarted() {
        while (nextStarted() != null) {
            // drained
        }
    }

    /** Asserts the next started screen is of the class and opens it as the system would. */
    static <A extends Activity> A follow(Class<A> expected) {
        Backend.settle();
        Intent intent = nextStarted();
        assertNotNull("no screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(expected, intent).setup().get();
        Backend.settle();
        return activity;
    }

    /** The next started screen's class name (after letting the app settle). */
    static String nextScreen() {
        Backend.settle();
        Intent intent = nextStarted();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        Backend.settle();
    }

    static String text(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull("no view " + id, view);
        if (view instanceof SuperTextView) {
            return ((SuperTextView) view).getRightString() + "";
        }
        return ((TextView) view).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of one view in each row the list shows (laid out rows only). */
    static List<String> rowTexts(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View view = row.findViewById(id);
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /** Taps the list row at the adapter position. */
    static void tapRow(RecyclerView list, int position) {
        rowTexts(list, View.NO_ID);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        holder.itemView.performClick();
        Backend.settle();
    }

    /** Taps a view inside the list row at the adapter position. */
    static void tapInRow(RecyclerView list, int position, int id) {
        rowTexts(list, View.NO_ID);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        holder.itemView.findViewById(id).performClick();
        Backend.settle();
    }

    static boolean shown(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }
}
