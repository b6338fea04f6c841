/*
 * Unchecked exception that carries a response code beside its message. The code is the server's
 * error code, or NETWORK_ERROR when no answer arrived, and getResponseCode reads it back.
 */
package com.garrolin.libbase.exceptions;

/**
 * 请求失败：服务端返回的错误码与信息，或网络错误（NETWORK_ERROR）。
 */
public class ServerException extends RuntimeException {
    /** 网络不通、超时等，请求没有得到服务端的回答 */
    public static final int NETWORK_ERROR = 16384;

    private final int responseCode;

    public ServerException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
