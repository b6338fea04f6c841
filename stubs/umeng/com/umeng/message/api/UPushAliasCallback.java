// Stand-in for Umeng push's alias callback (vendor SDK, no registry here).
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
