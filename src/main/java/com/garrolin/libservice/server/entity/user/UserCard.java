package com.garrolin.libservice.server.entity.user;

/**
 * 个人卡片（装扮）
 */
public class UserCard {
    private int cardId;
    private String cardName;
    private String imgUrl;
    private String previewImgUrl;
    private String colorCode;
    private int days;
    private boolean forever;
    private boolean got;
    private boolean using;

    public UserCard(int cardId) {
        this.cardId = cardId;
    }

    public int getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPreviewImgUrl() {
        return previewImgUrl;
    }

    public String getColorCode() {
        return colorCode;
    }

    public int getDays() {
        return days;
    }

    public boolean isForever() {
        return forever;
    }

    public boolean isGot() {
        return got;
    }

    public boolean isUsing() {
        return using;
    }
}
