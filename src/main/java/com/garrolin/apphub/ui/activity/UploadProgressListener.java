/*
 * Sends the upload callbacks for a comment picture back to the comment dialog held by
 * CompressUploadListener. It switches to the UI thread through that listener's activity. Progress
 * and the final server path reach the dialog only while it is still showing, and a failure shows a
 * toast.
 */
package com.garrolin.apphub.ui.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.garrolin.libservice.helper.manager.PathManager;
import com.garrolin.libservice.helper.manager.UploadManager;
import com.garrolin.libservice.server.entity.common.UploadItem;

class UploadProgressListener implements UploadManager.OnUploadListener {
    final CompressUploadListener compressListener;

    UploadProgressListener(CompressUploadListener compressListener) {
        this.compressListener = compressListener;
    }

    @Override
    public void onFailure(int code) {
        ToastUtils.showShort("上传失败，请稍后重新上传");
    }

    @Override
    public void onProgress(int position, long current, long total) {
        // Works out the percent in long arithmetic, multiplying before dividing. Example: 512 of
        // 2048 bytes gives 25.
        int progress = (int) (current * 100 / total);
        if (compressListener.commentDialog != null && compressListener.commentDialog.isShow()) {
            compressListener.activity.runOnUiThread(() -> showProgress(progress));
        }
    }

    @Override
    public void onSuccess(int position, String path, String filePath) {
        // The server path is the file host from PathManager followed by the returned relative
        // path; BlogDetailActivity.initData initialises PathManager.
        String svPath = PathManager.getInstance().getFileHost() + filePath;
        compressListener.activity.runOnUiThread(() -> setUploadedPicture(compressListener.uploadItem, svPath));
    }

    private void showProgress(int progress) {
        compressListener.commentDialog.setProgress(progress);
    }

    private void setUploadedPicture(UploadItem uploadItem, String svPath) {
        // If the dialog has closed, the uploaded path is dropped and the item is not updated.
        if (compressListener.commentDialog != null && compressListener.commentDialog.isShow()) {
            uploadItem.setFile_path(svPath);
            compressListener.commentDialog.setPic(uploadItem);
        }
    }
}
