/*
 * Describes a profile card whose three status flags arrive as strings and are exposed as booleans,
 * true only for "1".
 */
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
    private String isForever;
    private String isGot;
    private String isUsing;

    /**
     * Only cardId is set here; every other field stays null or 0 until populated, so all three
     * flag getters return false.
     */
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

    /**
     * days is a plain int with no link to isForever, and nothing here reconciles the two.
     */
    public int getDays() {
        return days;
    }

    public boolean isForever() {
        return "1".equals(isForever);
    }

    public boolean isGot() {
        return "1".equals(isGot);
    }

    public boolean isUsing() {
        return "1".equals(isUsing);
    }
}
