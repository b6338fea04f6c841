// Stand-in for the Aliyun OSS Android SDK (object storage upload; no registry serves it here).
// A failure on the client side (no connection, unreadable file, no credentials).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
