// Stand-in for Android-OAID's DeviceID (not served by any registry here): no vendor OAID service
// exists, so the getter hears an error and the caller goes on without an id.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {
    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID not supported on this device"));
    }
}
