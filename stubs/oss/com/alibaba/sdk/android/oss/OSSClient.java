// Stand-in for the Aliyun OSS Android SDK (object storage upload; no registry serves it here).
// The endpoint given by the caller is not contacted: each put is sent to the app's backend
// (ServerConfig base URL, "oss/upload") with the federation token from the credential provider,
// as JSON {bucket, objectKey, securityToken, content (base64)}. The backend stores the bytes under
// the object key and serves them at <base URL><objectKey>.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.garrolin.libbase.server.ServerConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OSSClient implements OSS {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OSSCredentialProvider credentialProvider;
    private final OkHttpClient http;
    private final ExecutorService executor;

    /**
     * The retry count in conf is never used here, so a failed upload is reported at once, whereas
     * the SDK retries a failed request up to that count.
     */
    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration conf) {
        this.credentialProvider = credentialProvider;
        this.http = new OkHttpClient.Builder()
                .connectTimeout(conf.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(conf.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .build();
        this.executor = Executors.newFixedThreadPool(conf.getMaxConcurrentRequest());
    }

    @Override
    public void asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        // The SDK returns a task handle through which the upload can be cancelled or awaited, but
        // this stub returns nothing, so a started upload always runs to its callback.
        executor.execute(() -> {
            try {
                callback.onSuccess(request, put(request));
            } catch (ClientException e) {
                callback.onFailure(request, e, null);
            } catch (ServiceException e) {
                callback.onFailure(request, null, e);
            }
        });
    }

    private PutObjectResult put(PutObjectRequest request) throws ClientException, ServiceException {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(Paths.get(request.getUploadFilePath()));
        } catch (IOException e) {
            throw new ClientException("cannot read " + request.getUploadFilePath(), e);
        }
        String token = "";
        if (credentialProvider instanceof OSSFederationCredentialProvider) {
            OSSFederationToken federationToken = ((OSSFederationCredentialProvider) credentialProvider).getFederationToken();
            token = federationToken == null || federationToken.getSecurityToken() == null ? "" : federationToken.getSecurityToken();
        }
        JsonObject body = new JsonObject();
        body.addProperty("bucket", request.getBucketName());
        body.addProperty("objectKey", request.getObjectKey());
        body.addProperty("securityToken", token);
        body.addProperty("content", Base64.encodeToString(bytes, Base64.NO_WRAP));
        // Progress is reported only twice, at 0 and at the full size after the backend accepts the
        // upload, while the SDK reports it as the bytes are sent.
        if (request.getProgressCallback() != null) {
            request.getProgressCallback().onProgress(request, 0, bytes.length);
        }
        Request call = new Request.Builder()
                .url(ServerConfig.get().getBaseUrl() + "oss/upload")
                .post(RequestBody.create(body.toString(), JSON))
                .build();
        try (Response response = http.newCall(call).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new ServiceException(response.code(), text);
            }
            JsonObject answer = JsonParser.parseString(text).getAsJsonObject();
            int code = answer.has("code") ? answer.get("code").getAsInt() : 0;
            if (code != 0) {
                throw new ServiceException(code, answer.has("msg") ? answer.get("msg").getAsString() : "");
            }
        } catch (IOException e) {
            throw new ClientException("upload failed", e);
        }
        if (request.getProgressCallback() != null) {
            request.getProgressCallback().onProgress(request, bytes.length, bytes.length);
        }
        return new PutObjectResult();
    }
}
