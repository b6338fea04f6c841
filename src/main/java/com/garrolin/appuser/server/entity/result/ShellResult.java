/*
 * Wraps a list of Shelf entries behind a null-safe getter.
 */
package com.garrolin.appuser.server.entity.result;

import com.garrolin.appuser.server.entity.Shelf;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架列表（分组条目带 childList）。
 */
public class ShellResult {
    private List<Shelf> list;

    public List<Shelf> getList() {
        // A missing list yields a fresh empty list that is not stored, so anything added to it is
        // lost.
        return list == null ? new ArrayList<>() : list;
    }
}
