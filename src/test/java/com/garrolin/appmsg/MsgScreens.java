package com.garrolin.appmsg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.appmsg.R;

import org.robolectric.RuntimeEnvironment;

import testing.Backend;

/** What the message tests look at: texts on screen, list rows, the screen opened next. */
final class MsgScreens {
    private MsgScreens() {
    }

    /** A bare activity standing for a screen of another module (reader, post, collection). */
    public static class Target extends Activity {
    }

    /** Points routes of other modules at {@link Target} so the intent they get can be read. */
    static void standIns(String... paths) {
        // ARouter takes a dynamic group only when all its paths share one group: one call a path.
        for (String path : paths) {
            String group = path.substring(1, path.indexOf('/', 1));
            ARouter.getInstance().addRouteGroup(atlas ->
                    atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, Target.class, path, group, null, -1, -1)));
        }
    }

    static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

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

    static boolean shows(Activity activity, String text) {
        return Backend.await(() -> text(activity, text) != null);
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv_list);
    }

    /** Scrolls the list to a row and returns its view. */
    static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        list.scrollToPosition(position);
        Backend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether the latest toast says this (ToastUtils puts its text in the toast's own view). */
    static boolean toastSays(String text) {
        return Backend.await(() -> {
            android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
            return toast != null && (text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) || says(toast.getView(), text));
        });
    }

    private static boolean says(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (says(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    static Intent next() {
        Intent[] started = new Intent[1];
        Backend.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }
}
