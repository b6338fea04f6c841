/*
 * Receives the outcome of one asynchronous OSS put for an UploadTask and reports it to the task's
 * listener, tagged with the task's id.
 */
package com.garrolin.libservice.helper.manager;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;

class UploadCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

    final UploadTask task;
    final String path;

    UploadCallback(UploadTask uploadtask, String s) {
        task = uploadtask;
        path = s;
    }

    @Override
    public void onFailure(PutObjectRequest putobjectrequest, ClientException clientException,
                          ServiceException serviceException) {
        // Either exception may be null. Each one present is printed before the listener check, so
        // failures are logged even without a listener.
        if (serviceException != null) {
            serviceException.printStackTrace();
        }
        if (clientException != null) {
            clientException.printStackTrace();
        }
        if (task.listener == null) {
            return;
        } else {
            task.listener.onFailure(task.id);
            // A 403 from the service also shows a short toast, but only when a listener exists,
            // and only after onFailure has been called.
            if (serviceException != null && serviceException.getStatusCode() == 403) {
                ToastUtils.showShort("上传失败，请退出重试");
            }
            return;
        }
    }

    @Override
    public void onSuccess(PutObjectRequest putobjectrequest, PutObjectResult putobjectresult) {
        if (task.listener == null) {
            return;
        }
        // The value reported as url is the request's object key. path is the local file path
        // captured when the callback was made.
        String url = putobjectrequest.getObjectKey();
        task.listener.onSuccess(task.id, path, url);
    }
}
