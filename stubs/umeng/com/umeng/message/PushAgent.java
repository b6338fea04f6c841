// Stand-in for Umeng push's PushAgent (vendor SDK, no registry here): no push service; alias
// requests are answered at once as not done.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushAliasCallback;

public class PushAgent {
    private static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void setAlias(String alias, String type, UPushAliasCallback callback) {
        callback.onMessage(false, "push service not available");
    }

    public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        callback.onMessage(false, "push service not available");
    }
}
