/*
 * Pairs an integer listId with an integer bookId, both required by the constructor and each
 * readable and replaceable on its own; no value is rejected.
 */
package com.garrolin.apphub.server.request;

public class CollectionBookRequest {

    // listId : integer
    private int listId;
    // bookId : integer
    private int bookId;

    public CollectionBookRequest(int listId, int bookId) {
        this.listId = listId;
        this.bookId = bookId;
    }

    public int getBookId() {
        return bookId;
    }

    public int getListId() {
        return listId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setListId(int listId) {
        this.listId = listId;
    }
}
