package com.garrolin.appread;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.libbase.manager.AppConfigManager;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;
import testing.Backend;

/**
 * What the book-page tests share: the seeded reader signs in, rows of a list are tapped, texts and
 * toasts are read as the user sees them.
 */
final class ReadScreens {
    static final String USER_ID = "10001";

    private ReadScreens() {
    }

    /** Like Backend.await, and lets the screen's delayed work run (the looper clock moves on). */
    static boolean await(java.util.function.BooleanSupplier condition) {
        return Backend.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Signs the seeded reader in on the server and in the app. */
    static JsonObject signIn(BackendServer server) {
        JsonObject user = server.store().find("users", "userId", USER_ID);
        AppConfigManager.getInstance().setToken(server.store().signIn(user));
        AppConfigManager.getInstance().setUserId(USER_ID);
        return user;
    }

    static JsonObject account(BackendServer server) {
        return server.store().find("users", "userId", USER_ID).getAsJsonObject("account");
    }

    static int balance(BackendServer server) {
        JsonObject account = account(server);
        return account.get("currencyBalance").getAsInt() + account.get("couponBalance").getAsInt();
    }

    static void setBalance(BackendServer server, int coins, int coupons) {
        account(server).addProperty("currencyBalance", coins);
        account(server).addProperty("couponBalance", coupons);
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String text(View view) {
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
    }

    /** Lays the list out so its rows exist. */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1920));
    }

    /** The row view at an adapter position (laid out first). */
    static View row(RecyclerView list, int position) {
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            layout(list);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }

    static void tapRow(RecyclerView list, int position) {
        tap(row(list, position));
    }

    /** Taps a view as a user does: after the previous tap has settled (taps are debounced). */
    static void tap(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Text of the last toast, whether plain or with its own view. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        return findText(toast.getView());
    }

    private static String findText(View view) {
        if (view instanceof TextView) {
            return String.valueOf(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Waits for the toast and fails with the toast actually shown. */
    static boolean toastSays(String expected) {
        if (!Backend.await(() -> expected.equals(lastToast()))) {
            throw new AssertionError("toast \"" + expected + "\" expected, last was \"" + lastToast() + "\"");
        }
        return true;
    }

    /** A bare activity for routes of screens that are not in this build. */
    public static class StandIn extends Activity {
    }

    /**
     * Lets the router and the toasts use this test's application (both are set up once a JVM),
     * and points each route that has no screen in the build at a stand-in, so the intent the app
     * sends can be seen.
     */
    static void setUp(String... paths) {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        for (String path : paths) {
            try {
                com.alibaba.android.arouter.core.LogisticsCenter.completion(com.alibaba.android.arouter.launcher.ARouter.getInstance().build(path));
            } catch (RuntimeException missing) {
                String group = path.substring(1, path.indexOf('/', 1));
                com.alibaba.android.arouter.launcher.ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                        com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY,
                                StandIn.class, path, group, null, -1, -1)));
            }
        }
    }

    /**
     * From the app's start: home, the store tab, the girls' channel, the first book of its list
     * section (seeded with book 1001), the book's detail page.
     */
    static com.garrolin.appread.ui.activity.NovelActivity openBookFromStore(BackendServer server, String bookId) {
        com.garrolin.apphome.ui.activity.HomeActivity home = org.robolectric.Robolectric.buildActivity(com.garrolin.apphome.ui.activity.HomeActivity.class).setup().get();
        tap(home, com.garrolin.apphome.R.id.tv_library);
        // the girls' channel (third tab) leads its list section with the book
        androidx.viewpager.widget.ViewPager pager = home.findViewById(com.garrolin.apphome.R.id.vp_shop);
        Backend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 2);
        pager.setCurrentItem(2);
        View[] section = new View[1];
        Backend.await(() -> {
            View page = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
            return page != null && (section[0] = find(page, com.garrolin.apphome.component.library.LibraryLinearView.class)) != null;
        });
        RecyclerView list = section[0].findViewById(com.garrolin.apphome.R.id.rv_list);
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        tapRow(list, 0);
        if (!bookId.equals(started().getStringExtra("novel_id"))) {
            throw new AssertionError("the store opened another book");
        }
        return org.robolectric.Robolectric.buildActivity(com.garrolin.appread.ui.activity.NovelActivity.class, lastStarted).setup().get();
    }

    static Intent lastStarted;

    /** The pop-up of the given type the screen shows, or null. */
    static <T extends View> T popup(Activity activity, Class<T> type) {
        return type.cast(find(activity.getWindow().getDecorView(), type));
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen the app opened next (waited for), or null. */
    static Intent started() {
        Intent[] next = new Intent[1];
        Backend.await(() -> (next[0] = nextStarted()) != null);
        return lastStarted = next[0];
    }

    /** The screen the app opened next (waited for), checked to be of the given class. */
    static Intent started(Class<? extends Activity> screen) {
        Intent[] next = new Intent[1];
        Backend.await(() -> (next[0] = nextStarted()) != null);
        if (next[0] == null || !screen.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError(screen.getSimpleName() + " expected, opened " + (next[0] == null ? "none" : next[0].getComponent()));
        }
        return next[0];
    }

    /** Opens the screen the app asked for, as the system would. */
    static <T extends Activity> T follow(Class<T> screen) {
        return org.robolectric.Robolectric.buildActivity(screen, started(screen)).setup().get();
    }

    /** The screen the app asked to open next, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
