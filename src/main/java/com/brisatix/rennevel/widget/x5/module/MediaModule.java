/*
 * Bridges web-page requests to native media features: video metadata, play authorization and play
 * URL lookups through the shared VideoManager, plus video recording, an album picker and a custom
 * camera. Each bridge method reads optional keys from the JSON param over fixed defaults. The
 * video lookups answer through the BridgeCallback when the manager's ResultCallback fires. The
 * picker and camera paths first request runtime permissions, then configure the page controller as
 * a PhotoUploadHandler and register the callback's port under a name. Their results therefore do
 * not come back from the method itself. A denied permission request in the picker, camera and
 * recording paths shows the same settings dialog.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.brisatix.album.MimeType;
import com.brisatix.camerapro.model.GetVideoPlayAuthReq;
import com.brisatix.camerapro.model.GetVideoPlayAuthRes;
import com.brisatix.camerapro.model.UpdateVideoInfoReq;
import com.brisatix.camerapro.model.UpdateVideoInfoRes;
import com.brisatix.camerapro.model.VideoPlayInfoReq;
import com.brisatix.camerapro.model.VideoPlayInfoRes;
import com.brisatix.rennevel.R;
import com.brisatix.rennevel.data.model.OSSInfo;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeResponse;
import com.brisatix.photocrop.model.EditOption;
import com.brisatix.webview.module.H5BaseModule;

import java.util.Set;

import album.AlbumPicker;
import album.PickerBuilder;

import capture.CaptureStrategy;

import image.loader.GlideImageLoader;

import common.ResultCallback;

import app.bridge3.BridgeMethod;

import app.jsbridge.BridgeCallback;

import app.webview.client.PageHost;
import app.webview.client.PermissionCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.EnvConfig;

import timer.PeriodicTask;

import camera.video.CameraBuilder;
import camera.video.VideoManager;

import photo.upload.PhotoUploadHandler;

import util.json.GsonHelper;

import appinfo.AppInfo;

public class MediaModule extends H5BaseModule {

    /**
     *    title :（String，选填） videoId（String，必填）
     *     fileName（String，选填）
     *     coverURL（String，选填）
     */
    @BridgeMethod
    public static void sUpdateVideoInfo(final PageHost container, final JSONObject param, final BridgeCallback callback) {
        // Only videoId is required. If it is missing, the call answers with a failure and returns
        // before any request is sent.
        UpdateVideoInfoReq req = new UpdateVideoInfoReq();
        try {
            if (param.has("videoId")) {
                req.setVideoId((String) param.get("videoId"));
            } else {
                callback.sendObject(H5JSBridgeResponse.fail("缺少参数videoId"));
                return;
            }
            // Optional fields are set only when their key is present, so an absent key leaves that
            // field of the request unset.
            if (param.has("title")) {
                req.setTitle((String) param.get("title"));
            }
            if (param.has("fileName")) {
                req.setFileName((String) param.get("fileName"));
            }
            if (param.has("coverURL")) {
                req.setCoverURL((String) param.get("coverURL"));
            }
        } catch (JSONException e) {
            // A JSON error is only printed. The request below is still sent with whatever fields
            // were set before the error.
            e.printStackTrace();
        }
        // The manager's error text goes to the page unchanged. On success the whole result object
        // is sent as data.
        VideoManager.getInstance().updateVideoInfo(req, new ResultCallback<UpdateVideoInfoRes>() {

            @Override
            public void onError(String reason) {
                callback.sendObject(H5JSBridgeResponse.fail(reason));
            }

            @Override
            public void onSuccess(UpdateVideoInfoRes result) {
                callback.sendObject(H5JSBridgeResponse.data(result));
            }
        });
    }

    /**
     * parameter: authInfoTimeout（String，选填）videoId（String，必填）
     */
    @BridgeMethod
    public static void sGetVideoAuth(final PageHost container, final JSONObject param, final BridgeCallback callback) {
        GetVideoPlayAuthReq req = new GetVideoPlayAuthReq();
        String videoId = "";
        String authInfoTimeout = "";
        try {
            if (param.has("videoId")) {
                videoId = (String) param.get("videoId");
                req.setVideoId(videoId);
            } else {
                callback.sendObject(H5JSBridgeResponse.fail("缺少参数videoId"));
                return;
            }
            // authInfoTimeout is read here as a string. authTimeout in sGetVideoUrl is instead
            // parsed to a long.
            if (param.has("authInfoTimeout")) {
                authInfoTimeout = (String) param.get("authInfoTimeout");
                req.setAuthInfoTimeout(authInfoTimeout);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        VideoManager.getInstance().getVideoPlayAuth(req, new ResultCallback<GetVideoPlayAuthRes>() {
            @Override
            public void onError(String reason) {
                callback.sendObject(H5JSBridgeResponse.fail(reason));
            }

            @Override
            public void onSuccess(GetVideoPlayAuthRes result) {
                callback.sendObject(H5JSBridgeResponse.data(result));
            }
        });
    }

    /**
     * Parameter：formats（String，选填）videoId（String，必填）authTimeout（Long，选填）outputType（String，选填）
     */
    @BridgeMethod
    public static void sGetVideoUrl(final PageHost container, final JSONObject param, final BridgeCallback callback) {
        String videoId = "";
        // The defaults 3600 and "mp4" reach the request only when the matching key is present,
        // because each setter is called inside its own has() check.
        long authTimeout = 60 * 60;
        String outputType = "";
        String definition = "";
        String formats = "mp4";
        int queryTimeout = 0;
        final VideoPlayInfoReq req;
        req = new VideoPlayInfoReq();
        try {
            if (param.has("videoId")) {
                videoId = (String) param.get("videoId");
                req.setVideoId(videoId);
            } else {
                callback.sendObject(H5JSBridgeResponse.fail("缺少参数videoId"));
                return;
            }
            if (param.has("outputType")) {
                outputType = (String) param.get("outputType");
                req.setOutputType(outputType);
            }
            if (param.has("formats")) {
                formats = (String) param.get("formats");
                req.setFormats(formats);
            }
            if (param.has("authTimeout")) {
                // Going through toString accepts the value whether the page sent a JSON number or
                // a numeric string: both 7200 and "7200" give 7200L.
                authTimeout = Long.parseLong(param.get("authTimeout").toString());
                req.setAuthTimeout(authTimeout);
            }
            if (param.has("queryTimeout")) {//轮询次数，用完后返回"服务器忙碌，请重新上传" error
                // This is the number of polls, not a time. getVideoInfo compares it against to
                // decide when to report "server busy".
                queryTimeout = param.getInt("queryTimeout");
            }
            // definition has no default. Without the key, the request carries none.
            if (param.has("definition")) {
                definition = (String) param.get("definition");
                req.setDefinition(definition);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Zero, or no queryTimeout at all, means one direct request with no timer. Each call
        // polls with its own timer and count.
        if (queryTimeout != 0) {
            // This final copy is what the anonymous PeriodicTask below captures and passes on as
            // the total poll count.
            final int periodCount = queryTimeout;
            // The task is started with 0, 1000 and the poll count, and each timeout() run is one
            // poll.
            new PeriodicTask() {
                @Override
                public void timeout() {
                    // Every tick sends a fresh request with the same req. It passes the task
                    // itself so the result handler can read its count and shut it down.
                    getVideoInfo(container, req, callback, this, periodCount);

                }
            }.start(0, 1000, periodCount);

        } else
            getVideoInfo(container, req, callback, null, 0);
    }

    /**
     * 发起请求直接获取
     */
    private static void getVideoInfo(PageHost container, VideoPlayInfoReq req, BridgeCallback callback, PeriodicTask alarmTimerExecutor, int periodCount) {
        // A null task marks the single direct request, whose error goes straight to the page. With
        // a task, an error is reported only when getPeriodCount() equals the periodCount the task
        // was started with, and any other error sends nothing. For example, with queryTimeout 3,
        // an error while getPeriodCount() is 1 or 2 is dropped, and one while it is 3 sends the
        // busy message.
        VideoManager.getInstance().getVideoPlayInfo(req, new ResultCallback<VideoPlayInfoRes>() {
            @Override
            public void onError(String reason) {
                if (null == alarmTimerExecutor) {
                    callback.sendObject(H5JSBridgeResponse.fail(reason));
                } else if (alarmTimerExecutor.getPeriodCount() == periodCount) {
                    callback.sendObject(H5JSBridgeResponse.fail("服务器忙碌，请重新上传"));
                }
            }

            @Override
            public void onSuccess(VideoPlayInfoRes result) {
                // Success uses H5JSBridgeCallback.applySuccess rather than the
                // H5JSBridgeResponse.data wrapper of the other video calls. When polling, it then
                // shuts the task down.
                callback.sendObject(H5JSBridgeCallback.applySuccess(result));
                if (alarmTimerExecutor != null) {
                    alarmTimerExecutor.shutDown();
                }
            }
        });
    }

    /**
     * @param param     maxDuration（选填）maxDuration:视频录制最大时间，默认10
     */

    @BridgeMethod
    public static void sRecordVideo(final PageHost container, final JSONObject param, final BridgeCallback callback) {
        // isNull is true both when maxDuration is absent and when it is JSON null. Either case
        // records with the default of 10.
        if (param.isNull("maxDuration")) {
            takeVideos(container, 10, callback);
        } else {
            try {
                // getInt also converts numeric strings. If it fails, the error is printed, no
                // recording starts and no reply is sent.
                int maxDuration = param.getInt("maxDuration");
                takeVideos(container, maxDuration, callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    @BridgeMethod
    public static void sOpenCustomAlbum(final PageHost container, final JSONObject param, final BridgeCallback callback) {
        // Storage read and write permissions are requested with code 2. Every parameter is read
        // only after the grant, inside the callback.
        container.requestPermissions(
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                2,
                new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        try {
//                photoEnable（选填）
//                videoEnable（选填）
//                maxPhotoCount（选填）
//                maxVideoCount（选填）
//                cropEnable（选填）
//                brushEnable（选填）
//                maskEnable（选填）
//                resizeRatioX（选填，与resizeRatioY一起存在才会生效）
//                resizeRatioY（选填，与resizeRatioX一起存在才会生效）
//                finishTitle（选填）
//                themeColor（选填）
//                originalable（选填）
//                maxVideoSize（选填）
//                maxDuration（选填）
//                oss（选填）
                            int maxPhotoCount = 9;
                            int maxVideoCount = 1;
                            boolean photoEnable = true;
                            boolean videoEnable = true;
                            boolean cropEnable = false;
                            boolean brushEnable = false;
                            boolean maskEnable = false;
                            // Duration and size default to Integer.MAX_VALUE, the largest bound an
                            // int can carry, when the page sends neither key.
                            int videoMaxDuration = Integer.MAX_VALUE;
                            int maxVideoSize = Integer.MAX_VALUE;
                            // The theme color defaults to "#EE9E00", the same default the custom
                            // camera uses.
                            String themeColor = "#EE9E00";
                            boolean originalable = false;
                            OSSInfo mOSSInfo = null;
                            if (param.has("maxPhotoCount")) {
                                // getInt converts a value such as 9.0 or "9". A plain (int) or
                                // (boolean) cast unboxes the stored JSON value without converting,
                                // and the ClassCastException escapes the JSONException catch.
                                maxPhotoCount = param.getInt("maxPhotoCount");
                            }
                            if (param.has("maxVideoCount")) {
                                maxVideoCount = param.getInt("maxVideoCount");
                            }
                            if (param.has("photoEnable")) {
                                photoEnable = (boolean) param.get("photoEnable");
                            }
                            if (param.has("videoEnable")) {
                                videoEnable = (boolean) param.get("videoEnable");
                            }
                            if (param.has("cropEnable")) {
                                cropEnable = (boolean) param.get("cropEnable");
                            }
                            if (param.has("brushEnable")) {
                                brushEnable = (boolean) param.get("brushEnable");
                            }
                            if (param.has("maskEnable")) {
                                maskEnable = (boolean) param.get("maskEnable");
                            }
                            if (param.has("maxDuration")) {
                                videoMaxDuration = param.getInt("maxDuration");
                            }
                            if (param.has("maxVideoSize")) {
                                maxVideoSize = param.getInt("maxVideoSize");
                            }
                            if (param.has("themeColor")) {
                                themeColor = (String) param.get("themeColor");
                            }
                            if (param.has("oss")) {
                                // The oss object is turned back into text with toString and parsed
                                // by Gson into OSSInfo. Without the key, mOSSInfo stays null and
                                // the handler receives null.
                                mOSSInfo = GsonHelper.fromJson(param.opt("oss").toString(), OSSInfo.class);
                            }
                            if (param.has("originalable")) {
                                originalable = (boolean) param.opt("originalable");
                            }

                            Set<MimeType> mimeTypes;

                            //根据photoEnable和videoEnable确定可选的媒体类型
                            if (photoEnable && videoEnable) {
                                mimeTypes = MimeType.ofAll();
                            } else if (photoEnable) {
                                mimeTypes = MimeType.ofImage();
                            } else {
                                // This else branch also covers photoEnable and videoEnable both
                                // false, which still offers videos.
                                mimeTypes = MimeType.ofVideo();
                            }

                            //判断是否支持裁剪，画笔，塞图。（裁剪，画笔，塞图只限于图片，不能作为视频的后期处理）
                            Set<MimeType> mimeTypesToPick;

                            // Any edit flag replaces the set chosen above with ofImage(false). For
                            // example, videoEnable true, photoEnable false and cropEnable true
                            // still yield the image set.
                            if (cropEnable || brushEnable || maskEnable) {
                                mimeTypesToPick = MimeType.ofImage(false);
                            } else {
                                mimeTypesToPick = mimeTypes;
                            }

                            // The cast requires the page controller to be a PhotoUploadHandler.
                            // The handler gets upload on, location off, the upload URL built from
                            // EnvConfig.apiHost, the OSS info and the originalable flag, all
                            // before the picker opens.
                            PhotoUploadHandler handler = (PhotoUploadHandler) container.getPageController();
                            handler.setNeedLocation(false);
                            handler.setNeedUpload(true);
                            handler.setUploadUrl(EnvConfig.apiHost + "/v3/Image/upload");
                            handler.setOssInfo(mOSSInfo);
                            handler.setOriginalable(originalable);
                            // The callback's port is registered under the name "fileChooseUpdate".
                            // This method itself sends nothing back to the page.
                            handler.getPageController().addCallback("fileChooseUpdate", callback.getPort());
                            // multiSelect parses as (photoEnable && maxPhotoCount > 1) ||
                            // (videoEnable && maxVideoCount > 1). With the defaults 9 and 1 it is
                            // true, while photoEnable true, maxPhotoCount 1 and videoEnable false
                            // give false.
                            PickerBuilder mPickerBuilder = AlbumPicker.from(container.getActivityCompact())
                                    .choose(mimeTypesToPick)
                                    .multiSelect(photoEnable && maxPhotoCount > 1 || videoEnable && maxVideoCount > 1)// 是否多选
                                    .maxSelectable(maxPhotoCount, maxVideoCount)// 图片和视频的最大可选数
                                    .theme(R.style.Matisse_Bosscircle)//设置自身主题，
                                    .themeColor(themeColor)
                                    .countable(false)
                                    .captureStrategy(new CaptureStrategy(true, container.getActivityCompact().getPackageName() + ".fileprovider"))
                                    .restrictOrientation(-1)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideImageLoader())
                                    .maxDuration(videoMaxDuration)
                                    .maxVideoSize(maxVideoSize)
                                    .originalable(originalable);

                            if (cropEnable || brushEnable || maskEnable) {
                                // A JSON error while reading the ratio or title is caught here.
                                // The picker still opens, just without an edit option.
                                try {
                                    EditOption.Builder builder = new EditOption.Builder();
                                    EditOption option = builder.setEditItems(cropEnable, brushEnable, maskEnable).create();
                                    if (param.has("resizeRatioX") && param.has("resizeRatioY")) {
                                        int resizeRatioX = param.getInt("resizeRatioX");
                                        int resizeRatioY = param.getInt("resizeRatioY");
                                        option.setAspectRatioX(resizeRatioX);
                                        option.setAspectRatioY(resizeRatioY);
                                    }
                                    //添加finishTitle
                                    if (param.has("finishTitle")) {
                                        String finishTitle = (String) param.get("finishTitle");
                                        option.setEditCompleteText(finishTitle);
                                    }
                                    mPickerBuilder.editOption(option);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // 10018 is the request code for the picker's result, distinct from the
                            // camera's 10017.
                            mPickerBuilder.forResult(10018);
                        } catch (JSONException e) {
                            // A parse error before forResult leaves the picker unopened and sends
                            // nothing to the page.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] permissions) {
                        showMissingPermissionDialog(container.getActivityCompact());
                    }
                },
                false);
    }

    /**
     * photoEnable:是否可以使用拍摄照片 videoEnable:是否可以录制视频 showGrid：是否需要格网线
     * cropEnable ：是否需要裁剪 brushEnable：是否需要涂鸦 maskEnable：是否需要塞图 themeColor：主题样式颜色
     * resizeRatioX&&resizeRatioY ：裁剪区域的长宽比
     * maxDuration ：拍摄视频时最长拍摄时间，如果不填的话，按默认的30s计算
     * photoMustEdit：拍摄照片必须编辑 title:标题 filename 文件名字
     * saveAlbum:处理完成后是否保存系统相册
     */
    //cropEnable:是否需要裁剪 brushEnable：是否需要涂鸦 maskEnable：是否需要塞图 resizeRatioX&&resizeRatioY ：裁剪区域的长宽比
    @BridgeMethod
    public static void sOpenCustomCamera(final PageHost container, final JSONObject param, final BridgeCallback callback) {
        // Unlike the album picker, every parameter is parsed before the permission request,
        // because the permission set itself depends on videoEnable.
        try {
            boolean photoEnable = true;
            boolean videoEnable = true;
            boolean showGrid = false;
            boolean cropEnable = false;
            boolean brushEnable = false;
            boolean maskEnable = false;
            String themeColor = "#EE9E00";
            // The documented 30-second default, written as 30 * 1000.
            int maxDuration = 30 * 1000;
            String title = "示例付短视频";
            // The default file name embeds the current time in milliseconds, so each call without
            // a filename gets a different name.
            String filename = "shilifu_" + System.currentTimeMillis();
            boolean saveAlbum = true;
            boolean photoMustEdit = false;
            OSSInfo mOSSInfo = null;
            if (param.has("photoEnable")) {
                photoEnable = (boolean) param.get("photoEnable");
            }
            if (param.has("videoEnable")) {
                videoEnable = (boolean) param.get("videoEnable");
            }
            if (param.has("showGrid")) {
                showGrid = (boolean) param.get("showGrid");
            }
            if (param.has("cropEnable")) {
                cropEnable = (boolean) param.get("cropEnable");
            }
            if (param.has("brushEnable")) {
                brushEnable = (boolean) param.get("brushEnable");
            }
            if (param.has("maskEnable")) {
                maskEnable = (boolean) param.get("maskEnable");
            }
            if (param.has("themeColor")) {
                themeColor = (String) param.get("themeColor");
            }
            if (param.has("title")) {
                title = (String) param.get("title");
            }
            if (param.has("maxDuration")) {
                maxDuration = (int) param.get("maxDuration");
            }
            if (param.has("filename")) {
                filename = (String) param.get("filename");
            }
            if (param.has("photoMustEdit")) {
                photoMustEdit = (boolean) param.get("photoMustEdit");
            }
            if (param.has("saveAlbum")) {
                saveAlbum = (boolean) param.get("saveAlbum");
            }
            if (param.has("oss")) {
                mOSSInfo = GsonHelper.fromJson(param.opt("oss").toString(), OSSInfo.class);
            }

            boolean finalVideoEnable = videoEnable;
            // RECORD_AUDIO is added only when video is enabled. Photo-only use asks for storage
            // and camera alone.
            final String[] permissions = finalVideoEnable ?
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO
                    } :
                    new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    };
            // The parsed values are reassigned in the checks above. Java lets the anonymous
            // PermissionCallback capture only final or effectively final locals, hence these
            // copies.
            final boolean finalPhotoEnable = photoEnable;
            final boolean finalShowGrid = showGrid;
            final boolean finalCropEnable = cropEnable;
            final boolean finalBrushEnable = brushEnable;
            final boolean finalMaskEnable = maskEnable;
            final int finalMaxDuration = maxDuration;
            final boolean finalPhotoMustEdit = photoMustEdit;
            final boolean finalSaveAlbum = saveAlbum;
            final String finalThemeColor = themeColor;
            final String finalTitle = title;
            final String finalFilename = filename;
            final OSSInfo finalOSSInfo = mOSSInfo;
            // Request code 2 is the same one used by the album picker and by video recording.
            container.requestPermissions(
                    permissions,
                    2,
                    new PermissionCallback() {
                        @Override
                        public void onPermissionDenied(String[] permissions) {
                            showMissingPermissionDialog(container.getActivityCompact());
                        }

                        @Override
                        public void onPermissionGranted() {
                            // The handler setup matches the album picker, except that originalable
                            // is not set and the callback's port is registered as "cameraPro".
                            PhotoUploadHandler handler = (PhotoUploadHandler) container.getPageController();
                            handler.setNeedLocation(false);
                            handler.setNeedUpload(true);
                            handler.setUploadUrl(EnvConfig.apiHost + "/v3/Image/upload");
                            handler.setOssInfo(finalOSSInfo);
                            handler.getPageController().addCallback("cameraPro", callback.getPort());

                            CameraBuilder cameraBuilder = VideoManager.getInstance().createCamera(container.getActivityCompact());
                            // The resizeRatio and finishTitle keys are read straight from param
                            // after the grant, since only the edit flags were copied into finals.
                            if (finalCropEnable || finalBrushEnable || finalMaskEnable) {
                                try {
                                    EditOption.Builder builder = new EditOption.Builder();
                                    EditOption option = builder.setEditItems(finalCropEnable, finalBrushEnable, finalMaskEnable).create();
                                    if (param.has("resizeRatioX") && param.has("resizeRatioY")) {
                                        int resizeRatioX = (int) param.get("resizeRatioX");
                                        int resizeRatioY = (int) param.get("resizeRatioY");
                                        option.setAspectRatioX(resizeRatioX);
                                        option.setAspectRatioY(resizeRatioY);
                                    }
                                    //添加finishTitle
                                    if (param.has("finishTitle")) {
                                        String finishTitle = (String) param.get("finishTitle");
                                        option.setEditCompleteText(finishTitle);
                                    }
                                    // As in the album picker, a JSON error here skips only the
                                    // edit option, and the camera still starts.
                                    cameraBuilder.setEditOption(option);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // All parsed settings are applied together, and the camera is started
                            // with request code 10017.
                            cameraBuilder.setPhotoEnable(finalPhotoEnable)
                                    .setVideoEnable(finalVideoEnable)
                                    .setShowGrid(finalShowGrid)
                                    .setThemeColor(finalThemeColor)
                                    .setTitle(finalTitle)
                                    .setMaxDuration(finalMaxDuration)
                                    .setFileName(finalFilename)
                                    .setMustEdit(finalPhotoMustEdit)
                                    .setSaveAlbum(finalSaveAlbum)
                                    //启动相机
                                    .startWithRequestCode(10017);
                        }
                    }
                    , false);
        } catch (JSONException e) {
            // A parse error before the permission request is printed, the camera never opens and
            // the page gets no reply.
            e.printStackTrace();
        }
    }


    private static void showMissingPermissionDialog(final Activity activity) {

        // The dialog cannot be cancelled, so the user must choose. Exit only dismisses it, while
        // Settings opens this app's settings page through AppInfo.
        new AlertDialog.Builder(activity)
                .setTitle("帮助")
                .setMessage("当前应用缺少相机权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。\n\n最后点击后退按钮，即可返回。")
                .setNegativeButton("退出",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton("设置",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int arg1) {
                                AppInfo.openAppSettings(activity);
                            }

                        }).setCancelable(false).show();
    }

    private static void takeVideos(final PageHost container, final int maxDuration, final BridgeCallback callback) {
        // Only the camera permission is requested before recording.
        container.requestPermissions(
                new String[]{Manifest.permission.CAMERA},
                2,
                new PermissionCallback() {
                    @Override
                    public void onPermissionDenied(String[] permissions) {
                        showMissingPermissionDialog(container.getActivityCompact());
                    }

                    @Override
                    public void onPermissionGranted() {
                        try {
                            // The recorder receives the bridge callback itself. Any Throwable it
                            // raises is caught and printed, so such a failure sends nothing to the
                            // page from here.
                            container.getPageController().getVideoRecorder().record(maxDuration, callback);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                , false);
    }

    @Override
    public String moduleName() {
        return "media";
    }
}
