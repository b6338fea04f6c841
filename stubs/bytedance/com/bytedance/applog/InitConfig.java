// Stand-in for ByteDance AppLog's InitConfig (analytics SDK, no registry here): settings are not used.
package com.bytedance.applog;

public class InitConfig {
    public InitConfig(String appId, String channel) {
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setAutoTrackEnabled(boolean enabled) {
    }

    public void setAbEnable(boolean enabled) {
    }

    public void setLogEnable(boolean enabled) {
    }

    public void setAutoStart(boolean autoStart) {
    }
}
