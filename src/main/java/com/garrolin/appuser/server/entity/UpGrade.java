/*
 * VIP upgrade info with every field held as a string; only isAction is interpreted, through
 * inAction. Amounts such as riseValue stay strings, so any arithmetic must parse them first.
 */
package com.garrolin.appuser.server.entity;

/**
 * 会员升级信息：当前等级、距下一级还需充值 riseValue（分），活动期内 actionRiseValue
 */
public class UpGrade {
    private String vipLevel;
    private String vipLevelName;
    private String nextVipLevelName;
    private String riseValue;
    private String isAction;
    private String actionRiseValue;
    private String startTime;
    private String endTime;

    public String getVipLevel() {
        return vipLevel;
    }

    public String getVipLevelName() {
        return vipLevelName;
    }

    public String getNextVipLevelName() {
        return nextVipLevelName;
    }

    public String getRiseValue() {
        return riseValue;
    }

    /**
     * True only for exactly "1"; a missing or other value counts as no active promotion.
     */
    public boolean inAction() {
        return "1".equals(isAction);
    }

    public String getActionRiseValue() {
        return actionRiseValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
