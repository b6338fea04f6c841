package com.fm.openinstall.listener;

import androidx.annotation.Nullable;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.AppError;

/**
 * Receives the result of an install data request; both arguments are nullable, so check each
 * before use.
 */
public interface AppInstallListener {
    /**
     * 完成请求，该接口返回是否获取成功结果
     * @param appData 渠道数据
     * @param error 如果错误为空，则获取渠道数据成功
     */
    void onInstallFinish(@Nullable AppData appData,@Nullable AppError error);
}
