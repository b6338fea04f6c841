/*
 * Exposes only the business code string, which is null when the response lacks one.
 */
package com.garrolin.libservice.server.impl.bean;

/**
 * 带业务码的应答
 */
public class CodeResult {
    private String code;

    public String getCode() {
        return code;
    }
}
