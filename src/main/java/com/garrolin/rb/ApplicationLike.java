/*
 * Module lifecycle hook: onCreate registers the "service" route group with BaseApplication, and
 * onStop does nothing.
 */
package com.garrolin.rb;

import com.garrolin.libbase.base.application.BaseApplication;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;

/**
 * Starts this module: its routes ("/service/...") become reachable.
 */
public class ApplicationLike implements IApplicationLike {
    @Override
    public void onCreate() {
        BaseApplication.addRouteGroup("service");
    }

    @Override
    public void onStop() {}
}
