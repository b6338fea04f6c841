package com.garrolin.apphome;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What a user sees on a screen: shown texts and views, and the screen that opened next. */
final class Screens {
    private Screens() {
    }

    /** Screens of other parts of the app, to see which one a tap opens and with what. */
    public static class NovelStandIn extends Activity {
    }

    public static class MangaStandIn extends Activity {
    }

    public static class WebStandIn extends Activity {
    }

    public static class TagStandIn extends Activity {
    }

    public static class CollectionStandIn extends Activity {
    }

    public static class ReaderStandIn extends Activity {
    }

    /**
     * ARouter is set up once a JVM and keeps the first test's application: this test's application
     * starts the screens. Other parts' routes point at the stand-ins.
     */
    static void routes() {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        standIn("/read/novel", "read", NovelStandIn.class);
        standIn("/read/manga/detail", "read", MangaStandIn.class);
        standIn("/read/read", "read", ReaderStandIn.class);
        standIn("/service/web", "service", WebStandIn.class);
        standIn("/community/tag/detail", "community", TagStandIn.class);
        standIn("/community/collection/detail", "community", CollectionStandIn.class);
    }

    private static void standIn(String path, String group, Class<? extends Activity> activity) {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                com.alibaba.android.arouter.facade.model.RouteMeta.build(com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY,
                        activity, path, group, null, -1, -1)));
    }

    /** The app's home screen on its store tab, once the channel tabs have loaded. */
    static com.garrolin.apphome.ui.activity.HomeActivity store() {
        com.garrolin.apphome.ui.activity.HomeActivity home = org.robolectric.Robolectric.buildActivity(com.garrolin.apphome.ui.activity.HomeActivity.class).setup().get();
        home.findViewById(R.id.tv_library).performClick();
        androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.vp_shop);
        org.junit.Assert.assertTrue("channels load", testing.Backend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4));
        return home;
    }

    /** Starts the screen the last tap opened, as the app would. */
    static <T extends Activity> T open(Class<T> type) {
        Intent intent = next();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The shown list whose adapter is of the given class, once it has rows. */
    static androidx.recyclerview.widget.RecyclerView list(Activity activity, Class<?> adapter) {
        androidx.recyclerview.widget.RecyclerView[] found = new androidx.recyclerview.widget.RecyclerView[1];
        testing.Backend.await(() -> {
            for (androidx.recyclerview.widget.RecyclerView v : all(activity.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class)) {
                if (v.isShown() && adapter.isInstance(v.getAdapter()) && v.getChildCount() > 0) {
                    found[0] = v;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Taps a list's row (at its adapter position) and lets the app settle. */
    static void tapRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        testing.Backend.settle();
        list.scrollToPosition(position);
        testing.Backend.settle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        testing.Backend.settle();
    }

    static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    static TextView text(View view, String text) {
        for (View v : all(view, TextView.class)) {
            if (v.isShown() && text.contentEquals(((TextView) v).getText())) {
                return (TextView) v;
            }
        }
        return null;
    }

    /** Shown texts containing the fragment. */
    static List<String> texts(View view, String part) {
        List<String> list = new ArrayList<>();
        for (View v : all(view, TextView.class)) {
            if (v.isShown() && ((TextView) v).getText().toString().contains(part)) {
                list.add(((TextView) v).getText().toString());
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (type.isInstance(view)) {
            list.add((T) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                list.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return list;
    }

    /**
     * The next screen started (ARouter starts it from the application after its interceptors ran
     * on a background thread), or null when none starts within a few seconds.
     */
    static Intent next() {
        Intent[] started = new Intent[1];
        testing.Backend.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    static String nextClass() {
        Intent intent = next();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
