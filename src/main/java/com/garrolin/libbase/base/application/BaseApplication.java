package com.garrolin.libbase.base.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.header.FalsifyFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;

/**
 * The application every module runs in: it sets up the libraries that the modules use without
 * setting them up themselves (utilcode, Hawk, ARouter, SmartRefreshLayout's defaults).
 */
public abstract class BaseApplication extends Application {
    /** Package of the route tables that ARouter's route processor generates. */
    private static final String ROUTE_TABLES = "com.alibaba.android.arouter.routes.ARouter$$Group$$";
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * 版本名
     */
    public abstract String getVersionName();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initCore();
    }

    /**
     * Libraries first, so that every module initialised after this finds them ready.
     */
    protected void initCore() {
        Utils.init(this);
        Hawk.init(this).build();
        ARouter.init(this);
        initRouterService();
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MaterialHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new FalsifyFooter(context));
    }

    /**
     * ARouter looks up its interceptor service (which every navigation goes through) at init, from
     * its own route group "arouter"; with no APK scanned that group is unknown then. Add it and set
     * the service that init could not find.
     */
    private static void initRouterService() {
        if (addRouteGroup("arouter")) {
            try {
                Field service = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("interceptorService");
                service.setAccessible(true);
                service.set(null, ARouter.getInstance().build("/arouter/service/interceptor").navigation());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Adds one route group ("/group/...") from its generated table, so routes resolve without
     * ARouter scanning an installed APK. A group with no route in the build has no table.
     *
     * @param group the first segment of the group's paths
     * @return whether the group was added
     */
    public static boolean addRouteGroup(String group) {
        try {
            IRouteGroup table = (IRouteGroup) Class.forName(ROUTE_TABLES + group).getDeclaredConstructor().newInstance();
            return ARouter.getInstance().addRouteGroup(table);
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }
}
