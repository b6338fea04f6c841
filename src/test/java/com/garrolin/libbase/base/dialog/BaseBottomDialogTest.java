/*
 * Shows a bottom dialog through the XPopup builder over a Robolectric activity and follows it
 * through its lifecycle. A small subclass supplies the loading layout and, in initView, searches
 * its own view tree for the progress bar, so a non-null field proves the layout was inflated
 * before initView ran. A popup callback records each lifecycle event in a list while the test
 * shows the dialog, dismisses it, shows it again and sends a back key. The list is then checked
 * for those events in order.
 */
package com.garrolin.libbase.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.garrolin.libbase.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseBottomDialogTest {

    /** A bottom dialog whose initView sees its inflated layout. */
    static class ProgressDialog extends BaseBottomDialog {
        /**
         * Stays null until initView runs, then holds the first ProgressBar found in the inflated
         * layout.
         */
        ProgressBar progress;

        ProgressDialog(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_loading;
        }

        @Override
        public void initView() {
            progress = findProgress(this);
        }

        /**
         * Depth-first search: returns the view itself if it is a ProgressBar, otherwise the first
         * match among its children in child order, or null when the subtree has none.
         */
        private static ProgressBar findProgress(View view) {
            if (view instanceof ProgressBar) return (ProgressBar) view;
            if (view instanceof android.view.ViewGroup) {
                android.view.ViewGroup group = (android.view.ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    ProgressBar found = findProgress(group.getChildAt(i));
                    if (found != null) return found;
                }
            }
            return null;
        }
    }

    @Test
    public void aBottomDialogShowsOverTheActivityAndGoesOnDismissOrBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        List<String> events = new ArrayList<>();
        ProgressDialog dialog = new ProgressDialog(activity);
        new XPopup.Builder(activity)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        events.add("created");
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        events.add("show");
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        events.add("dismiss");
                    }
                })
                .asCustom(dialog)
                .show();
        // The popup is attached and its show callback fires through the main looper, so the queue
        // is drained before any assertion.
        shadowOf(Looper.getMainLooper()).idle();

        // shown: in the activity's window, layout inflated before initView
        assertTrue(dialog.isShow());
        assertTrue(dialog.isShown());
        // The popup shares the activity decor view as its root, which means it was added into the
        // activity's own window.
        assertSame(decor, dialog.getRootView());
        assertNotNull(dialog.progress);
        assertTrue(dialog.progress.isShown());

        // No idle follows, so the assertions below require dismissal to detach the view and hide
        // the progress bar at once.
        dialog.dismiss();
        assertFalse(dialog.isShow());
        assertNull(dialog.getParent());
        assertFalse(dialog.progress.isShown());

        // shown again, back dismisses it and leaves the activity open
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShown());
        // A full back press is a down event followed by an up event sent through the decor view;
        // the popup must close and the activity must stay open.
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShow());
        assertNull(dialog.getParent());
        assertFalse(activity.isFinishing());

        // The list holds one "created" and two show/dismiss pairs, so showing the same popup again
        // brings no second creation callback.
        assertEquals(List.of("created", "show", "dismiss", "show", "dismiss"), events);
    }
}
