/*
 * Request whose three values are set once in the constructor, all as strings, including the on/off
 * flag "1" or "0".
 */
package com.garrolin.appuser.server.request;

/**
 * 书籍设置：configId "1" 自动购买下一章，"2" 自动订阅最新章；configType "1" 开启，"0" 关闭
 */
public class BookSettingRequest {
    private String bookId;
    private String configId;
    private String configType;

    public BookSettingRequest(String bookId, String configId, String configType) {
        this.bookId = bookId;
        this.configId = configId;
        this.configType = configType;
    }
}
