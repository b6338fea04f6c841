/*
 * Shelf page request. The sort order is read from ThemeManager once, when the request is built, so
 * a later setting change does not alter an existing request.
 */
package com.garrolin.appuser.server.request;

import com.garrolin.libbase.manager.ThemeManager;

/**
 * 书架列表：分页；rec 1 时书架头部带一本推荐书。排序取当前设置（sort 0 按阅读时间，1 按更新时间）。
 */
public class ShelfRequest {
    private int pageNo;
    private int pageSize;
    private int rec;
    private int sort;

    public ShelfRequest(int pageNo, int pageSize, int rec) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.rec = rec;
        this.sort = ThemeManager.getInstance().isSortByUpdate() ? 1 : 0;
    }
}
