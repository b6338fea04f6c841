// Stand-in for the Aliyun OSS Android SDK (object storage upload; no registry serves it here).
package com.alibaba.sdk.android.oss.common.auth;

public class OSSFederationToken {
    private final String tempAk;
    private final String tempSk;
    private final String securityToken;
    private final String expiration;

    public OSSFederationToken(String tempAk, String tempSk, String securityToken, String expiration) {
        this.tempAk = tempAk;
        this.tempSk = tempSk;
        this.securityToken = securityToken;
        this.expiration = expiration;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
