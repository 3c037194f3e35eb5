package com.brisatix.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brisatix.oss.model.FileUploadInfo;
import com.brisatix.oss.model.TokenInfo;

/**
 * Uploads local files to the object store (Aliyun OSS) with a temporary credential that the app's
 * backend handed out for the bucket.
 */
public class WOSSManager {
    /** The store's endpoint: a setting (EnvConfig.ossEndpoint) that points it at a local stand-in. */
    public static final String ENDPOINT = app.config4.EnvConfig.ossEndpoint;

    public OSS createOssClient(Context context, TokenInfo tokenInfo) {
        OSSStsTokenCredentialProvider credentials = new OSSStsTokenCredentialProvider(
                tokenInfo.getAk(), tokenInfo.getSk(), tokenInfo.getSecurityToken());
        ClientConfiguration configuration = new ClientConfiguration();
        // An endpoint given by IP address (the local stand-in) is called path-style with itself as Host.
        configuration.setIpWithHeader(java.net.URI.create(ENDPOINT).getAuthority());
        return new OSSClient(context.getApplicationContext(), ENDPOINT, credentials, configuration);
    }

    /**
     * Puts the file at path under objectKey in the bucket; the callback hears progress on the SDK's
     * worker thread and the outcome on the main thread, one upload after another, as its callers
     * count their uploads in plain lists and hide their loading views there. A failed upload is
     * tried again up to retryCount times before the failure is reported.
     */
    public void uploadFile(final OSS oss, final String bucketName, final String objectKey, final String path,
                           final OssUploadCallback callback, final int retryCount) {
        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, path);
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                callback.onProgress(currentSize, totalSize);
            }
        });
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new FileUploadInfo(bucketName, objectKey)));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (retryCount > 0) {
                    uploadFile(oss, bucketName, objectKey, path, callback, retryCount - 1);
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(clientException != null ? clientException : serviceException));
                }
            }
        });
    }
}
