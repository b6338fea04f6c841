/*
 * Wraps the UpGrade object; getVipInfo returns null if vipInfo is unset.
 */
package com.garrolin.appuser.server.entity.result;

import com.garrolin.appuser.server.entity.UpGrade;

/**
 * 会员升级信息应答
 */
public class UpGradeResult {
    private UpGrade vipInfo;

    public UpGrade getVipInfo() {
        return vipInfo;
    }
}
