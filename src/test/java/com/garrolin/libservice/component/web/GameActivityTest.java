/*
 * Navigates to the game route through ARouter with a relative url, takes the started intent and
 * builds GameActivity from it. The test then checks four things: the web view loads the url under
 * the backend's h5 path, it exposes the AndroidWebView bridge, a received page title is copied
 * into the title bar, and a click on the bar's left icon finishes the activity.
 */
package com.garrolin.libservice.component.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.libservice.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import testing.Backend;

/**
 * /service/game opens the H5 page under its title bar, which takes the page's
 * title; the page has the same JS bridge; the bar's back closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    @Rule
    public Backend backend = new Backend();

    @Test
    public void opensThePageUnderATitleBarThatBackCloses() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/service/game").withString("url", "index.html").navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();

        WebView webView = WebActivityTest.find(game.findViewById(R.id.contentLayout), WebView.class);
        // The relative "index.html" is resolved against the backend base url plus "h5/".
        assertEquals(backend.server.baseUrl() + "h5/index.html", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getJavascriptInterface("AndroidWebView"));

        // the page's <title> arrives through the web view's chrome client
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "活动中心");
        TextView title = game.findViewById(R.id.barView).findViewById(R.id.tv_title);
        assertEquals("活动中心", title.getText().toString());

        // The left icon inside the title bar acts as back, and clicking it must finish the
        // activity.
        game.findViewById(R.id.iv_left).performClick();
        assertTrue(game.isFinishing());
    }
}
