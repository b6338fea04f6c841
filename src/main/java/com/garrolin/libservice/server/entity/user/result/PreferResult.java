/*
 * Saved reading preferences as two lists of category id strings, one per audience; either list may
 * be null when absent.
 */
package com.garrolin.libservice.server.entity.user.result;

import java.util.List;

/**
 * 已存的阅读偏好：男频、女频分类 id
 */
public class PreferResult {
    private List<String> maleIds;
    private List<String> femaleIds;

    public List<String> getMaleIds() {
        return maleIds;
    }

    public List<String> getFemaleIds() {
        return femaleIds;
    }
}
