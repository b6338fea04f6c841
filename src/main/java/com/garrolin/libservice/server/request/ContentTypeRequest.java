/*
 * Single-field request whose content type code is stored as an unchecked string.
 */
package com.garrolin.libservice.server.request;

/**
 * 按内容类型（"1" 小说，"2" 漫画…）
 */
public class ContentTypeRequest {
    private String contentType;

    public ContentTypeRequest(String contentType) {
        this.contentType = contentType;
    }
}
