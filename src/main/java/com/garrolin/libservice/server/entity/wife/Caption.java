/*
 * Pairs a caption string with a length that is also kept as a String, so no parsing or numeric
 * check happens here. The constructor sets both, and the setters can replace either later.
 */
package com.garrolin.libservice.server.entity.wife;

public class Caption {
    private String caption;
    private String length;

    public Caption(String caption, String length) {
        this.caption = caption;
        this.length = length;
    }

    public String getCaption() {
        return caption;
    }

    public String getLength() {
        return length;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setLength(String length) {
        this.length = length;
    }
}
