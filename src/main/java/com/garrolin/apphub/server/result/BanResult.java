/*
 * Holds the server's isMute string; isBan is true only when it equals "1", so null or any other
 * value gives false.
 */
package com.garrolin.apphub.server.result;

import android.text.TextUtils;

public class BanResult {
    private String isMute;

    public String getIsMute() {
        return isMute;
    }

    public boolean isBan() {
        return TextUtils.equals(isMute, "1");
    }

    public void setIsMute(String isMute) {
        this.isMute = isMute;
    }
}
