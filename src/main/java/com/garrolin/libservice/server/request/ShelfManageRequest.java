/*
 * One request adds or removes a whole batch of book ids, and the list is held by reference.
 */
package com.garrolin.libservice.server.request;

import java.util.List;

/**
 * 书架增删：type "0" 加入，"1" 移出
 */
public class ShelfManageRequest {
    private List<String> bookIds;
    private String type;

    public ShelfManageRequest(List<String> bookIds, String type) {
        this.bookIds = bookIds;
        this.type = type;
    }
}
