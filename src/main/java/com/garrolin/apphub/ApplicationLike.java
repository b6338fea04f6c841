/*
 * Implements the component library's application hook: on create it registers the "community"
 * route group with BaseApplication, and on stop it does nothing.
 */
package com.garrolin.apphub;

import com.garrolin.libbase.base.application.BaseApplication;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;

/**
 * Starts this module: its routes ("/community/...") become reachable.
 */
public class ApplicationLike implements IApplicationLike {
    @Override
    public void onCreate() {
        BaseApplication.addRouteGroup("community");
    }

    @Override
    public void onStop() {}
}
