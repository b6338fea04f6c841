/*
 * Describes one media file attached to a post or comment, in the form parsed from the JSON in
 * their resourceUrl. Width and height arrive as strings, and the Int getters turn them into
 * numbers with 260 as the default.
 */
package com.garrolin.libservice.server.entity.community;

import android.text.TextUtils;

public class BlogUrl {
    private String fileUrl;
    private String height;
    private String width;

    public String getFileUrl() {
        return fileUrl;
    }

    public String getHeight() {
        return height;
    }

    public int getHeightInt() {
        // 260 is the fallback when the value is missing, zero or not a number
        int result = 260;
        if (TextUtils.isEmpty(height) || TextUtils.isEmpty(height)) {
            return result;
        }
        try {
            // Example: "480" gives 480, "0" gives 0 and is then replaced by 260, and "abc" throws
            // NumberFormatException, which is caught and leaves the preset 260.
            result = Integer.parseInt(
                    height);
            result = result != 0 ? result : 260;
        } catch (Exception ignored) {
        }
        return result;
    }

    public String getWidth() {
        return width;
    }

    public int getWidthInt() {
        int result = 260;
        if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) {
            return result;
        }
        try {
            // Example: width "720" gives 720, and a width that does not parse keeps the starting
            // value of 260.
            result = Integer.parseInt(
                    width);
            result = result != 0 ? result : 260;
        } catch (Exception ignored) {
        }
        return result;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
