package com.garrolin.appuser.server.request;

/**
 * 修改资料：只发送有值的项（null 与 -1 表示不改）。头像、背景为上传后的地址。
 */
public class UpdateUserRequest {

    private String imgUrl;//头像
    private String sex;//性别 1 男 2 女 0 保密
    private String nickName;//昵称
    private String notes;//签名
    private String background;//背景
    private Integer frameId;//头像框，0 为不用

    public UpdateUserRequest(String imgUrl, int sex, String nickName, String notes, String background, int frameId) {
        this.imgUrl = imgUrl;
        this.sex = sex < 0 ? null : String.valueOf(sex);
        this.nickName = nickName;
        this.notes = notes;
        this.background = background;
        this.frameId = frameId < 0 ? null : frameId;
    }
}
