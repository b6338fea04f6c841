/*
 * Callback that receives the outcome of a wake-up request as app data or an error.
 */
package com.fm.openinstall.listener;

import androidx.annotation.Nullable;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.AppError;

public interface AppWakeUpListener {
    /**
     * Either argument may be null.
     */
    void onWakeUpFinish(@Nullable AppData appData, @Nullable AppError error);
}
