/*
 * Author data saved with a book: book id and name, avatar url, author id and name, all set in the
 * constructor. Getters expose only the author part; bookId is a String while authorId is an int.
 */
package com.garrolin.libservice.server.entity.read;

/**
 * 作者信息（书籍详情页存下，阅读器里作者的话用）
 */
public class AuthorInfo {
    private String bookId;
    private String bookName;
    /**
     * 作者头像
     */
    private String url;
    private int authorId;
    private String name;

    public AuthorInfo(String bookId, String bookName, String url, int authorId, String name) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.url = url;
        this.authorId = authorId;
        this.name = name;
    }

    public int getAuthorId() {
        return authorId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
