/*
 * Module entry point. Its start hook registers the route group named user, and its stop hook is
 * empty, so nothing is unregistered when the module stops.
 */
package com.garrolin.appuser;

import com.garrolin.libbase.base.application.BaseApplication;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;

/**
 * Starts this module: its routes ("/user/...") become reachable.
 */
public class ApplicationLike implements IApplicationLike {
    @Override
    public void onCreate() {
        BaseApplication.addRouteGroup("user");
    }

    @Override
    public void onStop() {}
}
