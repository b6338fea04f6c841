package com.garrolin.libbase.base.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.hawk.Hawk;
import com.scwang.smart.refresh.header.FalsifyFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.util.Map;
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
        indexRouterServices();
        ARouter.init(this);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MaterialHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new FalsifyFooter(context));
    }

    /**
     * ARouter's own services (the interceptor service every navigation goes through) have their
     * table in arouter-api; no APK is scanned for it, so it is put in ARouter's index before init.
     */
    @SuppressWarnings("unchecked")
    private static void indexRouterServices() {
        try {
            Field groups = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
            groups.setAccessible(true);
            new ARouter$$Root$$arouterapi().loadInto((Map<String, Class<? extends IRouteGroup>>) groups.get(null));
            // the app's services found by type (the JSON service withObject uses)
            Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex");
            providers.setAccessible(true);
            ((com.alibaba.android.arouter.facade.template.IProviderGroup) Class.forName("com.alibaba.android.arouter.routes.ARouter$$Providers$$app")
                    .getDeclaredConstructor().newInstance()).loadInto((Map<String, com.alibaba.android.arouter.facade.model.RouteMeta>) providers.get(null));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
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
