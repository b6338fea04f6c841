// Stand-in for the Aliyun OSS Android SDK (object storage upload; no registry serves it here).
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}
