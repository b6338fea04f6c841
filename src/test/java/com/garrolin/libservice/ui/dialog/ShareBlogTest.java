/*
 * Shows the share dialog over a themed host activity, taps two share targets and checks what each
 * tap produces. The first tap checks the toast, the confirm callback and the closed dialog. The
 * private share link is then read by reflection and each query value is decrypted with the
 * server's content key. A second dialog with no listener checks the toast for the other target.
 */
package com.garrolin.libservice.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garrolin.libbase.base.dialog.BaseBottomDialog;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.manager.DeviceManager;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libbase.util.crypto.CryptoUtils;
import com.garrolin.libservice.R;
import com.garrolin.libservice.component.web.WebActivityTest;
import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.util.dialog.DialogHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testing.Backend;

/**
 * Sharing a post builds the share link with each value encrypted under the content
 * key and hands it to the share SDK, which here has no app installed: WeChat and QQ are reported
 * missing, the share is still handed over (the SDK answers cancelled) and the dialog closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBlogTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void sharesAnEncryptedLinkAndReportsTheMissingApps() throws Exception {
        // The activity is built without being set up, so that the theme can be applied before
        // onCreate inflates the dialog's themed views.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(com.garrolin.libbase.R.style.MyTheme_Day);
        Activity host = controller.setup().get();
        // The fixed device id and user id are the values the link is later expected to carry in
        // encrypted form.
        DeviceManager.getInstance().setAndroidId("a1b2c3d4e5f60718");
        AppConfigManager.getInstance().setUserId("9003");
        Blog blog = new Blog();
        blog.setPostId(77);
        blog.setNickName("读书人");
        // The avatar URL points at the in-process backend, so loading the image needs no outside
        // host.
        blog.setUserImgUrl(backend.server.baseUrl() + "images/draw/1001-2.png");
        blog.setPostContent("今天读完了 长夜书铺");
        List<String> confirmed = new ArrayList<>();
        ShareBlogDialog dialog = new ShareBlogDialog(host, blog, host, new BaseBottomDialog.OnCommonListener() {
            @Override
            public void onConfirm() {
                confirmed.add("share");
            }

            @Override
            public void onCancel() {
            }
        });
        // The dialog is shown through the helper and the main looper is run, so that its views
        // exist before findViewById.
        DialogHelper.showDialog(host, dialog);
        shadowOf(Looper.getMainLooper()).idle();

        TextView wx = dialog.findViewById(R.id.tv_wx);
        assertTrue(wx.isShown());
        wx.performClick();
        // Advancing the clock by one second lets delayed work such as the toast and the SDK's
        // answer run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("请安装微信", WebActivityTest.latestToast());
        // The confirm callback still runs once even though the share target's app is missing.
        assertEquals(1, confirmed.size());
        assertFalse(wx.isShown());

        Field field = ShareBlogDialog.class.getDeclaredField("shareUrl");
        field.setAccessible(true);
        Uri link = Uri.parse((String) field.get(dialog));
        // Only scheme, authority and path are compared, so the encrypted query does not take part
        // in the base URL check.
        assertEquals(ServerConfig.get().getUrlShare() + "/entrance/posts", link.getScheme() + "://" + link.getAuthority() + link.getPath());
        String key = ServerConfig.get().getKey();
        assertEquals("77", CryptoUtils.decrypt(link.getQueryParameter("postId"), key));
        assertEquals("a1b2c3d4e5f60718", CryptoUtils.decrypt(link.getQueryParameter("deviceNo"), key));
        assertEquals("9003", CryptoUtils.decrypt(link.getQueryParameter("shareUserId"), key));
        // The os value decrypts to "1" for this platform.
        assertEquals("1", CryptoUtils.decrypt(link.getQueryParameter("os"), key));

        // Clears earlier toasts so that latestToast reports only the second dialog's message.
        ShadowToast.reset();
        // A null listener is passed, which shows that a share goes through when no confirm
        // callback is set.
        ShareBlogDialog again = new ShareBlogDialog(host, blog, host, null);
        DialogHelper.showDialog(host, again);
        shadowOf(Looper.getMainLooper()).idle();
        again.findViewById(R.id.tv_qq).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("请安装QQ", WebActivityTest.latestToast());
    }
}
