/*
 * Lifecycle hook for this component. onCreate registers the route group "home" with
 * BaseApplication, and onStop does nothing.
 */
package com.garrolin.apphome;

import com.garrolin.libbase.base.application.BaseApplication;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;

/**
 * Starts this module: its routes ("/home/...") become reachable.
 */
public class ApplicationLike implements IApplicationLike {
    @Override
    public void onCreate() {
        BaseApplication.addRouteGroup("home");
    }

    @Override
    public void onStop() {}
}
