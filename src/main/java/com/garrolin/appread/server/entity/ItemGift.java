/*
 * Read-only gift record holding name, image URL, price and ticket bonus. Every field has a getter
 * and none has a setter.
 */
package com.garrolin.appread.server.entity;

/**
 * 礼物（打赏用的礼物类型为 4）
 */
public class ItemGift {
    private int giftId;
    private String giftName;
    private String imgUrl;
    private int price;// 书币
    private int ticketCount;// 赠送的月票
    /**
     * Type code that separates gift kinds from one another.
     */
    private int type;

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public int getType() {
        return type;
    }
}
