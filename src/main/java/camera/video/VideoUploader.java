/*
 * Uploads one video file through the VOD upload client, first fetching upload credentials from
 * CameraRepository for the request stored with setRequest. Callers set the request and an
 * UploadCallback, then call uploadFile, and the client must already exist via initClient. The
 * singleton holds a single request, callback, auth, address and response, which the SDK callbacks
 * read later. onUploadStarted hands the stored auth and address to the client, an expired token
 * triggers a fresh auth request and a resume, and success reports the video ID from the stored
 * response. Failures reach the caller only as onFail, which carries no reason.
 */
package camera.video;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.brisatix.camerapro.model.UploadVideoInfoReq;
import com.brisatix.camerapro.model.UploadVideoInfoRes;

import app.camera.CameraRepository;
import logging.Logger;
import common.ResultCallback;
import app.observer.BaseResponseObserver;

public class VideoUploader {

    public static VideoUploader instance;
    public String uploadAuth;
    public String uploadAddress;
    public VODUploadClient uploadClient;
    public UploadCallback callback;
    public UploadVideoInfoReq request;
    public UploadVideoInfoRes response;

    public static VideoUploader getInstance() {
        if (instance == null) {
            synchronized (VideoUploader.class) {
                if (instance == null) {
                    instance = new VideoUploader();
                }
            }
        }
        return instance;
    }

    /**
     * 请求上传鉴权地址
     *
     * @param callback 回调函数
     */
    public void requestUploadAuth(final ResultCallback<UploadVideoInfoRes> callback) {
        // The request needs a non-empty app, file name and title; otherwise no network call is
        // made and the callback gets null, which callers treat as failure.
        if (this.request == null || TextUtils.isEmpty(this.request.getApp()) ||
                TextUtils.isEmpty(this.request.getFileName()) ||
                TextUtils.isEmpty(this.request.getTitle())) {
            deliver(callback, null);
            return;
        }
        // Both outcomes arrive as onSuccess: the response on success and null on error. Callers
        // here therefore only test for null, and their onError is not reached.
        CameraRepository.getInstance().getUploadVideo(this.request).subscribe(new BaseResponseObserver<UploadVideoInfoRes>() {

            @Override
            public void onSuccess(UploadVideoInfoRes response) {
                deliver(callback, response);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                deliver(callback, null);
            }
        });
    }

    public VODUploadClient getUploadClient() {
        return uploadClient;
    }

    /**
     * 初始化上传模块
     *
     * @param context 上下文
     */
    public void initClient(Context context) {
        // Runs once: a second call, or a call without a context, returns without touching the
        // existing client or its callbacks.
        if (this.uploadClient != null || context == null) {
            return;
        }
        this.uploadClient = new VODUploadClientImpl(context);
        VODUploadCallback uploadCallback = new VODUploadCallback() {
            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                Logger.log("onUploadFailed:" + message);
                if (callback != null) {
                    callback.onFail();
                }
            }

            @Override
            public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                Logger.log("onUploadProgress:" + uploadedSize);
            }

            @Override
            public void onUploadTokenExpired() {
                Logger.log("onUploadTokenExpired:");

                // Refreshes only the auth, using the same stored request; the upload address from
                // the first request is kept, and resumeWithAuth continues the paused upload.
                requestUploadAuth(new ResultCallback<UploadVideoInfoRes>() {
                    @Override
                    public void onSuccess(UploadVideoInfoRes res) {
                        if (res != null) {
                            uploadAuth = res.getUploadAuth();
                            uploadClient.resumeWithAuth(uploadAuth);
                        } else if (callback != null) {
                            callback.onFail();
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {

                    }

                });
            }

            @Override
            public void onUploadRetry(String code, String message) {
                Logger.log("onUploadRetry:" + message);
            }

            @Override
            public void onUploadRetryResume() {
                Logger.log("onUploadRetryResume:");
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                Logger.log("onUploadStarted:" + uploadFileInfo.getFilePath());
                // Each file is given the auth and address fetched in uploadFile, or the refreshed
                // auth, at the moment the client starts it.
                uploadClient.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
            }

            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                Logger.log("onUploadSucceed:" + info.getVodInfo().getFileName());
                if (callback != null) {
                    // videoId stays null if no auth response was stored, and the callback is still
                    // told of success.
                    String videoId = null;
                    if (response != null) {
                        videoId = response.getVideoId();
                    }
                    callback.onSuccess(videoId);
                }
            }
        };
        this.uploadClient.init(uploadCallback);
    }

    /**
     * 回调执行
     *
     * @param callback 回调函数，可为空
     * @param data     回调数据
     * @param <T>      数据类型
     */
    public final <T> void deliver(ResultCallback<T> callback, T data) {
        // A null callback drops the result; otherwise any data, null included, goes to onSuccess,
        // which is the only path used for failures too.
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    public VideoUploader setRequest(UploadVideoInfoReq request) {
        this.request = request;
        return this;
    }

    public VideoUploader setCallback(UploadCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 开始文件上传
     *
     * @param filePath 文件路径
     */
    public void uploadFile(String filePath) {
        requestUploadAuth(new ResultCallback<UploadVideoInfoRes>() {
            @Override
            public void onSuccess(UploadVideoInfoRes res) {
                if (res != null) {
                    // Stored in fields because onUploadStarted, not this method, attaches them to
                    // the file.
                    uploadAuth = res.getUploadAuth();
                    uploadAddress = res.getUploadAddress();
                    // Requires initClient to have run; the auth and response are still stored when
                    // the client is absent.
                    if (uploadClient != null) {
                        // 先添加文件进入上传队列,等可以开始上传时, 会回调onUploadStarted
                        VodInfo vodInfo = new VodInfo();
                        vodInfo.setTitle(request.getTitle());
                        vodInfo.setCoverUrl(request.getCoverURL());
                        vodInfo.setFileName(request.getFileName());
                        uploadClient.addFile(filePath, vodInfo);
                        uploadClient.start();
                    }
                    // Kept so that onUploadSucceed can report its video ID.
                    response = res;
                } else {
                    if (callback != null) {
                        callback.onFail();
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {

            }

        });
    }

    public interface UploadCallback {

        void onSuccess(String vid);

        void onFail();
    }
}
