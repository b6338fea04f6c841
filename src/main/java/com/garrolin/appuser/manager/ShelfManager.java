/*
 * Single process-wide holder of one shelf list, created eagerly. setShelves replaces the contents
 * by copying the entries of the given list, so later changes to that list do not show here, and
 * null leaves the holder empty. clear empties it.
 */
package com.garrolin.appuser.manager;

import com.garrolin.appuser.server.entity.Shelf;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架的内存副本：书架列表加载后保存，页面重建时清空。
 */
public final class ShelfManager {
    private static final ShelfManager INSTANCE = new ShelfManager();
    private final List<Shelf> shelves = new ArrayList<>();

    private ShelfManager() {
    }

    public static ShelfManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
        shelves.clear();
    }

    public void setShelves(List<Shelf> list) {
        shelves.clear();
        if (list != null) shelves.addAll(list);
    }
}
