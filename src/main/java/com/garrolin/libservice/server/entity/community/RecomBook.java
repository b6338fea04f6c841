/*
 * A book id with its recommendation text, fixed at construction and exposed through no getter.
 */
package com.garrolin.libservice.server.entity.community;

/**
 * 书单里的一本书与推荐语
 */
public class RecomBook {
    private int bookId;
    private String recomNotes;

    public RecomBook(int bookId, String recomNotes) {
        this.bookId = bookId;
        this.recomNotes = recomNotes;
    }
}
