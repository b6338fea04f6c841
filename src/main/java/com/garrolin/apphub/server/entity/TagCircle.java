/*
 * Circle variant of TagItem adding circle id, notes and follow status. Its circle name lives in
 * TagItem's circleName field.
 */
package com.garrolin.apphub.server.entity;

import android.text.TextUtils;

import com.garrolin.libservice.server.entity.read.TagItem;

public class TagCircle extends TagItem {

    private int circleId;
    private String notes;
    private String attStatus;

    public String getAttStatus() {
        return attStatus;
    }

    public int getCircleId() {
        return circleId;
    }

    @Override
    public String getCircleName() {
        return circleName;
    }

    public String getNotes() {
        return notes;
    }

    public boolean isFollow() {
        // Followed only when attStatus is exactly "2"; null or any other value returns false.
        return TextUtils.equals(attStatus, "2");
    }

    public void setAttStatus(String attStatus) {
        this.attStatus = attStatus;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    /**
     * Writes the inherited circleName that getCircleName returns.
     */
    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
