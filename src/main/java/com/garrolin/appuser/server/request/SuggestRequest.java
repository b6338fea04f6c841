/*
 * Feedback request holding content and contact, both readable through getters; neither value is
 * checked for null or emptiness here.
 */
package com.garrolin.appuser.server.request;

/**
 * 意见反馈：内容与联系方式
 */
public class SuggestRequest {

    private String content;//反馈内容
    private String contact;//联系方式

    public SuggestRequest(String content, String contact) {
        this.content = content;
        this.contact = contact;
    }

    public String getContent() {
        return content;
    }

    public String getContact() {
        return contact;
    }
}
