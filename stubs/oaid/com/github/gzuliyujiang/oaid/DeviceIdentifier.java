// Stand-in for Android-OAID's DeviceIdentifier (not served by any registry here): nothing to register.
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public class DeviceIdentifier {
    public static void register(Application application) {
    }
}
