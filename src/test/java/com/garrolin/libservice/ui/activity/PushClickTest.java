package com.garrolin.libservice.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.libbase.manager.ActivityStack;
import com.garrolin.libservice.component.web.WebActivity;
import com.garrolin.libservice.server.entity.common.PopJump;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import testing.Backend;

/**
 * Tapping a push opens its target through the jump rules while the app runs;
 * when the app is not running it opens home with the jump attached and closes once home is there.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {
    private static final String BODY = "{\"extra\":{\"isJump\":\"1\",\"connType\":\"1\",\"connUrl\":\"index.html\"}}";

    @Rule
    public Backend backend = new Backend();
    private Application app;

    /** Home comes with its own part; while it is not routable, its route points at a bare activity. */
    public static class HomeStandIn extends Activity {
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private static Intent push() {
        return new Intent(RuntimeEnvironment.getApplication(), MfrMessageActivity.class).putExtra("body", BODY);
    }

    @Test
    public void opensTheTargetWhileRunningElseHomeWithTheJump() throws Exception {
        ActivityController<WebActivity> running = Robolectric.buildActivity(WebActivity.class).setup();
        MfrMessageActivity click = Robolectric.buildActivity(MfrMessageActivity.class, push()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent target = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("index.html", target.getStringExtra("url"));
        assertTrue(click.isFinishing());
        running.pause().stop().destroy();

        // not running: no screen of the app is alive (this JVM may hold screens of earlier tests)
        Field field = ActivityStack.class.getDeclaredField("activities");
        field.setAccessible(true);
        ((List<?>) field.get(ActivityStack.getInstance())).clear();
        Map<String, RouteMeta> routes = routes();
        boolean standIn = !routes.containsKey("/home/home");
        if (standIn) {
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/home/home",
                    RouteMeta.build(RouteType.ACTIVITY, HomeStandIn.class, "/home/home", "home", null, -1, -1)));
        }
        try {
            MfrMessageActivity cold = Robolectric.buildActivity(MfrMessageActivity.class, push()).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            Intent home = shadowOf(cold).getNextStartedActivity();
            assertEquals(standIn ? HomeStandIn.class.getName() : "com.garrolin.apphome.ui.activity.HomeActivity",
                    home.getComponent().getClassName());
            PopJump jump = home.getParcelableExtra("jump");
            assertEquals("1", jump.getConnType());
            assertEquals("index.html", jump.getConnUrl());
            assertTrue(cold.isFinishing());
        } finally {
            if (standIn) {
                routes.remove("/home/home");
            }
        }
    }

    /** A tap whose launch intent carries no extras at all is routed as well: the running app just closes it. */
    @Test
    public void aTapWithNoExtrasIsRoutedToo() {
        ActivityController<WebActivity> running = Robolectric.buildActivity(WebActivity.class).setup();
        MfrMessageActivity click = Robolectric.buildActivity(MfrMessageActivity.class,
                new Intent(app, MfrMessageActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(click.isFinishing());
        running.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> routes() throws Exception {
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes");
        field.setAccessible(true);
        return (Map<String, RouteMeta>) field.get(null);
    }
}
