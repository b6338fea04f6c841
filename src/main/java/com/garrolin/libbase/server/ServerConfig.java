/*
 * Single shared holder of the server base URL and content key, plus the H5 and share URLs derived
 * from the base URL on each call. The base URL is volatile, so a change made on one thread is seen
 * by readers on others.
 */
package com.garrolin.libbase.server;

/**
 * 服务端设置。REST 接口的根地址是一项设置：系统属性 rwxs.server.url，或 setBaseUrl；
 * 默认指向本机 http://127.0.0.1:8080/。H5 与分享页挂在同一根地址下（h5/、share）。
 * 内容密钥取系统属性 rwxs.server.key（CryptoUtils 与服务端使用同一密钥）。
 */
public final class ServerConfig {
    private static final ServerConfig INSTANCE = new ServerConfig();

    /**
     * Read from the system property once, when the instance is created; later property changes
     * have no effect, unlike getKey.
     */
    private volatile String baseUrl = System.getProperty("rwxs.server.url", "http://127.0.0.1:8080/");

    private ServerConfig() {
    }

    public static ServerConfig get() {
        return INSTANCE;
    }

    /**
     * REST 根地址，以 / 结尾
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String url) {
        // Adds a trailing slash when it is missing, e.g. a value ending in "/api" is stored ending
        // in "/api/"; a null url throws.
        baseUrl = url.endsWith("/") ? url : url + "/";
    }

    /**
     * 内容密钥
     */
    public String getKey() {
        // Read from the system property on every call.
        return System.getProperty("rwxs.server.key", "rwxs-local-key16");
    }

    /**
     * 分享页根地址（不以 / 结尾，调用方接 "/entrance/..."）
     */
    public String getUrlShare() {
        return baseUrl + "share";
    }

    /**
     * H5 页根地址，调用方在其后接相对地址
     */
    public String getUrlH5() {
        return baseUrl + "h5/";
    }

    /**
     * 穿山甲激励视频广告位
     */
    public String getTtSlot() {
        return "YOUR_TT_SLOT_ID";
    }

    /**
     * 广点通激励视频广告位
     */
    public String getTxSlot() {
        return "YOUR_GDT_SLOT_ID";
    }
}
