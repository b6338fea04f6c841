/*
 * Holds the two strings for a new tag, color and tagName, set by the constructor and each readable
 * and replaceable; the color text is stored as given, with no format check.
 */
package com.garrolin.apphub.server.request;

public class CreateTagRequest {

    // color : string 标签颜色
    private String color;

    // tagName : string
    private String tagName;

    public CreateTagRequest(String color, String tagName) {
        this.color = color;
        this.tagName = tagName;
    }

    public String getColor() {
        return color;
    }

    public String getTagName() {
        return tagName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
