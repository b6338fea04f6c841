// Stand-in for the Aliyun OSS Android SDK (object storage upload; no registry serves it here).
// The storage service refused the request (HTTP-like status code, e.g. 403 for bad credentials).
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    private final int statusCode;

    public ServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
