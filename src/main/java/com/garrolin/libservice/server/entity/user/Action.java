/*
 * Read-only holder for the profile page's campaign strip and invite cells. Every value comes
 * straight from its field with no defaults beyond Java's, so an absent flag reads false and an
 * absent string reads null.
 */
package com.garrolin.libservice.server.entity.user;

/**
 * 我的页活动入口：百万活动条与邀请三格
 */
public class Action {
    private boolean showAction;
    private boolean showNewAction;
    private String left;
    private String right;
    private String actionUrl;
    private String inviteWords;
    /**
     * Each words field pairs with the jump URL after it, and the three pairs back the three invite
     * cells.
     */
    private String inviteJumpUrl;
    private String firendsWords;
    private String firendsJumpUrl;
    private String writeInviteCodeWords;
    private String writeInviteCodeJumpUrl;

    /**
     * These flag getters drop the usual is prefix, so callers write showAction() rather than
     * isShowAction().
     */
    public boolean showAction() {
        return showAction;
    }

    public boolean showNewAction() {
        return showNewAction;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getInviteWords() {
        return inviteWords;
    }

    public String getInviteJumpUrl() {
        return inviteJumpUrl;
    }

    public String getFirendsWords() {
        return firendsWords;
    }

    public String getFirendsJumpUrl() {
        return firendsJumpUrl;
    }

    public String getWriteInviteCodeWords() {
        return writeInviteCodeWords;
    }

    public String getWriteInviteCodeJumpUrl() {
        return writeInviteCodeJumpUrl;
    }
}
