/*
 * Holds upload settings: OSS credentials fetched by init() into a volatile field, a fixed object
 * key prefix, and a file host taken from the server base URL. getOssConfig() returns an empty
 * OssConfig until a fetch succeeds.
 */
package com.garrolin.libservice.helper.manager;

import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libservice.server.api.ServiceApiServer;
import com.garrolin.libservice.server.entity.oss.OssConfig;

/**
 * 上传用的存储设置：临时凭证（init 时向服务端取）、对象路径前缀、文件地址前缀。
 */
public final class PathManager {
    private static final PathManager INSTANCE = new PathManager();

    private static final String OBJECT_KEY_PREFIX = "upload/android/";

    /**
     * volatile so a value set in init's callback is seen by readers on other threads.
     */
    private volatile OssConfig ossConfig = new OssConfig();

    private PathManager() {
    }

    public static PathManager getInstance() {
        return INSTANCE;
    }

    /**
     * 取上传凭证；失败时保留原凭证
     */
    public void init() {
        // Errors are swallowed, so a failed fetch keeps the previous or initial empty config.
        ServiceApiServer.get().getOssConfig().subscribe(config -> ossConfig = config, e -> {
        });
    }

    public OssConfig getOssConfig() {
        return ossConfig;
    }

    /**
     * 上传对象的路径前缀
     */
    public String getObjectKeyPrefix() {
        return OBJECT_KEY_PREFIX;
    }

    /**
     * 已上传文件的地址前缀：前缀 + 对象路径 = 文件地址
     */
    public String getFileHost() {
        return ServerConfig.get().getBaseUrl();
    }
}
