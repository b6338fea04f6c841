/*
 * Holds a jump flag with a connection type, URL and parameter string, and passes them between
 * components as a Parcelable. canJump reads the flag as true only for "1".
 */
package com.garrolin.libservice.server.entity.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class PopJump implements Parcelable {
    private String isJump;
    private String connType;
    private String connUrl;
    private String jumpParam;

    /**
     * Reads connUrl before connType, unlike the field order, to match writeToParcel; the two
     * methods must change together.
     */
    protected PopJump(Parcel in) {
        isJump = in.readString();
        connUrl = in.readString();
        connType = in.readString();
        jumpParam = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isJump);
        dest.writeString(connUrl);
        dest.writeString(connType);
        dest.writeString(jumpParam);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild PopJump from a Parcel.
     */
    public static final Creator<PopJump> CREATOR = new Creator<PopJump>() {
        @Override
        public PopJump createFromParcel(Parcel in) {
            return new PopJump(in);
        }

        @Override
        public PopJump[] newArray(int size) {
            return new PopJump[size];
        }
    };

    public boolean canJump() {
        // null or any value other than the exact string "1" gives false.
        return TextUtils.equals(isJump, "1");
    }

    public String getIsJump() {
        return isJump;
    }

    public void setIsJump(String isJump) {
        this.isJump = isJump;
    }

    public String getConnType() {
        return connType;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public String getConnUrl() {
        return connUrl;
    }

    public void setConnUrl(String connUrl) {
        this.connUrl = connUrl;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public void setJumpParam(String jumpParam) {
        this.jumpParam = jumpParam;
    }
}
