// Stand-in for the Aliyun OSS Android SDK (object storage upload; no registry serves it here).
// Credentials signed by the app itself (only referenced as a type by the app).
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSCustomSignerCredentialProvider implements OSSCredentialProvider {
}
