// Stand-in for Aliyun VOD upload (not served by any registry). Queued files are taken one by one on the main
// thread: started (the project attaches auth and address there), then put into the object store as VOD does,
// through the OSS SDK: the upload address (Base64 JSON: Endpoint, Bucket, FileName) names where, the upload
// auth (Base64 JSON: AccessKeyId, AccessKeySecret, SecurityToken) signs it. Reported as uploaded when the
// store took the file, or as failed (no file, no auth, the store's refusal).
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;

public class VODUploadClientImpl implements VODUploadClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Queue<UploadFileInfo> queue = new ArrayDeque<>();
    private VODUploadCallback callback;
    private boolean running;

    private final Context context;

    public VODUploadClientImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        UploadFileInfo info = new UploadFileInfo();
        info.setFilePath(filePath);
        info.setVodInfo(vodInfo);
        queue.add(info);
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            handler.post(this::next);
        }
    }

    void next() {
        final UploadFileInfo info = queue.poll();
        if (info == null || callback == null) {
            running = false;
            return;
        }
        callback.onUploadStarted(info);
        File file = info.getFilePath() == null ? null : new File(info.getFilePath());
        if (file == null || !file.isFile()) {
            callback.onUploadFailed(info, "FileNotExist", "file not exist: " + info.getFilePath());
        } else if (info.getUploadAuth() == null || info.getUploadAuth().isEmpty()) {
            callback.onUploadFailed(info, "InvalidArgument", "upload auth is empty");
        } else {
            put(info, file);
            return;
        }
        handler.post(this::next);
    }

    void put(final UploadFileInfo info, final File file) {
        JSONObject address, auth;
        try {
            address = new JSONObject(decode(info.getUploadAddress()));
            auth = new JSONObject(decode(info.getUploadAuth()));
        } catch (Exception e) {
            callback.onUploadFailed(info, "InvalidArgument", "upload auth or address is not valid");
            handler.post(this::next);
            return;
        }
        String endpoint = address.optString("Endpoint");
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setIpWithHeader(java.net.URI.create(endpoint).getAuthority());
        OSS oss = new OSSClient(context, endpoint, new OSSStsTokenCredentialProvider(auth.optString("AccessKeyId"),
                auth.optString("AccessKeySecret"), auth.optString("SecurityToken")), configuration);
        PutObjectRequest request = new PutObjectRequest(address.optString("Bucket"), address.optString("FileName"), file.getPath());
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handler.post(() -> {
                    // Progress is reported once, as complete, after the store accepts the file;
                    // the real client reports it step by step during the upload.
                    callback.onUploadProgress(info, file.length(), file.length());
                    callback.onUploadSucceed(info);
                    next();
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException client, ServiceException service) {
                handler.post(() -> {
                    // Failures go straight to onUploadFailed; onUploadRetry and
                    // onUploadTokenExpired, which the real client can raise, are never called by
                    // this stub.
                    callback.onUploadFailed(info, service != null ? service.getErrorCode() : "UploadFailed",
                            service != null ? service.getMessage() : String.valueOf(client));
                    next();
                });
            }
        });
    }

    static String decode(String base64) {
        return new String(android.util.Base64.decode(base64, android.util.Base64.DEFAULT), java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo uploadFileInfo, String uploadAuth, String uploadAddress) {
        uploadFileInfo.setUploadAuth(uploadAuth);
        uploadFileInfo.setUploadAddress(uploadAddress);
    }

    @Override
    public void resumeWithAuth(String uploadAuth) {
        start();
    }
}
