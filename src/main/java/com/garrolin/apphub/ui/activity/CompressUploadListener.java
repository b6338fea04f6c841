/*
 * Compresses one picked comment image and starts its upload. compressAndUpload builds a Luban job
 * whose listener is a new instance holding the activity, the dialog and an UploadItem created from
 * the original path. When compression succeeds, the listener stores the output file's path, shows
 * it in the dialog as a local picture, and uploads the file. The UploadProgressListener used for
 * the upload reads these same three fields.
 */
package com.garrolin.apphub.ui.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.garrolin.libbase.base.application.BaseApplication;
import com.garrolin.libservice.helper.manager.UploadManager;
import com.garrolin.libservice.server.entity.common.UploadItem;
import com.garrolin.libservice.ui.dialog.CommentDialog;
import com.garrolin.libservice.util.file.FilePathUtils;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

class CompressUploadListener implements OnCompressListener {
    final Activity activity;
    final CommentDialog commentDialog;
    final UploadItem uploadItem;

    CompressUploadListener(Activity activity, CommentDialog commentDialog, UploadItem uploadItem) {
        this.activity = activity;
        this.commentDialog = commentDialog;
        this.uploadItem = uploadItem;
    }

    /**
     * Compresses a picked image (a GIF is left as it is), then shows it in the comment dialog and
     * uploads it. Used by the post and book-list screens.
     */
    static void compressAndUpload(Activity activity, CommentDialog commentDialog, String imagePath) {
        // ignoreBy(100) leaves files under 100 KB uncompressed. The filter also skips empty paths
        // and any path ending in .gif, ignoring case.
        Luban.with(activity)
                .load(imagePath)
                .ignoreBy(100)
                .setTargetDir(FilePathUtils.getCompressDir())
                .filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"))
                .setCompressListener(new CompressUploadListener(activity, commentDialog, new UploadItem(imagePath, 0))).launch();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        // The item first holds the original path; here it gets the file that Luban returned.
        uploadItem.setLocal_path(file.getAbsolutePath());
        commentDialog.setLocal(uploadItem);
        // Uploads with position 0, and reports progress and the result to an
        // UploadProgressListener built around this listener.
        UploadManager.getInstance().upload(BaseApplication.getContext(), 0, file, new UploadProgressListener(this));
    }

    @Override
    public void onError(Throwable e) {

    }
}
