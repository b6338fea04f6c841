// Stand-in for the Aliyun OSS Android SDK (object storage upload; no registry serves it here).
// Temporary (STS) credentials, asked for before each upload.
package com.alibaba.sdk.android.oss.common.auth;

import com.alibaba.sdk.android.oss.ClientException;

public abstract class OSSFederationCredentialProvider implements OSSCredentialProvider {
    public abstract OSSFederationToken getFederationToken() throws ClientException;
}
