/*
 * Checks that the application declared in the manifest has done its start-up work: it is the
 * running application, it is the base library's context, the key-value store is built, and routes
 * from both the start module and the home module resolve to their activities.
 */
package com.garrolin.rb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrolin.apphome.ui.activity.HomeActivity;
import com.garrolin.libbase.base.application.BaseApplication;
import com.orhanobut.hawk.Hawk;
import com.pritemex.rwxs.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void theManifestApplicationStartsTheBaseLibrariesAndEveryModulesRoutes() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getContext());
        assertTrue(Hawk.isBuilt());
        // A route that resolves to its activity shows that this module's route table was loaded at
        // start-up.
        assertEquals(SplashActivity.class, destination("/service/welcome"));
        assertEquals(HomeActivity.class, destination("/home/home"));
    }

    /**
     * LogisticsCenter.completion fills in the postcard's destination from the loaded route table
     * without starting any activity.
     */
    private static Class<?> destination(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        return postcard.getDestination();
    }
}
