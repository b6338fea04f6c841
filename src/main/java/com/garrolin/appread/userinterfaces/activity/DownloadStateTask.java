/*
 * Checks on a background thread whether any chapter of the open book is still missing locally. The
 * result then enables or dims the activity's download button and refreshes an open progress
 * dialog.
 */
package com.garrolin.appread.userinterfaces.activity;

import com.blankj.utilcode.util.ThreadUtils;
import com.garrolin.libservice.helper.manager.ChapterManager;
import com.garrolin.libservice.util.file.ChapterFileUtil;
import com.garrolin.libservice.server.entity.read.Chapter;

class DownloadStateTask extends ThreadUtils.SimpleTask<Boolean> {
    private final ReadingActivity activity;

    DownloadStateTask(ReadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean doInBackground() throws Throwable {
        boolean needDownload = false;
        // Stops at the first chapter not yet downloaded, so an empty chapter list yields false.
        for (int i = 0; i < activity.chapters.size(); i++) {
            if (!ChapterManager.getInstance().isDownloaded(activity.chapters.get(i), activity.bookId)) {
                needDownload = true;
                break;
            }
        }
        return needDownload;
    }

    @Override
    public void onSuccess(Boolean result) {
        // True means something is left to download, giving a fully opaque, enabled button. False
        // gives a dimmed, disabled one.
        activity.ivDownload.setAlpha(result ? 1F : 0.4F);
        activity.ivDownload.setEnabled(result);
        if (activity.progressDialog != null && activity.progressDialog.isShow()) {
            activity.progressDialog.refresh();
        }
    }
}
