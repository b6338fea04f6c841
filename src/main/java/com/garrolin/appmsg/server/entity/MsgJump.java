/*
 * Answer to MsgListPresenter.getMsgJump, passed to the view together with the message's ids.
 */
package com.garrolin.appmsg.server.entity;

/**
 * 消息能否跳转到原帖/书单；不能跳转时 msg 为提示
 */
public class MsgJump {
    private boolean canJump;
    private String msg;

    public boolean canJump() {
        return canJump;
    }

    public String getMsg() {
        return msg;
    }

}
