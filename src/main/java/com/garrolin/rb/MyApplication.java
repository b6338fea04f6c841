/*
 * An Android-style application class that reports a fixed version name and, at creation, runs the
 * base startup before starting each feature module's ApplicationLike in a fixed order; initCore
 * just defers to the base class.
 */
package com.garrolin.rb;

import com.garrolin.libservice.ServiceApplication;

public class MyApplication extends ServiceApplication {

    @Override
    public String getVersionName() {
        return "1.0.0";
    }

    @Override
    public void onCreate() {
        // Base-class startup runs first, before any feature module is started.
        super.onCreate();

        // Initialise each feature module
        new com.garrolin.apphome.ApplicationLike().onCreate();
        new com.garrolin.appread.ApplicationLike().onCreate();
        new com.garrolin.appuser.ApplicationLike().onCreate();
        new com.garrolin.appmsg.ApplicationLike().onCreate();
        new com.garrolin.apphub.ApplicationLike().onCreate();
        // This app's own module is started after the other five.
        new com.garrolin.rb.ApplicationLike().onCreate();
    }

    @Override
    protected void initCore() {
        super.initCore();
    }
}
