package com.garrolin.appmsg;

import com.garrolin.libbase.base.application.BaseApplication;
import com.luojilab.component.componentlib.applicationlike.IApplicationLike;

/**
 * Starts this module: its routes ("/msg/...") become reachable.
 */
public class ApplicationLike implements IApplicationLike {
    @Override
    public void onCreate() {
        BaseApplication.addRouteGroup("msg");
    }

    @Override
    public void onStop() {}
}
