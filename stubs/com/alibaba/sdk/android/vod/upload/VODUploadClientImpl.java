// Stand-in for Aliyun VOD upload (not served by any registry): the video service is not reached. Queued files are
// taken one by one on the main thread: started (the project attaches auth and address there), then reported
// as uploaded when the file exists and carries an upload auth, or as failed otherwise.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;

public class VODUploadClientImpl implements VODUploadClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Queue<UploadFileInfo> queue = new ArrayDeque<>();
    private VODUploadCallback callback;
    private boolean running;

    public VODUploadClientImpl(Context context) {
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
            callback.onUploadProgress(info, file.length(), file.length());
            callback.onUploadSucceed(info);
        }
        handler.post(this::next);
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
