/*
 * Runs the media actions a script page calls through the MethodHandler entry points: playing,
 * updating and authorising cloud videos, capturing photos or video, picking from the album, and
 * viewing or editing images. Capture, pick and edit actions start another screen with request code
 * 10017, 10018, 10003 or 10020, and onActivityResult routes the returned data by that code. Photos
 * are then uploaded to an OSS bucket when an "oss" entry was supplied, or otherwise compressed and
 * posted to the image upload API; videos go through VideoUploader. Every invoke method overwrites
 * the shared host and callback fields, so only the most recent caller of a launching action gets
 * the result.
 */
package app.bridge2;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.sdk.android.oss.OSS;
import com.taobao.weex.devtools.common.LogUtil;
import com.brisatix.album.MimeType;
import com.brisatix.camerapro.model.GetVideoPlayAuthReq;
import com.brisatix.camerapro.model.GetVideoPlayAuthRes;
import com.brisatix.camerapro.model.PhotoResult;
import com.brisatix.camerapro.model.UpdateVideoInfoReq;
import com.brisatix.camerapro.model.UpdateVideoInfoRes;
import com.brisatix.camerapro.model.UploadVideoInfoReq;
import com.brisatix.camerapro.model.VideoPlayInfoReq;
import com.brisatix.camerapro.model.VideoPlayInfoRes;
import com.brisatix.camerapro.model.VideoResult;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.OSSInfo;
import com.brisatix.rennevel.data.model.OSSToken;
import com.brisatix.rennevel.http.model.UploadImageResult;
import com.brisatix.rennevel.widget.weex.WeexFragment;
import com.brisatix.oss.WOSSManager;
import com.brisatix.oss.model.FileUploadInfo;
import com.brisatix.oss.model.TokenInfo;
import com.brisatix.photocrop.model.EditOption;
import com.brisatix.photoviewer.PhotoEditLauncher;
import com.brisatix.photoviewer.PhotoViewer;
import com.brisatix.util.app.BaseApplication;
import com.brisatix.rennevel.ui.viewcase.PhotoViewerHelper;
import com.brisatix.oss.OssUploadCallback;

import album.AlbumPicker;
import album.PickerBuilder;
import app.bridge.ActivityHost;
import app.bridge.ActivityResultListener;
import app.bridge.EventBus2;
import app.bridge.PermissionListener;
import common.ResultCallback;
import capture.CaptureStrategy;
import app.config4.EnvConfig;
import app.weex.container.WeexContainer;
import image.loader.GlideImageLoader;
import app.event2.EventBroadcaster;
import app.push.actions.FileUtils;
import image.AssetPathResolver;
import util.json.GsonHelper;
import app.network.UseCaseHandler;
import app.base.usecase.ErrorHandlingObserver;
import picker2.MatisseLauncher;
import plugin.MethodHandler;
import plugin.MethodHandler.MethodCallback;
import app.request.UploadFileUseCase;
import app.util5.ActivityStack;
import text.StringUtils;
import timer.PeriodicTask;
import toast.ToastUtils;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import camera.video.CameraBuilder;
import camera.video.VideoManager;
import camera.video.VideoUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

// 多媒体相关操作：
// 1. 媒体拍摄
// 2. 图片/视频上传（非拍摄）
public class MediaModule implements MethodHandler, ActivityResultListener {
    /**
     * Shared error text for the current photo batch; empty means success so far, and any one
     * failed item makes deliverPhotos report the whole batch as a failure with the last message
     * written.
     */
    private String message = "";
    private ActivityHost module;
    /**
     * Counts finished items, successes and failures alike, on the direct-upload path only; the OSS
     * path counts with the size of its key list instead.
     */
    private int finishedCount;
    /**
     * Callback of the latest launching call; each invoke method that starts a screen replaces it,
     * and onActivityResult ignores results while it is null.
     */
    private MethodCallback mediaListener;
    /**
     * OSS target parsed from the request's "oss" entry; when set, uploadPhotos sends files to that
     * bucket, and it is cleared once a whole OSS batch has finished.
     */
    private OSSInfo ossInfo;
    /**
     * Set from the picker request; with request code 10018 it makes the chosen images upload
     * without compression.
     */
    private boolean originalable;
    /**
     * Request code of the last handled activity result, read later by deliverPhotos and by the
     * compression check in uploadPhotos.
     */
    private int requestCode;
    /**
     * Chosen in invokeWrite edit mode; when true, the edited image comes back as Base64 instead of
     * being uploaded.
     */
    private boolean returnBase64;
    private int queryTimeout;
    /**
     * Polling timer for play info; null when invokeOpen asked for a single fetch, which is also
     * how fetchVideoPlayInfo tells the two modes apart.
     */
    private PeriodicTask timer;

    /**
     * Registers this instance with EventBus2 at construction so that it is added as a listener
     * before any action runs.
     */
    public MediaModule() {
        // 监听Activity状态
        EventBus2.getInstance().addListener(this);
    }

