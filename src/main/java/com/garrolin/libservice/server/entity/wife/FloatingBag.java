/*
 * Holds a bag id and a book name as two separate strings with plain getters and setters; both stay
 * null until set.
 */
package com.garrolin.libservice.server.entity.wife;

public class FloatingBag {
    private String bagId;
    private String bookName;

    public String getBagId() {
        return bagId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBagId(String bagId) {
        this.bagId = bagId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }
}
