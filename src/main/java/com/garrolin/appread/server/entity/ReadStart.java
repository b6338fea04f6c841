/*
 * Read-only holder for the id of one reading session.
 */
package com.garrolin.appread.server.entity;

/**
 * 开始阅读上报的结果：本次阅读 id
 */
public class ReadStart {
    private String readId;

    public String getReadId() {
        return readId;
    }
}
