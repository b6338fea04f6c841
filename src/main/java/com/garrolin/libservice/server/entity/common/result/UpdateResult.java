/*
 * Wraps the version-check response around one UpdateInfo, which is null if the response omits it.
 */
package com.garrolin.libservice.server.entity.common.result;

import com.garrolin.libservice.server.entity.common.UpdateInfo;

/**
 * 版本检查
 */
public class UpdateResult {
    private UpdateInfo updateInfo;

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }
}
