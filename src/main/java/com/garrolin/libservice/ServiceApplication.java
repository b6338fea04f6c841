package com.garrolin.libservice;

import com.garrolin.libbase.base.application.BaseApplication;

/**
 * The application of the app and its modules: the base application with the shared services.
 */
public abstract class ServiceApplication extends BaseApplication {
}
