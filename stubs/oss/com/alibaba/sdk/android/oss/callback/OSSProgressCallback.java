// Stand-in for the Aliyun OSS Android SDK (object storage upload; no registry serves it here).
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
