/*
 * Rx mapping step that takes an OSS client, starts an asynchronous put of one file and returns at
 * once with the file's absolute path. Progress and completion come back through
 * ProgressListenerAdapter and UploadCallback, which read this task's listener and id.
 */
package com.garrolin.libservice.helper.manager;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import io.reactivex.rxjava3.functions.Function;

import java.io.File;

class UploadTask implements Function<OSS, String> {

    final UploadManager uploadManager;
    final File file;
    final UploadManager.OnUploadListener listener;
    final int id;


    UploadTask(UploadManager uploadManager, File file, UploadManager.OnUploadListener listener, int id) {
        this.uploadManager = uploadManager;
        this.file = file;
        this.listener = listener;
        this.id = id;
    }

    @Override
    public String apply(OSS oss) throws Exception {
        String path = file.getAbsolutePath();
        // The object key is PathManager's prefix followed by a fresh random name that keeps the
        // file's image extension, so the same file uploaded twice gets two different keys.
        PutObjectRequest putObjectRequest = new PutObjectRequest(
                "huowen-novel",
                PathManager.getInstance().getObjectKeyPrefix() + UploadManager.generateFileName(path),
                path
        );
        putObjectRequest.setProgressCallback(new ProgressListenerAdapter(this));
        oss.asyncPutObject(putObjectRequest, new UploadCallback(this, path));

        return path;
    }
}
