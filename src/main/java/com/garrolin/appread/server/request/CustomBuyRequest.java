/*
 * Holds the fields of a custom purchase request as strings, set by the constructor and readable or
 * replaceable through plain getters and setters; no value is checked, so null or any text passes
 * through unchanged.
 */
package com.garrolin.appread.server.request;

public class CustomBuyRequest {

    private String viewType;
    private String consumeType;
    private String bookId;
    /**
     * Although the name is plural, this is a single String; the class neither splits nor joins it.
     */
    private String productIds;
    private String buyCount;
    private String isCustom;

    public CustomBuyRequest(String viewType, String consumeType, String bookId, String productIds, String buyCount) {
        this.viewType = viewType;
        this.consumeType = consumeType;
        this.bookId = bookId;
        this.productIds = productIds;
        this.buyCount = buyCount;
        // isCustom is not a constructor argument: every instance built here starts with "1", and
        // only setIsCustom can change it later.
        isCustom = "1";
    }

    public String getBookId() {
        return bookId;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public String getConsumeType() {
        return consumeType;
    }

    public String getIsCustom() {
        return isCustom;
    }

    public String getProductIds() {
        return productIds;
    }

    public String getViewType() {
        return viewType;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public void setConsumeType(String consumeType) {
        this.consumeType = consumeType;
    }

    public void setIsCustom(String isCustom) {
        this.isCustom = isCustom;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
