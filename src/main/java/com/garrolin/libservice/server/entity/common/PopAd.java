/*
 * Carries one pop-up or splash ad: its image, display rules, and the same jump fields
 * JumpManager.jump() takes. Being Parcelable lets it travel in an Intent or Bundle. The string
 * flags isPop and isJump are read only through canPop() and canJump().
 */
package com.garrolin.libservice.server.entity.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 弹窗/开屏广告：图片与点击跳转
 */
public class PopAd implements Parcelable {
    private int id;
    private String imgUrl;
    /** "1" 每次都弹 */
    private String isPop;
    /** 弹出间隔，毫秒 */
    private long promptFrequency;
    private String isJump;
    private String connType;
    private String connUrl;
    private String jumpParam;

    /**
     * Must read in the exact order writeToParcel writes: int, two strings, long, four strings. A
     * field added to only one side shifts every later read.
     */
    protected PopAd(Parcel in) {
        id = in.readInt();
        imgUrl = in.readString();
        isPop = in.readString();
        promptFrequency = in.readLong();
        isJump = in.readString();
        connType = in.readString();
        connUrl = in.readString();
        jumpParam = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(imgUrl);
        dest.writeString(isPop);
        dest.writeLong(promptFrequency);
        dest.writeString(isJump);
        dest.writeString(connType);
        dest.writeString(connUrl);
        dest.writeString(jumpParam);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild PopAd objects and arrays from a Parcel.
     */
    public static final Creator<PopAd> CREATOR = new Creator<PopAd>() {
        @Override
        public PopAd createFromParcel(Parcel in) {
            return new PopAd(in);
        }

        @Override
        public PopAd[] newArray(int size) {
            return new PopAd[size];
        }
    };

    public boolean canPop() {
        // Only exact "1" passes; null, "0" or "true" give false, and canJump works the same way.
        return TextUtils.equals(isPop, "1");
    }

    public boolean canJump() {
        return TextUtils.equals(isJump, "1");
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getPromptFrequency() {
        return promptFrequency;
    }

    public String getConnType() {
        return connType;
    }

    public String getConnUrl() {
        return connUrl;
    }

    public String getJumpParam() {
        return jumpParam;
    }
}
