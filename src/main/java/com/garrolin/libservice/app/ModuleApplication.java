/*
 * Abstract ServiceApplication base whose subclasses must answer isModuleEnabled for a given
 * string.
 */
package com.garrolin.libservice.app;

import com.garrolin.libservice.ServiceApplication;

public abstract class ModuleApplication extends ServiceApplication {


    /**
     * 是否需要激活该组件
     */
    public abstract boolean isModuleEnabled(String s);

}
