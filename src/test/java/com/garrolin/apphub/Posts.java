package com.garrolin.apphub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrolin.apphome.ui.activity.HomeActivity;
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
 * What the post tests share: the signed-in reader, the home screen's community tab, the screen a
 * tap opened, and finding and tapping what is on screen.
 */
final class Posts {
    static final String USER_ID = "10001";

    private Posts() {
    }

    static void signIn(BackendServer server) {
        try {
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        JsonObject user = server.store().find("users", "userId", USER_ID);
        AppConfigManager.getInstance().setToken(server.store().signIn(user));
        AppConfigManager.getInstance().setUserId(USER_ID);
    }

    /** The home screen on its community tab, the default channel's feed loaded. */
    static HomeActivity community() {
        // the shelf's popup was seen today (Hawk lives on across tests): only the home screen's comes
        com.orhanobut.hawk.Hawk.put("actionShell", System.currentTimeMillis());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(com.garrolin.apphome.R.id.tv_community).performClick();
        // the home screen's popup comes first (slow on a busy machine): waited for, the loop below closes it
        Backend.await(() -> {
            settle(home);
            return popup(home) != null;
        });
        // a signed-in reader may be greeted by a popup first: the reader closes it
        if (!Backend.await(() -> {
            settle(home);
            if (popup(home) != null) popup(home).dismiss();
            return text(home, "（20）", true) != null;
        })) {
            throw new AssertionError("feed not shown; popup " + popup(home));
        }
        return home;
    }

    /** Starts the screen the app asked for last (routes start from the application). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow() {
        Intent[] next = new Intent[1];
        Backend.await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (next[0] == null) throw new AssertionError("no screen opened");
        try {
            Class<T> screen = (Class<T>) Class.forName(next[0].getComponent().getClassName());
            T activity = Robolectric.buildActivity(screen, next[0]).setup().get();
            settle(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the image picker (the Matisse replacement) the screen opened with a fresh picture. */
    static void pickImage(Activity activity) throws java.io.IOException {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!com.zhihu.matisse.ui.MatisseActivity.class.getName().equals(picker.getComponent().getClassName())) throw new AssertionError(picker);
        java.io.File image = java.io.File.createTempFile("pick", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", image);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                com.zhihu.matisse.ui.MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(image.getPath()))));
    }

    /** The image url the server stored points to an upload on the storage stand-in (which is then removed). */
    static boolean uploaded(String url) throws java.io.IOException {
        String host = com.garrolin.libservice.helper.manager.PathManager.getInstance().getFileHost();
        return url.startsWith(host + "upload/") && java.nio.file.Files.deleteIfExists(java.nio.file.Paths.get("stubs/server/files", url.substring(host.length())));
    }

    static void settle(Activity activity) {
        for (int i = 0; i < 3; i++) {
            Backend.settle();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
        }
    }

    static boolean shows(Activity activity, String text) {
        return Backend.await(() -> {
            settle(activity);
            return text(activity, text, true) != null;
        });
    }

    /** Taps a view (ButterKnife's debounce let through) and lets the app answer. */
    static void tap(Activity activity, View view) {
        if (view == null) throw new AssertionError("nothing to tap");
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

    static void tap(Activity activity, int id) {
        tap(activity, view(activity, id));
    }

    static void tapText(Activity activity, String text) {
        tap(activity, text(activity, text, false));
    }

    /** The popup on top, or null. */
    static BasePopupView popup(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof BasePopupView) return (BasePopupView) decor.getChildAt(i);
        }
        return null;
    }

    private static View front(Activity activity) {
        View popup = popup(activity);
        return popup != null ? popup : activity.getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T view(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(front(activity), v -> v.getId() == id && shown(v), found);
        return found.isEmpty() ? null : (T) found.get(0);
    }

    /** The post feed on screen (the channel pages beside it have an rvList too). */
    static RecyclerView feed(Activity activity) {
        List<View> found = new ArrayList<>();
        collect(front(activity), v -> v.getId() == R.id.rvList && shown(v)
                && ((RecyclerView) v).getAdapter() instanceof com.garrolin.apphub.ui.adapter.BlogAdapter
                && v.getGlobalVisibleRect(new android.graphics.Rect()), found);
        return found.isEmpty() ? null : (RecyclerView) found.get(0);
    }

    /** A shown text view in front with this text (or containing it). */
    static TextView text(Activity activity, String text, boolean part) {
        List<View> found = new ArrayList<>();
        collect(front(activity), v -> v instanceof TextView && shown(v) && (part
                ? ((TextView) v).getText().toString().contains(text)
                : text.equals(((TextView) v).getText().toString().trim())), found);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    /** A text view under root whose text contains this. */
    static TextView textIn(View root, String part) {
        List<View> found = new ArrayList<>();
        collect(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(part), found);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    /** The row of a list showing this text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            List<View> found = new ArrayList<>();
            collect(list.getChildAt(i), v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text), found);
            if (!found.isEmpty()) return list.getChildAt(i);
        }
        return null;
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

    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast with this text (utilcode's toasts carry it in their own view; they go to this test's application). */
    static boolean toastSays(String text) {
        return Backend.await(() -> {
            android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
            return toast != null && (text.equals(toast()) || (toast.getView() != null && textIn(toast.getView(), text) != null));
        });
    }
}
