/*
 * Tracks the speech package download started by TtsDownloadConfirmListener, showing progress in a
 * dialog on the activity and handing off to the activity when the archive is done. The progress
 * and error callbacks switch to the UI thread before touching the dialog, while onFinish calls
 * downloadVoicePackage on whatever thread delivers it. The activity's downloadProgressText is
 * shared state, used to skip repeated updates.
 */
package com.garrolin.appread.ui.activity;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.libservice.util.dialog.DialogHelper;
import com.garrolin.libservice.helper.manager.DownloadManager;
import com.garrolin.libservice.ui.dialog.DownloadDialog;

class TtsDownloadListener implements DownloadManager.OnDownLoadListener {
    final TtsDownloadConfirmListener confirmListener;

    TtsDownloadListener(TtsDownloadConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onProgress(int progress) {
        // 99 and above is shown as complete
        int downloadNum = progress >= 99 ? 100 : progress;
        // For example, progress 42 builds a text ending in "42%", while 99 and 100 both end in
        // "100%".
        String downText = "下载基础包：" + downloadNum+"%";
        // Only a changed text is posted, so many callbacks at the same percentage cost a single UI
        // update. The field is written here on the callback thread, before the post runs.
        if (!TextUtils.equals(downText,confirmListener.activity.downloadProgressText)) {
            confirmListener.activity.downloadProgressText = downText;
            confirmListener.activity.runOnUiThread(() -> updateProgressDialog(downText));
        }
    }

    private void updateProgressDialog(String text) {
        // When no dialog is showing, a new one is created and shown without setting the text; only
        // later updates with a changed percentage call setText.
        if (confirmListener.activity.downloadDialog != null && confirmListener.activity.downloadDialog.isShow()) {
            confirmListener.activity.downloadDialog.setText(text);
        } else {
            confirmListener.activity.downloadDialog = new DownloadDialog(confirmListener.activity);
            DialogHelper.showDialog(confirmListener.activity, false, false, true, confirmListener.activity.downloadDialog);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        confirmListener.activity.runOnUiThread(() -> showDownloadError());
    }

    private void showDownloadError() {
        ToastUtils.showLong("下载异常，请重试");
        // The dialog is dismissed only if it exists and is showing.
        if (confirmListener.activity.downloadDialog != null && confirmListener.activity.downloadDialog.isShow()) {
            confirmListener.activity.downloadDialog.dismiss();
        }
    }

    @Override
    public void onFinish() {
        // Passes on the voice file list and index captured when the confirm listener was built;
        // this listener does not dismiss the progress dialog here.
        confirmListener.activity.downloadVoicePackage(confirmListener.voiceFiles, confirmListener.index);
    }
}
