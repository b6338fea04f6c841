package com.garrolin.appuser.shelf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.appuser.R;
import com.garrolin.libbase.manager.AppConfigManager;
import com.google.gson.JsonObject;
import com.lxj.xpopup.core.BasePopupView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;
import testing.Backend;

/**
 * What the shelf tests share: a signed-in reader, the home screen's shelf tab in a host, routes of
 * other areas recorded instead of opened, and finding and tapping what is on screen.
 */
public final class Shelves {
    /** The reader whose shelf the seed fills (stubs/server/seed/shelf.json). */
    static final String USER_ID = "10001";

    private Shelves() {
    }

    /** Signs the seeded reader in, as the app holds a sign-in: its token and user id. */
    static void signIn(BackendServer server) {
        routesToThisApp();
        JsonObject user = server.store().find("users", "userId", USER_ID);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("userId", Integer.parseInt(USER_ID));
            user.addProperty("nickName", "读者");
            server.store().list("users").add(user);
        }
        AppConfigManager.getInstance().setToken(server.store().signIn(user));
        AppConfigManager.getInstance().setUserId(USER_ID);
    }

    /** ARouter keeps the first test's application; screens opened by route go to this test's. */
    static void routesToThisApp() {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Screens of earlier tests stay subscribed to the app's event bus: only this one's fragments keep listening. */
    @SuppressWarnings("unchecked")
    static void onlyThisScreenListens(Activity activity) {
        try {
            java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((java.util.Map<Object, ?>) field.get(org.greenrobot.eventbus.EventBus.getDefault())).keySet())) {
                if (subscriber instanceof Fragment && ((Fragment) subscriber).getActivity() != activity) {
                    org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast (ToastUtils puts it in the toast's own view). */
    static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) return text;
        List<View> found = new ArrayList<>();
        if (toast.getView() != null) collect(toast.getView(), v -> v instanceof TextView, found);
        return found.isEmpty() ? text : ((TextView) found.get(0)).getText().toString();
    }

    /** Hosts one fragment, found by its route, the way the home screen hosts its tabs. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.MyTheme_Day);
            super.onCreate(savedInstanceState);
            FrameLayout content = new FrameLayout(this);
            content.setId(View.generateViewId());
            setContentView(content);
            Fragment fragment = (Fragment) ARouter.getInstance().build(getIntent().getStringExtra("route")).navigation();
            getSupportFragmentManager().beginTransaction().add(content.getId(), fragment).commitNow();
        }
    }

    /** The shelf tab of the home screen, loaded. */
    public static Host openTab(String route) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Host.class).putExtra("route", route);
        Host host = Robolectric.buildActivity(Host.class, intent).setup().get();
        settle(host);
        return host;
    }

    /** Opens a screen of this area as its route would. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle(activity);
        return activity;
    }

    /** A screen of another area, opened by route: records the intent it got. */
    public static class Elsewhere extends Activity {
    }

    /** Routes of other areas open {@link Elsewhere} (with the extras the app gives them). */
    static void recordRoutes(String... paths) {
        for (String path : paths) {
            String group = path.substring(1, path.indexOf('/', 1));
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                    RouteMeta.build(RouteType.ACTIVITY, Elsewhere.class, path, group, null, -1, Integer.MIN_VALUE)));
        }
    }

    /** The next screen the app started, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets requests finish and lays the screen out (lists bind their rows). */
    static void settle(Activity activity) {
        for (int i = 0; i < 3; i++) {
            Backend.settle();
            layout(activity);
        }
    }

    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
    }

    /** The popup on top, or null. */
    static BasePopupView popup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof BasePopupView) return (BasePopupView) decor.getChildAt(i);
        }
        return null;
    }

    /** Where the user looks: the popup on top, else the screen. */
    static View front(Activity activity) {
        View popup = popup(activity);
        return popup != null ? popup : activity.getWindow().getDecorView();
    }

    /** The shown view with this text in front, or null. */
    static TextView text(Activity activity, String text) {
        return text(front(activity), text);
    }

    static TextView text(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, v -> v instanceof TextView && shown(v) && text.equals(((TextView) v).getText().toString().trim()), found);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    /** The shown view with this id in front. */
    @SuppressWarnings("unchecked")
    static <T extends View> T view(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(front(activity), v -> v.getId() == id && shown(v), found);
        return found.isEmpty() ? null : (T) found.get(0);
    }

    /** Taps a view and lets the app answer. */
    static void tap(Activity activity, View view) {
        if (view == null) throw new AssertionError("nothing to tap");
        // ButterKnife lets the next click through once its re-enable runs on the tapped view; a view
        // that a tap takes off screen (a dialog) never runs it here.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        settle(activity);
    }

    static void tapText(Activity activity, String text) {
        TextView view = text(activity, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on screen");
        tap(activity, view);
    }

    /** The row of a list showing this text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (text(child, text) != null) return child;
        }
        return null;
    }

    /** The titles the rows of a list show (tv_title), in order. */
    static List<String> titles(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        rows.sort(java.util.Comparator.comparingInt(list::getChildAdapterPosition));
        List<String> titles = new ArrayList<>();
        for (View row : rows) {
            TextView title = row.findViewById(R.id.tv_title);
            if (title != null && title.getVisibility() == View.VISIBLE) titles.add(title.getText().toString().trim());
        }
        return titles;
    }

    static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    private interface Test {
        boolean ok(View v);
    }

    private static void collect(View root, Test test, List<? super View> out) {
        if (test.ok(root)) out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), test, out);
        }
    }
}
