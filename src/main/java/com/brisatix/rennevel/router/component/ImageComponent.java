/*
 * Routes three schemes to image actions: saving an image fetched from a url after a
 * storage-permission check, picking or capturing images and returning their paths or upload
 * results, and playing a raw Lottie animation over the current window for one second. Choosing an
 * image happens in two phases. chooseImage stores needUpload and ossInfo in fields and starts a
 * picker or capture page, and the result later arrives in onActivityResult, which passes paths to
 * uploadImages, which reads those fields. The callback from the most recent handle call is kept in
 * a field, and every later result or cancel is sent to it. Uploads go either to OSS, one call per
 * file, or through compressAndAddFile and addFileAndContinue, which compress the paths one at a
 * time before a single multi-file post.
 */
package com.brisatix.rennevel.router.component;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.OSS;
import com.weltanix.ui.widget.dialog.SUIActionSheet;
import com.weltanix.ui.widget.dialog.SUIBaseDialog;
import com.taobao.weex.devtools.common.LogUtil;
import com.brisatix.rennevel.data.model.OSSInfo;
import com.brisatix.rennevel.data.model.OSSToken;
import com.brisatix.rennevel.mvp.BaseRenneVelActivity;
import com.brisatix.oss.OssUploadCallback;
import com.brisatix.oss.WOSSManager;
import com.brisatix.oss.model.FileUploadInfo;
import com.brisatix.oss.model.TokenInfo;
import com.brisatix.route.RouteError;
import com.brisatix.util.app.BaseApplication;

import app.base.usecase.ErrorHandlingObserver;
import app.config4.EnvConfig;
import app.event2.EventBroadcaster;
import app.network.UseCaseHandler;
import app.permission.PermissionManager;
import app.qrcode.QrImageUtils;
import app.request.UploadFilesUseCase;
import app.ui.loading.LoadingView;

import image.AssetPathResolver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.push.actions.FileUtils;
import album.AlbumPicker;
import toast.ToastUtils;
import picker2.MatisseLauncher;
import route.ActivityResultListener;
import route.InstanceRegistry;
import route.NavigationCallback2;
import route.RouteComponent;
import report.ErrorReporter;
import common.MediaChooser;
import util.json.GsonHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import org.jetbrains.annotations.NotNull;

import top.zibin.luban.OnCompressListener;

public class ImageComponent extends RouteComponent implements ActivityResultListener {

    /**
     * getSchemes lists these three strings, and handle switches on them to pick the action.
     */
    public static final String SCHEME_IMAGE_DOWNLOAD = "wosaifunc://image/download";
    public static final String SCHEME_CHOOSE_IMAGE = "wosaifunc://app/chooseImage";
    public static final String SCHEME_SHOW_GIF = "wosaifunc://show/gif";


    /**
     * Request codes for the pages this component starts; onActivityResult matches them, and a
     * cancel on any of the four is answered as an error.
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 50000;
    public static final int REQUEST_CODE_CAPTURE_ID = 50001;
    public static final int REQUEST_CODE_CAPTURE_SINGLE = 50002;
    public static final int REQUEST_CODE_ALBUM = 50003;

    /**
     * Replaced on every handle call; results delivered later through onActivityResult and the
     * upload callbacks go to whichever callback was stored last.
     */
    public NavigationCallback2 callback;
    /**
     * Created only by openCamera; onActivityResult uses it for REQUEST_CODE_PICK_IMAGE, which is
     * the code openCamera starts the gallery with.
     */
    public MediaChooser imagePicker;
    /**
     * Set by each chooseImage call from its params and read later by uploadImages when the picked
     * result arrives.
     */
    public boolean needUpload;
    /**
     * Reset by each chooseImage call and cleared again when an OSS batch finishes; when non-null,
     * uploadImages sends files to OSS instead of the server post.
     */
    public OSSInfo ossInfo;

    public ImageComponent() {
        // registers this component to receive activity results
        InstanceRegistry.getInstance().register(this);
    }

    /**
     * Stores the callback before dispatching so results that arrive later through onActivityResult
     * can reach it; a scheme not in the switch is ignored and the callback is not answered.
     */
    @Override
    public void handle(final Context context, String scheme, final Map<String, Object> params, NavigationCallback2 callback) {
        this.callback = callback;
        switch (scheme) {
            case SCHEME_IMAGE_DOWNLOAD:
                downloadAndSaveImage(context, params, callback);
                break;
            case SCHEME_CHOOSE_IMAGE:
                chooseImage(context, params, callback);
                break;
            case SCHEME_SHOW_GIF:
                showGifAnimation(context, params, callback);
                break;
        }
    }

