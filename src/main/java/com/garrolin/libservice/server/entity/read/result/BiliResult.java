/*
 * Wraps an optional external link, so callers must null-check getLink before reading its book id.
 */
package com.garrolin.libservice.server.entity.read.result;

import com.garrolin.libservice.server.entity.read.BiliLink;

/**
 * 外部链接查询，无链接时 link 为 null
 */
public class BiliResult {
    private BiliLink link;

    public BiliLink getLink() {
        return link;
    }
}
