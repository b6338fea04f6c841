/*
 * Passes OSS upload progress for one UploadTask on to that task's listener, tagged with the task's
 * id, and drops it when the task has no listener.
 */
package com.garrolin.libservice.helper.manager;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

class ProgressListenerAdapter implements OSSProgressCallback<PutObjectRequest> {

    final UploadTask task;

    ProgressListenerAdapter(UploadTask uploadtask) {
        task = uploadtask;
    }

    @Override
    public void onProgress(PutObjectRequest putobjectrequest, long progress, long total) {
        if (task.listener == null) {
            return;
        } else {
            task.listener.onProgress(task.id, progress, total);
            return;
        }
    }
}