    @Override
    public List<String> getSchemes() {
        return Arrays.asList(
                SCHEME_IMAGE_DOWNLOAD,
                SCHEME_CHOOSE_IMAGE,
                SCHEME_SHOW_GIF
        );
    }


    @Override
    public String getModule() {
        return "image";
    }

    @Override
    public String version() {
        return "5.0.4";
    }


    /**
     * Appends one ready file, then either posts the whole batch or moves on to the next index.
     * Completion is judged by list sizes: with 3 paths, count runs 0, 1, 2, and the third append
     * makes pics size 3 and triggers uploadFilesToServer. Each step starts only after the previous
     * file is added, so pics keeps the order of paths.
     */
    public final void addFileAndContinue(LoadingView loadingView, File compressPic, final List<String> paths, final List<File> pics, final int count) {
        pics.add(compressPic);
        if (pics.size() == paths.size()) {
            uploadFilesToServer(loadingView, pics);
        } else {
            compressAndAddFile(loadingView, paths, pics, count + 1);
        }
    }

    /**
     * Reads options from params with defaults: uploadUrl is EnvConfig.API_HOST plus a fixed upload
     * path, max is 1, mode and type are 0, and direction is -1. The numeric and boolean values are
     * cast directly, so they must arrive as Integer and Boolean. Mode 1 goes straight to the
     * camera-permission path, mode 2 straight to the album picker, and any other mode shows an
     * action sheet offering both.
     */
    public final void chooseImage(final Context context, final Map<String, Object> params, NavigationCallback2 callback) {
        String uploadUrl;
        if (params.containsKey("uploadUrl")) {
            uploadUrl = (String) params.get("uploadUrl");
        } else {
            uploadUrl = EnvConfig.API_HOST + "/v3/Image/upload";
        }
        int max = 1;
        if (params.containsKey("max")) {
            max = (int) params.get("max");
        }

        int mode = 0;
        if (params.containsKey("mode")) {
            mode = (int) params.get("mode");
        }
        int type = 0;
        if (params.containsKey("type")) {
            type = (int) params.get("type");
        }
        final int direction;
        if (params.containsKey("direction")) {
            direction = (int) params.get("direction");
        } else {
            direction = -1;
        }

        // needUpload and ossInfo belong to this request and are reset here on every call; the oss
        // value is turned into a string with toString and parsed as JSON into OSSInfo.
        needUpload = params.containsKey("needUpload") && (boolean) params.get("needUpload");
        ossInfo = null;
        if (params.containsKey("oss")) {
            ossInfo = GsonHelper.fromJson(params.get("oss").toString(), OSSInfo.class);
        }

        switch (mode) {
            case 1:
                requestCameraPermission(context, params, type, direction, uploadUrl);
                break;
            case 2:
                // Math.max keeps the pick limit at least 1, so a max of 0 or less still allows one
                // image; the selection comes back as REQUEST_CODE_ALBUM.
                MatisseLauncher.startPicker((Activity) context, false, Math.max(max, 1), REQUEST_CODE_ALBUM);
                break;
            default:
                // Copies into final locals so the anonymous listener below can capture them.
                final int finalMax = max;
                final int typeCopy = type;
                final int directionCopy = direction;
                final String uploadUrlCopy = uploadUrl;
                new SUIActionSheet()
                        .setItems(Arrays.asList("拍照", "相册选择"))
                        .setItemClickListener(new SUIActionSheet.OnItemClickListener2() {
                            @Override
                            public void onItemClick(SUIActionSheet dialog, int position, String text) {
                                // The first sheet item leads to the camera-permission path and any
                                // other position opens the album picker; the sheet is dismissed
                                // after either choice.
                                if (position == 0) {
                                    requestCameraPermission(context, params, typeCopy, directionCopy, uploadUrlCopy);
                                } else {
                                    MatisseLauncher.startPicker((Activity) context, false, Math.max(finalMax, 1), REQUEST_CODE_ALBUM);
                                }
                                dialog.dismiss();
                            }
                        })
                        .setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismissing the sheet reports code "10001" with "cancel", the
                                // same error onActivityResult sends for a canceled picker.
                                callback.onError(RouteError.apply("10001", "cancel"));
                            }
                        })
                        .setListener(new SUIBaseDialog.Listener() {
                            @Override
                            public void onDestroy() {
                                super.onDestroy();
                            }
                        })
                        .showDialog(((FragmentActivity)context).getSupportFragmentManager());
                break;
        }
    }

    /**
     * Handles the path at index count: the file is used as is when FileUtils says to skip
     * compression, otherwise Luban compresses it with the application context, and the result goes
     * to addFileAndContinue, which calls back here with count + 1. count must be a valid index;
     * uploadImages starts at 0, and the lists it receives from onActivityResult hold at least one
     * path.
     */
    public final void compressAndAddFile(final LoadingView loadingView, final List<String> paths, final List<File> pics, final int count) {
        final File originalFile = new File(paths.get(count));
        // files that need no compression are used as they are
        if (FileUtils.shouldSkipCompression(originalFile)) {
            addFileAndContinue(loadingView, originalFile, paths, pics, count);
        } else {
            top.zibin.luban.Luban.with(BaseApplication.getInstance().getApplicationContext()).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    addFileAndContinue(loadingView, file, paths, pics, count);
                }

                @Override
                public void onError(Throwable e) {
                    // A failed compression falls back to the original file, so one file that
                    // cannot be compressed does not stop the batch.
                    addFileAndContinue(loadingView, originalFile, paths, pics, count);
                }
            }).load(originalFile).launch();
        }

    }


    /**
     * Once storage permission is granted, loads the bitmap for url and saves it to a file on an io
     * thread, then reports on the main thread. Any exception thrown while loading or saving
     * reaches onError and is answered as a save failure; a denied permission is answered by
     * checkStoragePermission instead.
     */
    public final void downloadAndSaveImage(final Context context, final Map<String, Object> params, final NavigationCallback2 callback) {
        final String url = (String) params.get("url");
        checkStoragePermission(context, new Runnable() {
            @Override
            public void run() {
                Observable.create(
                        new ObservableOnSubscribe<Bitmap>() {
                            @Override
                            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                                Bitmap bitmap = AssetPathResolver.loadBitmap(url);
                                QrImageUtils.saveBitmapToFile(context, bitmap);
                                emitter.onNext(bitmap);
                            }
                        })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.observers.DisposableObserver<Bitmap>() {
                            @Override
                            public void onComplete() {
                            }

                            @Override
                            public void onNext(Bitmap bitmap) {
                                if (bitmap != null) {
                                    callback.onResponse("保存成功");
                                } else {
                                    callback.onError(RouteError.apply("保存失败"));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                callback.onError(RouteError.apply("保存失败"));

                            }
                        });
            }
        }, callback);
    }


    /**
     * Returns true only for a RESULT_OK carrying one of the four request codes, marking the result
     * as consumed. A cancel on those codes sends the cancel error to callback but still returns
     * false, as do all other codes and result values.
     */
    @Override
    public boolean onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_IMAGE:
                    // The gallery result is turned into a file path by the MediaChooser that
                    // openCamera created, then uploaded as a one-element list.
                    imagePicker.handleGalleryResult(new MediaChooser.PathCallback() {
                        @Override
                        public void onPath(String imgPath) {
                            uploadImages(activity, Arrays.asList(imgPath));
                        }
                    });
                    return true;
                case REQUEST_CODE_CAPTURE_SINGLE:
                    // The capture pages return the file path in the "result" extra.
                    String filePath = data.getExtras().getString("result");
                    uploadImages(activity, Arrays.asList(filePath));
                    return true;
                case REQUEST_CODE_CAPTURE_ID:
                    String path = data.getExtras().getString("result");
                    // ID-capture results skip uploadImages and are always returned as a paths
                    // list, whatever needUpload says; openCaptorPage gives that page the upload
                    // url.
                    callback.onResponse(Collections.singletonMap("paths", Arrays.asList(path)));
                    return true;
                case REQUEST_CODE_ALBUM:
                    List<String> paths = AlbumPicker.getSelectedPaths(data);
                    // An empty album selection returns true without answering the callback.
                    if (paths.size() > 0) {
                        uploadImages(activity, paths);
                    }
                    return true;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == REQUEST_CODE_ALBUM
                    || requestCode == REQUEST_CODE_PICK_IMAGE
                    || requestCode == REQUEST_CODE_CAPTURE_SINGLE
                    || requestCode == REQUEST_CODE_CAPTURE_ID) {
                callback.onError(RouteError.apply("10001", "cancel"));
            }
        }
        return false;
    }

    /**
     * Copies the OSS token fields into the uploader's TokenInfo; a null token yields an empty
     * TokenInfo rather than null.
     */
    public final TokenInfo buildTokenInfo(OSSToken token) {
        TokenInfo tokenInfo = new TokenInfo();
        if (token != null) {
            tokenInfo.setAk(token.getAccess_key_id());
            tokenInfo.setSk(token.getAccess_key_secret());
            tokenInfo.setSecurityToken(token.getSecurity_token());
            tokenInfo.setExpiration(token.getExpiration());
        }
        return tokenInfo;
    }

    /**
     * A new MediaChooser replaces any earlier one. Its result comes back as
     * REQUEST_CODE_PICK_IMAGE.
     */
    public final void openCamera(Activity activity, Map<String, Object> params) {

        imagePicker = new MediaChooser(activity);
        imagePicker.openGallery(activity, REQUEST_CODE_PICK_IMAGE);
    }

    /**
     * Passes the upload url to the captor page under "file_upload_url"; its result comes back as
     * REQUEST_CODE_CAPTURE_ID.
     */
    public final void openCaptorPage(Activity activity, int direction, String uploadUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("file_upload_url", uploadUrl);
        ARouter.getInstance().build("/page/idtype/captor").with(bundle).navigation(activity, REQUEST_CODE_CAPTURE_ID);
    }


    /**
     * Runs action only when both storage permissions are granted. On denial it sends a
     * save-failure error to callback and reports 10001 to ErrorReporter. The 5 is passed to
     * PermissionManager as is.
     */
    public final void checkStoragePermission(final Context context, final Runnable action, final NavigationCallback2 callback) {
        PermissionManager.getInstance()
                .requestPermissions(context,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        5,
                        new PermissionManager.PermissionCallback() {
                            public void onPermissionGranted() {
                                action.run();
                            }

                            public void onPermissionDenied(String[] deniedPermissions) {
                                callback.onError(RouteError.apply("保存失败，请检查存储权限是否打开"));
                                ErrorReporter.report(10001);
                            }
                        });
    }


    /**
     * Asks for storage and camera permissions, then type 1 opens the captor page and any other
     * type calls openCamera. An exception thrown while opening is printed and swallowed, and a
     * denial only shows a toast, so in those cases the route callback gets no answer.
     */
    public final void requestCameraPermission(final Context context, final Map<String, Object> params, final int type, final int direction, final String uploadUrl) {
        PermissionManager.getInstance().requestPermissions(context,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                2,
                new PermissionManager.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        try {
                            if (type == 1) {
                                openCaptorPage((Activity) context, direction, uploadUrl);
                            } else {
                                openCamera((Activity) context, params);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        ToastUtils.show("您未允许示例应用访问您的相机");
                    }
                });
    }

    /**
     * Looks up name as a raw resource in the app's own package (getIdentifier returns 0 when no
     * such resource exists), shows it centered in a full-window LinearLayout added to the decor
     * view, and removes it after 1000 ms. context must be an Activity, and the callback is never
     * answered.
     */
    public final void showGifAnimation(Context context, Map<String, Object> params, NavigationCallback2 callback) {
        ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        String name = (String) params.get("name");
        LottieAnimationView lottieAnimationView = new LottieAnimationView(context);
        lottieAnimationView.setAnimation(context.getResources().getIdentifier(name, "raw", context.getPackageName()));

        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(lottieAnimationView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        decorView.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lottieAnimationView.playAnimation();
        // The removal delay is fixed at 1000 ms whatever the animation's length; the animation is
        // canceled before its layout is removed.
        lottieAnimationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                lottieAnimationView.cancelAnimation();
                decorView.removeView(layout);
            }
        }, 1000);
    }

    /**
     * With needUpload off, the local paths are returned. With ossInfo set, each file goes to OSS.
     * Otherwise files are compressed and posted. Events carry status 0 at start, 2 for each OSS
     * failure and 1 when done. The activity must be a BaseRenneVelActivity.
     */
    public final void uploadImages(final Activity activity, final List<String> paths) {
        if (needUpload) {
            // The loading view is shown before either upload path and is hidden when the batch
            // finishes.
            final LoadingView loadingView = ((BaseRenneVelActivity) activity).getLoadingView();
            loadingView.showLoading();
            final Map<String, Object> statusParams = new HashMap<>();
            statusParams.put("status", 0);
            EventBroadcaster.postEventWithData(EventBroadcaster.imageUploadEvent, statusParams);
            if (ossInfo != null) {
                // One OSS client is built from ossInfo's token and shared by all uploads. Each
                // object key is objectKey, a slash and the file name: objectKey "a/b" with path
                // "/sdcard/x.jpg" gives "a/b/x.jpg".
                WOSSManager wossManager = new WOSSManager();
                final OSS oss = wossManager.createOssClient(activity, buildTokenInfo(ossInfo.getToken()));
                // The upload callbacks share urls and statusParams. urls fills in the order the
                // callbacks arrive, not in path order, and a failure adds "" so the count still
                // reaches paths.size() and the batch can finish.
                final List<String> urls = new ArrayList<>();
                for (String path : paths) {
                    wossManager.uploadFile(oss, ossInfo.getBucketName(), ossInfo.getObjectKey() + "/" + new File(path).getName(), path,
                            new OssUploadCallback() {
                                @Override
                                public void onProgress(long currentSize, long totalSize) {
                                    LogUtil.log("上传图片中", "currentSize =" + currentSize + ", totalSize = " + totalSize);
                                }

                                @Override
                                public void onSuccess(@NotNull FileUploadInfo uploadInfo) {
                                    LogUtil.log("上传图片成功", "objectKey =" + uploadInfo.getObjectKey());
                                    urls.add(uploadInfo.getObjectKey());
                                    // The batch ends when every path has answered; the callback
                                    // then gets the collected keys, and a status 1 event carries
                                    // the same list.
                                    if (urls.size() == paths.size()) {
                                        loadingView.hideLoading();
                                        callback.onResponse(Collections.singletonMap("paths", urls));
                                        statusParams.put("status", 1);
                                        statusParams.put("paths", urls);
                                        EventBroadcaster.postEventWithData(EventBroadcaster.imageUploadEvent, statusParams);
                                        // Cleared so a later upload that brings no new oss config
                                        // goes through the server path.
                                        ossInfo = null;
                                    }
                                }

                                @Override
                                public void onFailure(@NotNull Throwable throwable) {
                                    throwable.printStackTrace();
                                    LogUtil.log("上传图片失败", throwable.toString());
                                    urls.add("");
                                    statusParams.put("status", 2);
                                    // msg stays in statusParams, so if any file failed, the final
                                    // status 1 event still carries the last failure message.
                                    statusParams.put("msg", throwable.getMessage());
                                    EventBroadcaster.postEventWithData(EventBroadcaster.imageUploadEvent, statusParams);
                                    if (urls.size() == paths.size()) {
                                        loadingView.hideLoading();
                                        callback.onResponse(Collections.singletonMap("paths", urls));
                                        statusParams.put("status", 1);
                                        statusParams.put("paths", urls);
                                        EventBroadcaster.postEventWithData(EventBroadcaster.imageUploadEvent, statusParams);
                                        ossInfo = null;
                                    }
                                }
                            },
                            0);
                }
            } else {
                // Server path: compresses each file in order, starting at index 0 with a fresh
                // list, then posts them together.
                compressAndAddFile(loadingView, paths, new ArrayList<File>(), 0);
            }
        } else {
            // With needUpload off, the local paths are sent back unchanged and no loading view or
            // event is used.
            callback.onResponse(Collections.singletonMap("paths", paths));
        }
    }

    /**
     * Posts all files in one request under the field name "files", and hides the loading view on
     * either outcome. statusParams starts at status 1 because this event marks completion. On
     * error the callback still gets onResponse with an empty paths list rather than onError.
     */
    public final void uploadFilesToServer(final LoadingView loadingView, List<File> pics) {
        final Map<String, Object> statusParams = new HashMap<>();
        statusParams.put("status", 1);
        UseCaseHandler.getMainInstance()
                .execute(
                        new UploadFilesUseCase(),
                        new UploadFilesUseCase.RequestValues("files", pics),
                        new ErrorHandlingObserver<UploadFilesUseCase.Response>() {

                            @Override
                            public void onSuccess(UploadFilesUseCase.Response response) {
                                loadingView.hideLoading();
                                callback.onResponse(Collections.singletonMap("paths", response.getUploadFiles().getPics()));
                                statusParams.put("paths", response.getUploadFiles().getPics());
                                EventBroadcaster.postEventWithData(EventBroadcaster.imageUploadEvent, statusParams);

                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                loadingView.hideLoading();
                                callback.onResponse(Collections.singletonMap("paths", new ArrayList<String>()));
                                statusParams.put("paths", new ArrayList<String>());
                                EventBroadcaster.postEventWithData(EventBroadcaster.imageUploadEvent, statusParams);
                            }
                        }

                );
    }

}