    /**
     * Reports a finished photo batch on mediaListener and hides the loading view; it must only run
     * after every item is done, since the list may still hold null entries for items that failed.
     */
    private void deliverPhotos(List<PhotoResult> photoPaths) {
        if (TextUtils.isEmpty(message)) {
            // Results from the edit screen go back as a bare list, while camera and album results
            // are wrapped as {"photoPath": list}.
            if (requestCode == 10020) {
                mediaListener.onSuccess(photoPaths);
            } else {
                mediaListener.onSuccess(Collections.singletonMap("photoPath", photoPaths));
            }
        }else{
            mediaListener.onFailure(message);
        }
        // Hiding the loading view here closes the showLoading call made at the start of
        // uploadPhotos, whichever branch ends the batch.
        module.hideLoading();
    }

    /**
     * Stores the host, then runs onGranted only once the host reports the permissions granted; the
     * denial handler has no body, so on denial no success or failure callback is made.
     */
    private void requestPermissions(final ActivityHost wsModule, String[] perms, final Runnable onGranted) {
        module = wsModule;

        // The value 2 and the trailing false are passed to the host unchanged; their meaning
        // belongs to ActivityHost.
        module.requestPermissions2(perms, 2, new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                onGranted.run();
            }

            @Override
            public void onPermissionDenied(String[] permissions) {

            }
        }, false);
    }

    // 上传图片至服务器
    private void uploadImage(File file, List<PhotoResult> results, int position, List<String> photoPaths) {
        // Posts one file to the image upload API under apiHost, then writes its result into slot
        // position of the shared results list; the batch is delivered once finishedCount reaches
        // photoPaths.size().
        UseCaseHandler.getMainInstance().execute(new UploadFileUseCase(),
                new UploadFileUseCase.UploadFileRequest(EnvConfig.apiHost + "/v3/Image/upload", file),
                new ErrorHandlingObserver<UploadFileUseCase.UploadFileResult>() {
                    @Override
                    public void onSuccess(UploadFileUseCase.UploadFileResult response) {
                        // The URL is taken from pic first, then from the first non-empty entry of
                        // pics, then from url; if none is set, or data is null, the result keeps
                        // an unset URL but still gets its size.
                        UploadImageResult data = response.getResult();
                        PhotoResult photoResult = new PhotoResult();
                        if (data != null) {
                            if (!TextUtils.isEmpty(data.getPic())) {
                                photoResult.setUrl(data.getPic());
                            } else if ((data.getPics() != null && !data.getPics().isEmpty()) && !TextUtils.isEmpty(data.getPics().get(0))) {
                                photoResult.setUrl(data.getPics().get(0));
                            } else if (!TextUtils.isEmpty(data.getUrl())) {
                                photoResult.setUrl(data.getUrl());
                            }
                        }

                        // Width and height come from the local file that was uploaded, which is
                        // the compressed copy when compression ran.
                        Point size = AssetPathResolver.getImageSize(file.getPath());
                        photoResult.setWidth(size.x);
                        photoResult.setHeight(size.y);
                        // Writing by index keeps results in the same order as photoPaths even
                        // though uploads finish in any order.
                        results.set(position, photoResult);
                        finishedCount++;
                        // Example: with three paths, two uploads and one failed compression,
                        // finishedCount reaches 3 after the last callback, and only that callback
                        // delivers.
                        if (photoPaths != null && finishedCount == photoPaths.size()) {
                            deliverPhotos(results);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        // A failed upload leaves its slot null and sets message, so the whole
                        // batch is later reported through onFailure.
                        message = error.getMessage();
                        finishedCount++;
                        if (photoPaths != null && finishedCount == photoPaths.size()) {
                            deliverPhotos(results);
                        }
                    }
                });
    }

    /**
     * 上传图片
     *
     * @param photoPaths
     */
    private void uploadPhotos(List<String> photoPaths) {
        // Clears the error from any earlier batch before this one starts.
        message = "";
        module.showLoading();
        // Arrays.asList over a new array gives a fixed-size list of nulls: slots can be set by
        // index, but adding to it would throw.
        List<PhotoResult> results = Arrays.asList(new PhotoResult[photoPaths.size()]);

        // 向活动页面发送上传图片的状态信息
        final Map<String, Object> paramsMap = new HashMap<>();
        // The same map is changed and re-posted for every event: 2 for each failure, and 1 with
        // the list of object keys once all files are done.
        paramsMap.put("status", 0);
        // With an OSS target, each file goes to bucket getBucketName() under the key
        // getObjectKey() + "/" + the file name, and no compression step runs.
        if (this.ossInfo != null) {
            final WOSSManager manager = new WOSSManager();
            // Builds one client from the temporary credentials for the whole batch; a null token
            // gives empty credentials, as toTokenInfo shows.
            final OSS oss = manager.createOssClient(module.getContext(), toTokenInfo(this.ossInfo.getToken()));
            final List<String> uploadObjectKeyList = new ArrayList<>();
            for (int i = 0; i < photoPaths.size(); i++) {
                final File imageFile = new File(photoPaths.get(i));
                final int index = i;
                manager.uploadFile(oss,
                        this.ossInfo.getBucketName(),
                        this.ossInfo.getObjectKey() + "/" + imageFile.getName(),
                        photoPaths.get(i),
                        new OssUploadCallback() {
                            @Override
                            public void onProgress(long currentSize, long totalSize) {
                                LogUtil.log("上传图片中", "currentSize =" + currentSize + ", totalSize = " + totalSize);
                            }

                            @Override
                            public void onFailure(@NotNull Throwable t) {
                                t.printStackTrace();
                                LogUtil.log("上传图片失败", t.toString());
                                // A failure adds an empty key so that the size of the key list
                                // still counts finished files and the batch can complete.
                                uploadObjectKeyList.add("");
                                message = TextUtils.isEmpty(t.getMessage()) ? t.toString() : t.getMessage();
                                paramsMap.put("status", 2);     //  上传失败
                                paramsMap.put("msg", t.getMessage());
                                EventBroadcaster.postEventWithData(EventBroadcaster.imageUploadEvent, paramsMap);
                                // Example: two files, one fails and one succeeds; the second
                                // callback sees a list size of 2, delivers a failure with the
                                // message, and posts the end event with one key and one empty
                                // string.
                                if (uploadObjectKeyList.size() == photoPaths.size()) {
                                    module.hideLoading();
                                    deliverPhotos(results);

                                    paramsMap.put("status", 1);     //  上传结束
                                    paramsMap.put("paths", uploadObjectKeyList);
                                    EventBroadcaster.postEventWithData(EventBroadcaster.imageUploadEvent, paramsMap);

                                    // Clearing the target makes the next batch fall back to the
                                    // direct API upload unless a new "oss" entry is given.
                                    ossInfo = null;
                                }
                            }

                            @Override
                            public void onSuccess(@NotNull FileUploadInfo fileUploadInfo) {
                                LogUtil.log("上传图片成功", "objectKey =" + fileUploadInfo.getObjectKey());
                                // Keys are appended in completion order, so the "paths" list may
                                // not match the order of photoPaths, while results keeps the input
                                // order.
                                uploadObjectKeyList.add(fileUploadInfo.getObjectKey());
                                PhotoResult photoResult =
                                        createPhotoResult(fileUploadInfo.getObjectKey(), imageFile);
                                results.set(index, photoResult);
                                if (uploadObjectKeyList.size() == photoPaths.size()) {
                                    module.hideLoading();
                                    deliverPhotos(results);

                                    paramsMap.put("status", 1);     //  上传结束
                                    paramsMap.put("paths", uploadObjectKeyList);
                                    EventBroadcaster.postEventWithData(EventBroadcaster.imageUploadEvent, paramsMap);

                                    ossInfo = null;

                                }
                            }
                        },
                        0);
            }
        } else {
            // Resets the counter that uploadImage and the compression callbacks share for this
            // batch.
            finishedCount = 0;
            for (int i = 0; i < photoPaths.size(); i++) {
                // An empty path counts as finished and failed right away, without any upload.
                if (TextUtils.isEmpty(photoPaths.get(i))) {
                    message = "图片路径为空";
                    finishedCount++;
                    if (finishedCount == photoPaths.size()) {
                        deliverPhotos(results);
                    }
                } else {
                    File file = new File(photoPaths.get(i));
                    // 原图或无需压缩的文件直接上传，其余先压缩
                    if ((requestCode == 10018) && originalable || FileUtils.shouldSkipCompress(file)) {
                        uploadImage(file, results, i, photoPaths);
                    } else {
                        final int position = i;
                        // Luban compresses asynchronously; position is captured so that the
                        // compressed file lands in the same result slot.
                        Luban.with(BaseApplication.getInstance().getApplicationContext()).setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                uploadImage(file, results, position, photoPaths);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed compression counts as finished and fails the batch, and
                                // that image is never uploaded.
                                message = e.getMessage();
                                finishedCount++;
                                if (finishedCount == photoPaths.size()) {
                                    deliverPhotos(results);
                                }
                            }
                        }).load(file).launch();
                    }
                }
            }
        }
    }

    /**
     * 上传视频
     *
     * @param videoResult
     * @param inputPath
     */
    private void uploadVideo(UploadVideoInfoReq videoResult, final String inputPath) {
        // Shows loading, then hands the request and the local path to the VideoUploader singleton;
        // both outcomes hide the loading view.
        module.showLoading();
        VideoUploader.getInstance()
                .setRequest(videoResult)
                .setCallback(new VideoUploader.UploadCallback() {
                    @Override
                    public void onFail() {
                        mediaListener.onFailure("上传视频失败");
                        module.hideLoading();
                    }

                    @Override
                    public void onSuccess(String videoId) {
                        VideoResult result = new VideoResult();
                        // An empty video id shows a toast but makes no call on mediaListener, so
                        // the caller gets neither success nor failure.
                        if (!TextUtils.isEmpty(videoId)) {
                            result.setVideoId(videoId)   // 视频id
                                    .setLocalUrl(Uri.fromFile(new File(inputPath)).toString());
                            mediaListener.onSuccess(result);
                        } else {
                            ToastUtils.showToast("上传视频失败");
                        }
                        module.hideLoading();
                    }
                })
                .uploadFile(inputPath);    // 上传文件
    }

    /**
     * 根据videoId获取视频播放信息
     *
     * @param wsModule
     * @param request
     * @param onMediaListener
     */
    @Override
    public void invokeOpen(ActivityHost wsModule, final Map<String, Object> request, final MethodCallback onMediaListener) {
        // Fetches play info for "videoId", either once or repeatedly while "queryTimeout" is
        // non-zero, and stops at the first success.
        module = wsModule;
        mediaListener = onMediaListener;
        // 获取视频播放信息Req
        final VideoPlayInfoReq req = new VideoPlayInfoReq();
        if (request.containsKey("videoId")) {
            req.setVideoId((String) request.get("videoId"));   // 視頻id
        } else {
            onMediaListener.onFailure("缺少参数videoId");
            return;
        }
        if (request.containsKey("outputType")) {
            req.setOutputType((String) request.get("outputType"));   // 輸出方式
        }
        if (request.containsKey("formats")) {
            req.setFormats((String) request.get("formats"));   // 播放格式
        }
        if (request.containsKey("authTimeout")) {
            // Each value must already be boxed as the type it is cast to (Long here, Integer for
            // queryTimeout), or the cast throws ClassCastException.
            req.setAuthTimeout((Long) request.get("authTimeout")); // 播放密鑰過期時間
        }
        int timeout;
        if (request.containsKey("queryTimeout")) {
            // The field is only updated when the key is present; with no key, timeout is 0 and the
            // timer branch is never used.
            timeout = (Integer) request.get("queryTimeout");  // 轮询播放密鑰的超时时间
            queryTimeout = timeout;
        } else {
            timeout = 0;
        }
        if (request.containsKey("definition")) {
            req.setDefinition((String) request.get("definition"));    // 視頻清晰度
        }
        if (timeout != 0) {
            // The timer calls fetchVideoPlayInfo on every tick, with 0, 1000 and queryTimeout
            // passed to PeriodicTask as its start arguments.
            timer = new PeriodicTask() {
                @Override
                public void timeout() {
                    fetchVideoPlayInfo(req);
                }
            };
            // 轮询取播放密鑰
            timer.start(0, 1000, queryTimeout);
        } else {
            timer = null;
            fetchVideoPlayInfo(req);
        }
    }

    /**
     * Shared by both modes: a success always goes to mediaListener and stops any polling timer.
     */
    private void fetchVideoPlayInfo(VideoPlayInfoReq req) {
        VideoManager.getInstance().getVideoPlayInfo(req, new ResultCallback<VideoPlayInfoRes>() {
            @Override
            public void onSuccess(VideoPlayInfoRes result) {
                mediaListener.onSuccess(result);
                if (timer != null) {
                    timer.shutDown();
                }
            }

            @Override
            public void onError(String error) {
                // An error is reported only for a single fetch or when getPeriodCount() equals
                // queryTimeout; errors on earlier ticks are dropped so that polling can go on.
                if (timer == null || timer.getPeriodCount() == queryTimeout) {
                    mediaListener.onFailure(error);
                }
            }
        });
    }

    /**
     * 视频拍摄与编辑
     *
     * @param wsModule
     * @param request
     * @param onMediaListener
     */
    @Override
    public void invokeClose(ActivityHost wsModule, final Map<String, Object> request, final MethodCallback onMediaListener) {
        // Reads the capture options, asks for permissions, then opens the camera with request code
        // 10017.
        module = wsModule;
        mediaListener = onMediaListener;
        // Photo, video and saveAlbum default to enabled unless the key holds false; grid, crop,
        // brush, mask and photoMustEdit default to off unless the key holds true.
        final boolean en_photo = !request.containsKey("photoEnable") || (boolean) request.get("photoEnable"); // 拍摄图片
        final boolean en_video = !request.containsKey("videoEnable") || (boolean) request.get("videoEnable");  // 拍摄视频
        final boolean en_greed = request.containsKey("showGrid") && (boolean) request.get("showGrid");    //  是否显示网格线

        final boolean crop_bar = request.containsKey("cropEnable") && (boolean) request.get("cropEnable");   // 旋转、裁剪
        final boolean paint_bar = request.containsKey("brushEnable") && (boolean) request.get("brushEnable");    // 画笔
        final boolean mask_bar = request.containsKey("maskEnable") && (boolean) request.get("maskEnable");    // 涂改
        final String themeColor = request.containsKey("themeColor") ? (String) request.get("themeColor") : "#EE9E00"; // 拍摄页面主题色
        final String title = request.containsKey("title") ? (String) request.get("title") : "示例短视频";  // 拍摄标题
        // maxDuration is in milliseconds, for example 30 * 1000 = 30000 for a 30-second limit.
        final int maxDuration = request.containsKey("maxDuration") ? (int) request.get("maxDuration") : 30 * 1000; // 拍摄视频最大时长(ms)
        final String fileName = request.containsKey("filename") ? (String) request.get("filename") : "demo_" + System.currentTimeMillis(); //  文件名称，默认毫秒级时间戳
        final boolean photoMustEdit = request.containsKey("photoMustEdit") && (boolean) request.get("photoMustEdit"); //  是否拍摄完图片必须编辑才可以下一步
        final boolean saveAlbum = !request.containsKey("saveAlbum") || (boolean) request.get("saveAlbum");
        // The "oss" value is turned into a string and parsed as JSON; its presence later chooses
        // the OSS path in uploadPhotos for the captured photo.
        ossInfo = request.containsKey("oss") ? GsonHelper.fromJson(request.get("oss").toString(), OSSInfo.class) : null;
        String[] permissionList = null;
        // Recording audio permission is only requested when video capture is enabled.
        if (en_video) {
            permissionList = new String[]{
                    permission.READ_EXTERNAL_STORAGE,
                    permission.WRITE_EXTERNAL_STORAGE,
                    permission.CAMERA,
                    permission.RECORD_AUDIO
            };
        } else {
            permissionList = new String[]{
                    permission.READ_EXTERNAL_STORAGE,
                    permission.WRITE_EXTERNAL_STORAGE,
                    permission.CAMERA
            };
        }
        // Everything after this runs only once permission is granted.
        requestPermissions(wsModule, permissionList, new Runnable() {
            @Override
            public void run() {
                CameraBuilder cameraBuilder = VideoManager.getInstance().createCamera(wsModule.getActivityCompact());
                // The edit step is configured only if at least one of crop, brush or mask is on;
                // the aspect ratio applies only when both ratio keys are present.
                if (crop_bar || paint_bar || mask_bar) {
                    EditOption editOption = new EditOption.Builder()
                            .setEditItems(crop_bar, paint_bar, mask_bar)
                            .create();
                    if (request.containsKey("resizeRatioX") && request.containsKey("resizeRatioY")) {
                        editOption.setAspectRatioX((int) request.get("resizeRatioX"));
                        editOption.setAspectRatioY((int) request.get("resizeRatioY"));
                    }
                    if (request.containsKey("finishTitle")) {
                        editOption.setEditCompleteText((String) request.get("finishTitle"));
                    }
                    cameraBuilder.setEditOption(editOption);
                }
                // The 10017 code is the one onActivityResult matches to upload the captured photo
                // or video.
                cameraBuilder.setPhotoEnable(en_photo)
                        .setVideoEnable(en_video)
                        .setShowGrid(en_greed)
                        .setThemeColor(themeColor)
                        .setTitle(title)
                        .setMaxDuration(maxDuration)
                        .setFileName(fileName)
                        .setMustEdit(photoMustEdit)
                        .setSaveAlbum(saveAlbum)
                        .startWithRequestCode(10017);
            }
        });
    }

    /**
     * 更新视频信息
     *
     * @param wsModule
     * @param request
     * @param onMediaListener
     */
    @Override
    public void invokeRead(ActivityHost wsModule, Map<String, Object> request, final MethodCallback onMediaListener) {
        // Updates title, file name or cover of the video named by "videoId", replying on the given
        // callback and leaving the mediaListener field as it is.
        module = wsModule;
        // 更新视频信息Req
        final UpdateVideoInfoReq req = new UpdateVideoInfoReq();
        // A missing videoId fails at once and no SDK call is made; other fields are sent only if
        // present.
        if (request.containsKey("videoId")) {
            req.setVideoId((String) request.get("videoId"));   // 视频id
        } else {
            onMediaListener.onFailure("缺少参数videoId");
            return;
        }
        if (request.containsKey("title")) {
            req.setTitle((String) request.get("title"));        // 视频标题
        }
        if (request.containsKey("fileName")) {
            req.setFileName((String) request.get("fileName"));     // 视频名称
        }
        if (request.containsKey("coverURL")) {
            req.setCoverURL((String) request.get("coverURL"));     // 视频封面
        }
        // 调用SDK修改该视频信息
        VideoManager.getInstance().updateVideoInfo(req, new ResultCallback<UpdateVideoInfoRes>() {
            @Override
            public void onSuccess(UpdateVideoInfoRes result) {
                onMediaListener.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                onMediaListener.onFailure(error);
            }
        });
    }

    /**
     * 查看或编辑图片
     *
     * @param wsModule
     * @param request
     * @param onMediaListener
     */
    @Override
    public void invokeWrite(ActivityHost wsModule, Map<String, Object> request, final MethodCallback onMediaListener) {
        // A null or empty request returns without calling either callback.
        if (request == null || request.keySet().size() == 0) {
            return;
        }
        module = wsModule;
        mediaListener = onMediaListener;

        // current and mode must be boxed Integers; with no "mode", the viewer in mode 0 opens at
        // index 0 by default.
        int current = request.containsKey("current") ? (int) request.get("current") : 0; // 默认打开第几张图片
        List<String> urls = (List<String>) request.get("urls");    // 图片url数据
        int mode = request.containsKey("mode") ? (int) request.get("mode") : 0;    // 查看模式
        /**
         * 查看模式
         *  0：查看图片，支持滑动查看更多
         *  1：编辑图片（也可以查看图片），单图，完成后回调
         */
        AppCompatActivity context = wsModule.getRouter().getHostActivity();
        // Mode 0 overlays the viewer on the window's decor view; the page's activity delegate and
        // its Weex container are paused and stopped while it shows, and resumed when it closes.
        if (mode == 0) {
            ViewGroup container = (ViewGroup) context.getWindow().getDecorView();
            WeexContainer weexContainer = findWeexLoaderControl(context, wsModule.getInstanceId());
            // The Weex container is looked up by this host's instance id; if none matches, only
            // the activity delegate gets the lifecycle calls.
            PhotoViewerHelper viewerHelper = new PhotoViewerHelper(context, container, urls, current, new PhotoViewer.OnCreatedListener() {
                @Override
                public void onCreated() {
                    wsModule.getActivityDelegate().onActivityPause();
                    wsModule.getActivityDelegate().onActivityStop();
                    if (weexContainer != null) {
                        weexContainer.onPause();
                        weexContainer.onStop();
                    }
                }
            }, new PhotoViewer.OnDestroyListener() {
                @Override
                public void onDestroy() {
                    wsModule.getActivityDelegate().onActivityResume();
                    if (weexContainer != null) {
                        weexContainer.onResume();
                    }
                }
            });
            viewerHelper.show();
        } else if (urls != null && urls.size() == 1) { // 只编辑一张图片
            // 返回图片时 1：支持base64格式；0：返回图片url，默认0
            int isReturnBase64 = request.containsKey("isReturnBase64") ? (int) request.get("isReturnBase64") : 0;
            // These flags are read as int 1 or 0 here, unlike the boolean flags in invokeClose.
            returnBase64 = isReturnBase64 == 1;
            // 是否拍摄完图片必须编辑才可以下一步
            int photoMustEdit = request.containsKey("photoMustEdit") ? (int) request.get("photoMustEdit") : 0;
            // Any mode other than 0 edits only when there is exactly one URL; otherwise nothing is
            // launched and no callback is made.
            boolean photoMustEditBool = photoMustEdit == 1;
            // 固定 过滤条 ， 旋转、裁剪、画笔、涂改
            EditOption editOption = new EditOption.Builder()
                    .setEditItems(true, true, true)
                    .create();
            // All three edit tools are always on here; the aspect ratio is set only when both
            // ratio keys exist.
            if (request.containsKey("resizeRatioX") && request.containsKey("resizeRatioY")) {
                editOption.setAspectRatioX((int) request.get("resizeRatioX"));
                editOption.setAspectRatioY((int) request.get("resizeRatioY"));
            }
            // The edit screen returns with code 10020, which onActivityResult answers as Base64 or
            // as an upload, based on returnBase64.
            PhotoEditLauncher photoViewer = new PhotoEditLauncher(context);
            photoViewer.setImagePath(urls.get(0))
                    .setEditOption(editOption)
                    .setMustEdit(photoMustEditBool)
                    .startForResult(10020);
        }
    }

    /**
     * 获取播放密鑰
     *
     * @param wsModule
     * @param request
     * @param onMediaListener
     */
    @Override
    public void invokeUpdate(ActivityHost wsModule, Map<String, Object> request, final MethodCallback onMediaListener) {
        // Requests a play authorisation for "videoId", with an optional expiry string, and passes
        // the SDK result or error straight to the given callback.
        module = wsModule;
        // 获取播放密鑰Req
        GetVideoPlayAuthReq req = new GetVideoPlayAuthReq();
        if (request.containsKey("videoId")) {
            req.setVideoId((String) request.get("videoId"));   // 視頻id
        } else {
            onMediaListener.onFailure("缺少参数videoId");
            return;
        }
        if (request.containsKey("authInfoTimeout")) {
            req.setAuthInfoTimeout((String) request.get("authInfoTimeout"));   // 播放密鑰過期時間
        }
        // 调用SDK获取播放密鑰
        VideoManager.getInstance().getVideoPlayAuth(req, new ResultCallback<GetVideoPlayAuthRes>() {
            @Override
            public void onSuccess(GetVideoPlayAuthRes result) {
                onMediaListener.onSuccess(result);
            }

            @Override
            public void onError(String error) {
                onMediaListener.onFailure(error);
            }
        });
    }

    /**
     * 选择图片
     *
     * @param wsModule
     * @param request
     * @param onMediaListener
     */
    @Override
    public void invokeQuery(ActivityHost wsModule, final Map<String, Object> request, final MethodCallback onMediaListener) {
        // After permission, opens the picker limited to "count" items (default 1) with code 10003;
        // the selected files come back as Base64 strings, not uploads.
        module = wsModule;
        mediaListener = onMediaListener;
        String[] permissionList = new String[]{
                permission.READ_EXTERNAL_STORAGE,
                permission.WRITE_EXTERNAL_STORAGE,
                permission.CAMERA
        };
        requestPermissions(wsModule, permissionList, new Runnable() {
            @Override
            public void run() {
                int pickCount = request.containsKey("count") ? (int) request.get("count") : 1;
                MatisseLauncher.openPickerWithLimit(wsModule.getActivityCompact(), pickCount, 10003);
            }
        });
    }

    @Override
    public void registerListener(MethodCallback eventListener) {
        // Finishes whichever activity ActivityStack reports as current, then reports success with
        // an empty object.
        ActivityStack.getInstance().currentActivity().finish();
        eventListener.onSuccess(new Object());
    }

    @Override
    public void invokeDelete(ActivityHost wsModule, final Map<String, Object> request, final MethodCallback onMediaListener) {
        // Album selection: after storage permission, opens the picker with code 10018, and
        // onActivityResult uploads the chosen files.
        module = wsModule;
        mediaListener = onMediaListener;
        String[] permissionList = new String[]{
                permission.READ_EXTERNAL_STORAGE,
                permission.WRITE_EXTERNAL_STORAGE,
        };
        requestPermissions(wsModule, permissionList, new Runnable() {
            @Override
            public void run() {
                // 选择图片Req
                int maxPhotoCount = request.containsKey("maxPhotoCount") ? (int) request.get("maxPhotoCount") : 9; // 图片选择上限
                int maxVideoCount = request.containsKey("maxVideoCount") ? (int) request.get("maxVideoCount") : 1; // 视频选择上限
                // The ternary has the lowest precedence, so the whole || expression is the
                // condition: a missing key or true gives 1.
                int en_photo = !request.containsKey("photoEnable") || (boolean) request.get("photoEnable") ? 1 : 0; // 选择图片
                int en_video = !request.containsKey("videoEnable") || (boolean) request.get("videoEnable") ? 1 : 0; // 选择视频
                boolean crop_bar = request.containsKey("cropEnable") && (boolean) request.get("cropEnable");   // 旋转、裁剪
                boolean paint_bar = request.containsKey("brushEnable") && (boolean) request.get("brushEnable");    // 画笔
                boolean mask_bar = request.containsKey("maskEnable") && (boolean) request.get("maskEnable");    // 涂改
                String themeColor = request.containsKey("themeColor") ? (String) request.get("themeColor") : "#EE9E00"; // 拍摄页面主题色
                int maxDuration = request.containsKey("maxDuration") ? (int) request.get("maxDuration") : Integer.MAX_VALUE; //视频最大时长

                int maxVideoSize = request.containsKey("maxVideoSize") ? (int) request.get("maxVideoSize") : Integer.MAX_VALUE; //相册中视频最大文件大小
                ossInfo = request.containsKey("oss") ? GsonHelper.fromJson(request.get("oss").toString(), OSSInfo.class) : null;
                originalable = request.containsKey("originalable") && (boolean) request.get("originalable");
                Set<MimeType> mineType = null;
                // If both photo and video are disabled, this falls through to video only; for
                // example photoEnable=false and videoEnable=false still shows videos.
                if (en_photo == 1 && en_video == 1) {
                    // 支持所有类型
                    mineType = MimeType.ofAll();
                } else if (en_photo == 1) {
                    mineType = MimeType.ofImage();
                } else {
                    mineType = MimeType.ofVideo();
                }
                // Photo and video limits are separate, defaulting to 9 and 1; duration and size
                // default to Integer.MAX_VALUE, so there is no limit unless given.
                PickerBuilder builder = AlbumPicker.fromActivity(wsModule.getActivityCompact())
                        .choose(mineType)  // 设置过滤条件
                        .countable(true)
                        .maxSelectablePerMediaType(maxPhotoCount, maxVideoCount)
                        .theme(R.style.Matisse_Bosscircle) // 主题
                        .themeColor(themeColor)
                        .capture(false)
                        .captureStrategy(new CaptureStrategy(true, wsModule.getActivityCompact().getPackageName() + ".fileprovider"))
                        .restrictOrientation(-1)
                        .thumbnailScale(0.85f)
                        .imageEngine(new GlideImageLoader())
                        .maxDuration(maxDuration)
                        .maxVideoSize(maxVideoSize)
                        .originalEnable(originalable);

                if (crop_bar || paint_bar || mask_bar) {
                    EditOption editOption = new EditOption.Builder()
                            .setEditItems(crop_bar, paint_bar, mask_bar)
                            .create();
                    if (request.containsKey("resizeRatioX") && request.containsKey("resizeRatioY")) {
                        editOption.setAspectRatioX((int) request.get("resizeRatioX"));
                        editOption.setAspectRatioY((int) request.get("resizeRatioY"));
                    }
                    if (request.containsKey("finishTitle")) {
                        editOption.setEditCompleteText((String) request.get("finishTitle"));
                    }
                    builder.editOption(editOption);
                }
                // Results come back through onActivityResult with code 10018, where originalable
                // decides whether images are compressed.
                builder.forResult(10018);
            }
        });
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Without a pending callback there is no one to answer, so the result is left for other
        // listeners.
        if (mediaListener == null) {
            return false;
        }
        // Only the four codes this class launches with are handled.
        if (requestCode != 10003 && requestCode != 10017 && requestCode != 10018 && requestCode != 10020) {
            return false;
        }

        // Saved before any upload starts, because deliverPhotos and the compression check in
        // uploadPhotos read this field later.
        this.requestCode = requestCode;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10017:     // 多媒体拍摄
                    // A photo comes back as a parcelable PhotoResult whose URL is used as the
                    // local path to upload; a video comes back as a path string plus cover, title
                    // and file name extras.
                    if (data.hasExtra("photo_result")) {    // 图片
                        List<String> photoList = new ArrayList<>();
                        photoList.add(((PhotoResult) data.getParcelableExtra("photo_result")).getUrl());
                        uploadPhotos(photoList);
                    } else if (data.hasExtra("video_result")) { // 视频
                        UploadVideoInfoReq result = new UploadVideoInfoReq()
                                .setApp(VideoManager.getInstance().getAppId())  // 应用ID
                                .setCoverURL(data.getStringExtra("cover_url"))  // 视频封面url地址
                                .setTitle(data.getStringExtra("title"))  // 视频标题
                                .setFileName(data.getStringExtra("file_name"));    // 视频名称

                        uploadVideo(result, data.getStringExtra("video_result"));
                    }
                    break;
                case 10020:     // 图片编辑
                    if (data.hasExtra("photo_result")) { // 图片
                        final String inputPath = data.getStringExtra("photo_result");
                        // Base64 mode returns a one-item list at once, with no upload and no
                        // loading view.
                        if (returnBase64) {
                            mediaListener.onSuccess(Collections.singletonList(AssetPathResolver.encodeBase64(inputPath)));
                        } else {
                            uploadPhotos(Collections.singletonList(inputPath));
                        }
                    }
                    break;
                case 10018:     // 相册选择
                    // The media type is judged from the first selected path only: if it is a
                    // video, only that first file is uploaded as a video, otherwise every path
                    // goes to uploadPhotos.
                    final List<String> paths = AlbumPicker.getSelectedPaths(data);
                    String fileName = StringUtils.normalizePath(paths.get(0));
                    String extension = MimeTypeMap.getFileExtensionFromUrl(fileName).toLowerCase();
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                    // Example: a path ending in .mp4 gives extension "mp4", a MIME type containing
                    // "video", and the video branch; an unknown extension gives a null type and
                    // the photo branch.
                    if (mimeType != null && mimeType.contains("video")) {
                        UploadVideoInfoReq result2 = new UploadVideoInfoReq()
                                .setApp(VideoManager.getInstance().getAppId())  // 应用ID
                                .setTitle("示例短视频")  // 视频标题
                                .setFileName("demo_" + System.currentTimeMillis());    // 视频名称
                        uploadVideo(result2, paths.get(0));
                    } else {
                        uploadPhotos(paths);
                    }
                    break;
                case 10003:     // 选择图片
                    // Each picked file is encoded to Base64 in order; an empty selection makes no
                    // callback.
                    List<String> photos = AlbumPicker.getSelectedPaths(data);
                    if (photos.size() > 0) {
                        List<Object> photoResults = new ArrayList<>();
                        for (String path : photos) {
                            photoResults.add(AssetPathResolver.encodeBase64(path));
                        }
                        mediaListener.onSuccess(photoResults);
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Any other result code is neither reported nor treated as a failure.
            mediaListener.onFailure("canceled");
        }
        // Returns false on every path, including handled results.
        return false;
    }

    /**
     * The URL holds the OSS object key, not a full address, and the size is read from the local
     * file.
     */
    private PhotoResult createPhotoResult(String objectKey, File imageFile) {
        PhotoResult photoResult = new PhotoResult();
        photoResult.setUrl(objectKey);
        Point size = AssetPathResolver.getImageSize(imageFile.getPath());
        photoResult.setWidth(size.x);
        photoResult.setHeight(size.y);
        return photoResult;
    }

    /**
     * A null token gives a TokenInfo with no fields set, and that is what the OSS client is built
     * from.
     */
    private TokenInfo toTokenInfo(OSSToken token) {
        final TokenInfo tokenInfo = new TokenInfo();
        if (token != null) {
            tokenInfo.setAk(token.getAccess_key_id());
            tokenInfo.setSk(token.getAccess_key_secret());
            tokenInfo.setSecurityToken(token.getSecurity_token());
            tokenInfo.setExpiration(token.getExpiration());
        }
        return tokenInfo;
    }

    // 根据fragmentActivity和instanceId获取对应WeexFragment的加载控制器
    private WeexContainer findWeexLoaderControl(FragmentActivity fragmentActivity, String instanceId) {
        // Only fragments added to this activity's support FragmentManager are searched, not nested
        // child fragments.
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        WeexContainer loaderControl = null;
        // Returns the loader control of the first WeexFragment whose instance id matches, or null
        // when none does.
        for (Fragment fragment : fragments) {
            if (fragment instanceof WeexFragment) {
                if (TextUtils.equals(((WeexFragment) fragment).getInstanceId(), instanceId)) {
                    loaderControl = ((WeexFragment) fragment).getWeexLoaderControl();
                    break;
                }
            }
        }
        return loaderControl;
    }

}
