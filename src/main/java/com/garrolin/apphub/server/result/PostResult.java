/*
 * Holds the isSensitive string of a post reply; isFoul is true only when it equals "1", so null
 * gives false.
 */
package com.garrolin.apphub.server.result;

import android.text.TextUtils;

public class PostResult {
    private String isSensitive;

    public String getIsSensitive() {
        return isSensitive;
    }

    public boolean isFoul() {
        return TextUtils.equals(isSensitive, "1");
    }

    public void setIsSensitive(String isSensitive) {
        this.isSensitive = isSensitive;
    }
}
