/*
 * One sort option for a channel: display text, the value it stands for, and whether it is the
 * default choice.
 */
package com.garrolin.apphub.server.entity;

import android.text.TextUtils;

/**
 * @Description 频道排序
 */
public class ChannelSort {

    private String isDef;
    private String text;
    private String value;

    public String getIsDef() {
        return isDef;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }

    public boolean isDefault(){
        // Only the exact string "1" counts as default; null or other values do not.
        return TextUtils.equals(isDef,"1");
    }

    public void setIsDef(String isDef) {
        this.isDef = isDef;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
