/*
 * Holds one previewable image for the preview library's IThumbViewInfo: its URL and the on-screen
 * bounds of its thumbnail. Bounds stay null until setBounds is called. It is Parcelable: the
 * parcel constructor must read the URL first and then the Rect, the same order writeToParcel
 * writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.garrolin.libservice.component.preview;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * 一张预览图：地址和缩略图在屏幕上的位置（预览从这里放大、关闭时回到这里）。
 */
public class ImagePreview implements IThumbViewInfo, Parcelable {
    private String url;
    private Rect bounds;

    public ImagePreview(String url) {
        this.url = url;
    }

    protected ImagePreview(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public String getVideoUrl() {
        // Always null, so no entry carries a video URL.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImagePreview> CREATOR = new Creator<ImagePreview>() {
        @Override
        public ImagePreview createFromParcel(Parcel in) {
            return new ImagePreview(in);
        }

        @Override
        public ImagePreview[] newArray(int size) {
            return new ImagePreview[size];
        }
    };
}
