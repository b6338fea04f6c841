// Stand-in for ByteDance AppLog (analytics SDK, no registry here): collects and sends nothing.
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

public class AppLog {
    private static final IAppLogInstance INSTANCE = new IAppLogInstance() {
    };

    public static IAppLogInstance getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, InitConfig config, Activity activity) {
    }
}
