/*
 * One community channel: numeric id, display name, and string flags for default selection and
 * jumping. The boolean helpers turn the "1" strings into true and treat every other value as
 * false.
 */
package com.garrolin.apphub.server.entity;

import android.text.TextUtils;

/**
 * @Description 频道item
 */
public class CommunityChannel {

    private int channelId;
    private String channelName;
    private String isDefault; //0否，1是
    private String isJump;

    /**
     * Sets only the name. channelId stays 0 and both flags stay null, so isDefault and isJump
     * return false until their setters run.
     */
    public CommunityChannel(String channelName) {
        this.channelName = channelName;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getIsJump() {
        return isJump;
    }

    public boolean isCollection() {
        // Exact, case-sensitive match of the name against a fixed literal; null returns false.
        return TextUtils.equals(channelName, "书单");
    }

    public boolean isDefault() {
        return TextUtils.equals(this.isDefault, "1");
    }

    public boolean isJump() {
        return TextUtils.equals(this.isJump, "1");
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setIsJump(String jump) {
        isJump = jump;
    }
}
