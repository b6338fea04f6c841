/*
 * Drives the web screen through its ARouter route and then through the JS bridge object the
 * activity registers on its web view. open navigates with url and show extras, takes the next
 * started intent from the application and builds the activity from it. Each test checks effects
 * seen outside the activity: started intents, manager state, posted event codes, toasts and the
 * backend's stored orders. The static find and latestToast helpers are also used by other tests in
 * the package.
 */
package com.garrolin.libservice.component.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.libbase.manager.AccountIdManager;
import com.garrolin.libbase.manager.AppConfigManager;
import com.garrolin.libbase.util.event.EventMessage;
import com.garrolin.libservice.R;
import com.garrolin.libservice.helper.manager.LoginManager;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import login.SignInActivity;
import testing.Backend;

/**
 * /service/web opens a relative url under the H5 base (the backend's page); the
 * page's JS object AndroidWebView opens app screens, hands over the device JSON, pushes pages and
 * signs out; the privacy bar answers consent; member purchase and charge end unpaid through the
 * pay stand-ins; a reward video ends with no ad.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Rule
    public Backend backend = new Backend();
    /**
     * Set before each test; activities started through routing are recorded on the application, so
     * intents are read from here.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * With show false the privacy bar is gone, and with true it is on screen, as the tests below
     * check.
     */
    private WebActivity open(String url, boolean show) {
        ARouter.getInstance().build("/service/web").withString("url", url).withBoolean("show", show).navigation();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static WebView webView(WebActivity activity) {
        return find(activity.findViewById(R.id.contentLayout), WebView.class);
    }

    private static JsBridgeProxy bridge(WebActivity activity) {
        // The bridge is looked up under the name the page script uses, window.AndroidWebView.
        return (JsBridgeProxy) shadowOf(webView(activity)).getJavascriptInterface("AndroidWebView");
    }

    @Test
    public void opensTheH5PageWhoseBridgeOpensScreensAndSignsOut() throws Exception {
        AppConfigManager.getInstance().setToken("t-1");
        WebActivity web = open("index.html", false);
        String page = backend.server.baseUrl() + "h5/index.html";
        assertEquals(page, shadowOf(webView(web)).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.rl_privacy).getVisibility());
        // Fetching the page from the backend checks that the served HTML really calls into the
        // bridge by that name.
        try (InputStream in = new URL(page).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("window.AndroidWebView") && html.contains("sendParam"));
        }

        JsBridgeProxy bridge = bridge(web);
        // sendParam returns a JSON string carrying the token set above, the app version and device
        // fields.
        JSONObject param = new JSONObject(bridge.sendParam("{}"));
        assertEquals("t-1", param.getString("token"));
        assertEquals("1.0.0", param.getString("version"));
        assertTrue(param.has("deviceNo") && param.has("channel") && param.has("statusBarHeight"));

        // The params field is itself a JSON string nested inside the outer JSON, so its quotes are
        // escaped.
        bridge.appRouterPage("{\"pageType\":\"loginPage\",\"params\":\"{}\"}");
        assertEquals(SignInActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Pushing a path starts another web screen with that path as its url extra instead of
        // loading it in the current view.
        bridge.routerPushPath("{\"path\":\"index.html\"}");
        Intent pushed = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), pushed.getComponent().getClassName());
        assertEquals("index.html", pushed.getStringExtra("url"));

        // Signing out through the bridge clears the login state and also closes the web screen.
        bridge.logout("{}");
        assertFalse(AccountIdManager.getInstance().isLogin());
        assertTrue(web.isFinishing());
    }

    @Test
    public void privacyBarAnswersConsentAndRefusal() {
        // The listener is registered before either screen opens so that codes from both are
        // recorded, and unregistering in finally keeps it off the shared default bus for later
        // tests.
        Codes listener = new Codes();
        List<Integer> codes = listener.codes;
        EventBus.getDefault().register(listener);
        try {
            WebActivity agree = open("index.html", true);
            assertTrue(agree.findViewById(R.id.rl_privacy).isShown());
            agree.findViewById(R.id.tv_yes).performClick();
            // ButterKnife's click debouncing re-enables clicks through the main looper
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(agree.isFinishing());

            WebActivity refuse = open("index.html", true);
            refuse.findViewById(R.id.tv_no).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(refuse.isFinishing());
            // Only the presence of both codes among everything recorded is required, not their
            // order or which button posted which.
            assertTrue(codes.contains(121) && codes.contains(128));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void memberPurchaseAndChargeEndUnpaidAndRewardVideoFindsNoAd() throws Exception {
        // the click throttle keeps the last click of earlier tests in this JVM (their clock was another)
        Field lastClick = LoginManager.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        lastClick.setLong(LoginManager.getInstance(), 0);
        // The user is added to the backend store and signed in there, so the token set below is
        // one the backend recognises.
        JsonObject user = new JsonObject();
        user.addProperty("userId", "9002");
        backend.server.store().list("users").add(user);
        AppConfigManager.getInstance().setToken(backend.server.store().signIn(user));
        WebActivity web = open("index.html", false);
        JsBridgeProxy bridge = bridge(web);

        // The payment result arrives asynchronously, so Backend.await polls until the failure
        // toast text appears.
        bridge.payBridge("{\"comboId\":\"2\",\"payChannel\":\"4001\"}");
        assertTrue("alipay answered cancelled", Backend.await(() -> "支付失败，请重试!".equals(latestToast())));
        // Resetting the shadow toasts between steps makes each await see only the toast raised by
        // the call that follows.
        ShadowToast.reset();
        bridge.payVip("{\"gearId\":3,\"wx\":true}");
        assertTrue("wechat answered cancelled", Backend.await(() -> "支付失败，请重试!".equals(latestToast())));
        // Each purchase left one order in the backend store, and neither is marked paid.
        assertEquals(2, backend.server.store().list("orders").size());
        backend.server.store().list("orders").forEach(o -> assertFalse(o.getAsJsonObject().get("paid").getAsBoolean()));

        ShadowToast.reset();
        bridge.increaseTask("{\"taskType\":\"109\"}");
        // Any toast at all counts here, since the test only needs the reward video attempt to
        // report back.
        assertTrue("no ad", Backend.await(() -> latestToast() != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ShadowToast.reset();
        bridge.increaseTask("{\"taskType\":\"109\",\"eventType\":\"1\"}");
        assertTrue("no ad on the other platform", Backend.await(() -> latestToast() != null));
        assertFalse(web.isFinishing());
    }

    /** Hears the event codes the app posts. */
    public static class Codes {
        /**
         * Collects every posted code in arrival order, duplicates included.
         */
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(EventMessage<?> event) {
            codes.add(event.getCode());
        }
    }

    /** The text of the latest toast (the toast utility shows its own text view). */
    public static String latestToast() {
        // Null when no toast has been shown since the last reset.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with no custom view keeps its text in the shadow; one with a custom view has its
        // text read from the first TextView found in that view.
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView text = find(toast.getView(), TextView.class);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Depth-first search: returns the view itself when it is of the given type, otherwise the
     * first match in child order, or null.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
