/*
 * Reports the speech package download on the activity's UI. Progress goes to a download dialog,
 * which is created on first use. On finish, playback starts with the listenTts list and index held
 * by the dialog listener. On error, a toast appears and the dialog closes. The last shown text is
 * stored on the activity so that repeated values are skipped.
 */
package com.garrolin.appread.userinterfaces.activity;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.libservice.helper.manager.DownloadManager;
import com.garrolin.libservice.ui.dialog.DownloadDialog;

import com.garrolin.libservice.util.dialog.DialogHelper;

class TtsDownloadListener implements DownloadManager.OnDownLoadListener {
    private final TtsDownloadDialogListener dialogListener;

    TtsDownloadListener(TtsDownloadDialogListener dialogListener){
        this.dialogListener = dialogListener;
    }

    @Override
    public void onProgress(int progress) {
        // Anything from 99 up is shown as 100, so 99 reads as 100%.
        int curProgress = progress >= 99 ? 100 : progress;
        String text = "下载基础包：" + curProgress + "%";
        // A text equal to the last one shown posts no UI work. For example, 99 and 100 both yield
        // 100% and post only once.
        if (!TextUtils.equals(text, dialogListener.activity.lastProgressText)) {
            dialogListener.activity.lastProgressText = text;
            dialogListener.activity.runOnUiThread(() -> showDownloadProgress(text));
        }
    }

    private void showDownloadProgress(String progress) {
        // A showing dialog only gets its text updated. Otherwise a new non-cancellable dialog is
        // shown.
        if (dialogListener.activity.downloadDialog != null && dialogListener.activity.downloadDialog.isShow()) {
            dialogListener.activity.downloadDialog.setText(progress);
        } else {
            dialogListener.activity.downloadDialog = new DownloadDialog(dialogListener.activity);
            DialogHelper.showDialog(dialogListener.activity, false, false, true, dialogListener.activity.downloadDialog);
        }
    }

    @Override
    public void onFinish() {
        // Plays the same items and position that triggered the download prompt.
        dialogListener.activity.playTts(dialogListener.listenTts, dialogListener.index);
    }

    @Override
    public void onError(Throwable t) {
        dialogListener.activity.runOnUiThread(this::showDownloadError);
    }

    private void showDownloadError() {
        ToastUtils.showLong("下载异常，请重试");
        if (dialogListener.activity.downloadDialog != null && dialogListener.activity.downloadDialog.isShow()) {
            dialogListener.activity.downloadDialog.dismiss();
        }
    }
}
