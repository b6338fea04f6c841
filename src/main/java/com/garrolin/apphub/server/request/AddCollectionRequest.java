/*
 * Holds a listName, a listNotes and a JSONArray bookList as the constructor sets them, with a
 * getter and setter for each; nothing is checked, so null or empty values are kept unchanged.
 */
package com.garrolin.apphub.server.request;

import org.json.JSONArray;

public class AddCollectionRequest {

    //listName : string
    private String listName;
    //listNotes : string
    private String listNotes;

    /**
     * The JSONArray is kept by reference, not copied, so later edits to the caller's array show up
     * through getBookList.
     */
    private JSONArray bookList;

    public AddCollectionRequest(String listName,  String listNotes, JSONArray bookList) {
        this.listName = listName;
        this.listNotes = listNotes;
        this.bookList = bookList;
    }

    public JSONArray getBookList() {
        return bookList;
    }

    public String getListName() {
        return listName;
    }

    public String getListNotes() {
        return listNotes;
    }


    public void setBookList(JSONArray bookList) {
        this.bookList = bookList;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setListNotes(String listNotes) {
        this.listNotes = listNotes;
    }
}
