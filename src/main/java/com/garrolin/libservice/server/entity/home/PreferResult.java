/*
 * Holds two comma-joined id strings of preferred classifications, one general and one marked girl,
 * and splits each into a list on demand.
 */
package com.garrolin.libservice.server.entity.home;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreferResult {

    private String preferClassifyId;
    private String preferClassifyIdGirl;

    /**
     * For "3,5,9" the result is [3, 5, 9], backed by the split array, so it cannot grow or shrink.
     * Trailing empty parts are dropped, so "3,5," gives [3, 5]. A lone "," splits to an empty
     * array, which fails the length check. That case, like a null or empty string, returns a new
     * empty ArrayList.
     */
    public List<String> getGirlList() {
        if (!TextUtils.isEmpty(preferClassifyIdGirl)) {
            String[] strings = preferClassifyIdGirl.split(",");
            if (strings.length > 0) {
                return Arrays.asList(strings);
            }
        }
        return new ArrayList<>();
    }

    /**
     * Works the same way as getGirlList, but on preferClassifyId.
     */
    public List<String> getList() {
        if (!TextUtils.isEmpty(preferClassifyId)) {
            String[] strings = preferClassifyId.split(",");
            if (strings.length > 0) {
                return Arrays.asList(strings);
            }
        }
        return new ArrayList<>();
    }

    public String getPreferClassifyId() {
        return preferClassifyId;
    }

    public String getPreferClassifyIdGirl() {
        return preferClassifyIdGirl;
    }

    public void setPreferClassifyId(String preferClassifyId) {
        this.preferClassifyId = preferClassifyId;
    }

    public void setPreferClassifyIdGirl(String preferClassifyIdGirl) {
        this.preferClassifyIdGirl = preferClassifyIdGirl;
    }
}
