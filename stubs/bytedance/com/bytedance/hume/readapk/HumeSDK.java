// Stand-in for ByteDance's hume APK channel reader (no registry here): the APK carries no channel,
// so it answers "" and the caller keeps its own.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
