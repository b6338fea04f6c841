// Stand-in for Pangle's ad manager (ad SDK, no registry here).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
