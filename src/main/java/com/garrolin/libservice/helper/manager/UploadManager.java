/*
 * Process-wide helper that uploads local files to OSS. upload wraps the context in an Observable,
 * maps it to a lazily built OSSClient, then maps that client through an UploadTask. The task
 * starts the asynchronous put and emits the local path. The chain runs on RxSchedulers' schedulers
 * and is subscribed with no handlers, so callers learn results only through OnUploadListener.
 * Credentials come from PathManager's OssConfig whenever the SDK asks for a federation token.
 */
package com.garrolin.libservice.helper.manager;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.garrolin.libbase.util.rx.RxSchedulers;
import com.garrolin.libservice.server.entity.oss.OssConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.Random;

public class UploadManager {
    public static final String TAG = "UploadManager";
    public static final String ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";

    private static volatile UploadManager instance;
    private OSS oss;
    private OSSClient ossClient;

    public static UploadManager getInstance() {
        // Double-checked locking on the volatile field means only one instance is created, even
        // under concurrent first calls.
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }


    private OSSCustomSignerCredentialProvider credentialProvider = null;

    private UploadManager() {
    }

    private OSS getOssClient(Context context) {
        // The client is built on the first call with that call's context. Later calls return the
        // same client, whatever context they pass.
        if (ossClient == null) {
            OSSFederationCredentialProvider ossFederationCredentialProvider = createCredentialProvider();
            ClientConfiguration conf = new ClientConfiguration();
            // 连接超时15秒。
            conf.setConnectionTimeout(15 * 1000);
            // socket超时15秒。
            conf.setSocketTimeout(15 * 1000);
            // 最大并发请求数5个。
            conf.setMaxConcurrentRequest(5);
            // 失败后最大重试次数2次。
            conf.setMaxErrorRetry(2);
            ossClient = new OSSClient(context, ENDPOINT + "/", ossFederationCredentialProvider, conf);
        }
        return ossClient;
    }


    /**
     * Builds a 32-character random name from letters and digits, then picks the extension by a
     * case-sensitive suffix match. .jpg, .jpeg and .gif are kept, and anything else gets .png,
     * including a null or empty path. For example, "/a/b.JPG" gets .png.
     */
    public static String generateFileName(String path) {
        StringBuffer uuidStr = null;
        try {
            uuidStr = new StringBuffer();
            Random rd = new Random();
            for (int i = 0; i < 32; i++) {
                // nextInt(62) yields 0 to 61, so the substring takes exactly one character of the
                // 62-character alphabet.
                int rdGet = rd.nextInt(62);
                uuidStr.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".substring(rdGet, rdGet + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (uuidStr == null) {
            return "getUUIDByRules32Image.png";
        }
        if (!TextUtils.isEmpty(path)) {
            if (path.endsWith(".jpg")) {
                return uuidStr + ".jpg";
            }
            if (path.endsWith(".jpeg")) {
                return uuidStr + ".jpeg";
            }
            if (path.endsWith(".gif")) {
                return uuidStr + ".gif";
            }
        }
        return uuidStr + ".png";
    }

    public static OSSFederationCredentialProvider createCredentialProvider() {
        return new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() throws ClientException {
                // The config is read on every token request, so credentials refreshed in
                // PathManager are used on the next request.
                OssConfig ossConfig = PathManager.getInstance().getOssConfig();
                return new OSSFederationToken(
                        ossConfig.getAccessKeyId(),
                        ossConfig.getAccessKeySecret(),
                        ossConfig.getSecurityToken(),
                        ossConfig.getExpiration()
                );
            }
        };
    }


    public void upload(Context context, int id, File file, OnUploadListener listener) {
        // The upload starts inside the second map step; the path it emits is discarded by the bare
        // subscribe.
        Observable.just(context)
                .map(new Function<Context, OSS>() {
                    @Override
                    public OSS apply(Context context) throws Exception {
                        return getOssClient(context);
                    }
                })
                .map(new UploadTask(this, file, listener, id))
                .compose(RxSchedulers.applySchedulers())
                .subscribe();
    }


    /**
     * Every callback carries the id the caller passed to upload. Success also gives the local path
     * and the uploaded object key.
     */
    public interface OnUploadListener {
        void onProgress(int id, long progress, long size);

        void onFailure(int id);

        void onSuccess(int id, String path, String url);
    }

}
