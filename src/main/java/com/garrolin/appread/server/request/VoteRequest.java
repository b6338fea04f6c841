/*
 * Request body for casting votes. Ticket type, count and book id are all passed as strings and
 * have no getters.
 */
package com.garrolin.appread.server.request;

/**
 * 投票请求：ticketType 1-月票，2-推荐票
 */
public class VoteRequest {
    private String ticketType;
    private String ticketCount;
    private String bookId;

    public VoteRequest(String ticketType, String ticketCount, String bookId) {
        this.ticketType = ticketType;
        this.ticketCount = ticketCount;
        this.bookId = bookId;
    }
}
