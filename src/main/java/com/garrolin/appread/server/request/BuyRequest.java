/*
 * Request body for a purchase. All five values are strings, including the count and the
 * comma-separated id list, and they are fixed at construction with no getters.
 */
package com.garrolin.appread.server.request;

/**
 * 消费请求：viewType 消费入口，consumeType 消费类型（1-章节，2-打赏，3-催更），
 * productIds 章节或礼物 id（逗号分隔），buyCount 数量
 */
public class BuyRequest {
    private String viewType;
    private String consumeType;
    private String bookId;
    private String productIds;
    private String buyCount;

    public BuyRequest(String viewType, String consumeType, String bookId, String productIds, String buyCount) {
        this.viewType = viewType;
        this.consumeType = consumeType;
        this.bookId = bookId;
        this.productIds = productIds;
        this.buyCount = buyCount;
    }
}
