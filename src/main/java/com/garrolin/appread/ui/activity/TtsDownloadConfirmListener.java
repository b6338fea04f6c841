/*
 * Answers the dialog that offers to download the speech package for a ReadingActivity. Cancelling
 * clears the keep-screen-on window flag unless the keep-screen setting is on, and unbinds the
 * service if it is bound. Confirming starts a download-and-unzip of a fixed archive under the
 * server base URL, with a TtsDownloadListener that later passes voiceFiles and index back to the
 * activity.
 */
package com.garrolin.appread.ui.activity;

import android.view.WindowManager;

import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.libbase.server.ServerConfig;
import com.garrolin.libservice.helper.manager.DownloadManager;
import com.garrolin.libservice.ui.dialog.CommonDialog;

import java.util.List;

class TtsDownloadConfirmListener implements CommonDialog.OnCommonListener {
    final ReadingActivity activity;
    final List voiceFiles;
    final int index;

    TtsDownloadConfirmListener(ReadingActivity activity, List voiceFiles, int index) {
        this.activity = activity;
        this.voiceFiles = voiceFiles;
        this.index = index;
    }

    @Override
    public void onCancel() {
        if (!ReadConfigManager.getInstance().isKeepScreen()) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // The bound flag guards the call, because unbindService throws on a connection that is not
        // bound; clearing the flag first makes a repeated cancel skip the unbind.
        if (activity.serviceConnection != null && activity.isServiceBound) {
            activity.isServiceBound = false;
            activity.unbindService(activity.serviceConnection);
        }
    }

    @Override
    public void onConfirm() {
        // The archive path is appended directly to the base URL, so that URL has to end with a
        // separator.
        String url = ServerConfig.get().getBaseUrl() + "tts/aispeech_tts_zh-cn.zip";
        DownloadManager.getInstance().downloadAndUnzip(url, new TtsDownloadListener(this));
    }
}
