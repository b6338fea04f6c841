package com.garrolin.rb;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garrolin.libbase.base.application.BaseApplication;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void theManifestApplicationStartsTheBaseLibraries() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.getContext());
        assertTrue(Hawk.isBuilt());
    }
}
