/*
 * Lifecycle hook for this component: on create it adds the "read" route group to BaseApplication,
 * and on stop it does nothing, so the group stays registered.
 */
package com.garrolin.appread;

import com.garrolin.libbase.base.application.BaseApplication;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;

/**
 * Starts this module: its routes ("/read/...") become reachable.
 */
public class ApplicationLike implements IApplicationLike {
    @Override
    public void onCreate() {
        BaseApplication.addRouteGroup("read");
    }

    @Override
    public void onStop() {}
}
