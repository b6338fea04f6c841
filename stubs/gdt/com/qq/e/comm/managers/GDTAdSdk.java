// Stand-in for GDT's SDK entry (Tencent ad SDK, no registry here): nothing to start.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
    }
}
