package com.garrolin.libbase.exceptions;

/**
 * 服务器返回的错误：响应码与提示信息
 */
public class ServerException extends RuntimeException {
    private final int responseCode;

    public ServerException(int responseCode, String message) {
        super(message);
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
