/*
 * One vote entry: the book voted for, the send time as text, and how many tickets of which named
 * kind were used.
 */
package com.garrolin.appuser.server.entity;

/**
 * 投票记录
 */
public class VoteRecord {
    private String bookName;
    private String sendTime;
    private int ticketCount;
    private String ticketName;

    public String getBookName() {
        return bookName;
    }

    public String getSendTime() {
        return sendTime;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public String getTicketName() {
        return ticketName;
    }
}
