/*
 * Opens the image preview screen the way the app does: GPreviewBuilder gets two images with the
 * same URL served by the test backend and starts at the second. The started intent is captured
 * from the host activity and used to build the preview activity, whose pager, index label and
 * photo view are then checked. A long press brings up a save option, found by searching the whole
 * window. The option is cancelled, then a tap must finish the activity.
 */
package com.garrolin.libservice.component.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrolin.libservice.R;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.previewlibrary.GPreviewBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testing.Backend;

/**
 * Tapping an image (as the comment and illustration views do) opens the full-screen
 * preview at that image; a long press offers saving it; a tap closes the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void opensFullScreenLongPressOffersSavingTapCloses() throws Exception {
        // the click throttle keeps the last click of earlier tests in this JVM (their clock was another)
        Field lastClick = LoginManager.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        // Reflection reaches the private field on the singleton, and writing zero resets the last
        // recorded click time before the taps below.
        lastClick.setLong(LoginManager.getInstance(), 0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String url = backend.server.baseUrl() + "images/draw/1001-2.png";
        List<ImagePreview> images = new ArrayList<>();
        images.add(new ImagePreview(url));
        images.add(new ImagePreview(url));
        GPreviewBuilder.from(host)
                .setData(images)
                .setSingleFling(true)
                .setUserFragment(PreviewFragment.class)
                .setDrag(true)
                .setCurrentIndex(1)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .to(PreviewActivity.class)
                .start();
        // Under Robolectric, start only records the intent, so the preview activity is built from
        // it by hand below.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();

        View pager = preview.findViewById(R.id.viewPager);
        View root = preview.getWindow().getDecorView();
        assertEquals(root.getWidth(), pager.getWidth());
        // With two images and a current index of 1, the number indicator counts from one over the
        // total and reads "2/2".
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_index)).getText().toString());
        View photo = preview.findViewById(R.id.photoView);
        assertTrue(photo.isShown());

        // The option sheet appears through the main looper, so the queue is drained before the
        // option is searched for.
        photo.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView save = text(root, "保存图片");
        assertNotNull("save offered", save);
        text(root, "取消").performClick();
        // A second of looper time lets the sheet finish closing, so its text is no longer shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // text returns only views that are shown, so null means the option is gone or hidden.
        assertTrue(text(root, "保存图片") == null);

        photo.performClick();
        assertTrue(preview.isFinishing());
    }

    /**
     * Depth-first search for a shown TextView whose text equals the given string exactly. It
     * returns the first such view in child order, or null.
     */
    private static TextView text(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
