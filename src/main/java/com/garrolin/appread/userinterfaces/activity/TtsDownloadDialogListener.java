/*
 * Handles the prompt to fetch the speech package before reading aloud. Confirming starts a
 * download and unzip whose callbacks carry the listenTts list and index on to playback. Cancelling
 * undoes the screen and service setup done for reading aloud.
 */
package com.garrolin.appread.userinterfaces.activity;

import android.view.WindowManager;

import com.garrolin.appread.manager.ReadConfigManager;
import com.garrolin.libservice.helper.manager.DownloadManager;
import com.garrolin.libservice.ui.dialog.CommonDialog;

import java.util.List;

class TtsDownloadDialogListener implements CommonDialog.OnCommonListener {
    final ReadingActivity activity;
    final List listenTts;
    final int index;

    TtsDownloadDialogListener(ReadingActivity activity,List listenTts,int index){
        this.activity = activity;
        this.listenTts = listenTts;
        this.index = index;
    }

    @Override
    public void onConfirm() {
        DownloadManager.getInstance().downloadAndUnzip("https://img.reader.example/tts/aispeech_tts_zh-cn.zip",
                new TtsDownloadListener(this));
    }

    @Override
    public void onCancel() {
        // Keeps the screen-on flag when the user's own setting asks for it, and drops it
        // otherwise.
        if (!ReadConfigManager.getInstance().isKeepScreen()) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (activity.ttsConnection != null && activity.ttsBound) {
            // Clearing the bound flag before unbinding means a second cancel skips the unbind.
            activity.ttsBound = false;
            activity.unbindService(activity.ttsConnection);
        }
    }
}
