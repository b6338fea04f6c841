// Stand-in for walle's APK channel reader (not served by any registry here): the APK carries no
// channel block, so the caller's default is returned.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
