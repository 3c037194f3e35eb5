/*
 * Gives page script image functions under the module name image: taking or picking photos,
 * previewing or editing them, saving a remote image, and fetching an OSS upload token. Camera use,
 * wChooseImage and wDownload first request runtime permissions through the PageHost and go on only
 * when granted; a denial replies with a fail object. Capture, pick and edit results do not come
 * back through the first call. Instead the callback's port is registered on the page controller
 * under an event name such as OnChoosePic or photoCrop, and another screen is started with a
 * request code. The page controller is cast to PhotoUploadHandler and given settings for handling
 * the result.
 */
package com.brisatix.rennevel.widget.x5.module;

import android.Manifest;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.weltanix.ui.widget.dialog.SUIActionSheet;
import com.weltanix.ui.widget.dialog.SUIBaseDialog;
import com.brisatix.rennevel.data.model.OSSInfo;
import com.brisatix.rennevel.http.repository.OSSRepository;
import com.brisatix.rennevel.ui.viewcase.PhotoViewerHelper;
import com.brisatix.rennevel.utils.init.oss.model.OSSNetToken;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeCallback;
import com.brisatix.rennevel.widget.x5.bridge.H5JSBridgeResponse;
import com.brisatix.photocrop.model.EditOption;
import com.brisatix.photoviewer.PhotoEditor;
import com.brisatix.webview.module.H5BaseModule;

import app.dialog.TwoButtonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import image.AssetPathResolver;

import util.json.GsonHelper;

import app.bridge3.BridgeMethod;

import app.jsbridge.BridgeCallback;

import app.webview.client.PageHost;
import app.webview.client.PermissionCallback;

import org.json.JSONObject;

import app.config4.EnvConfig;

import photo.upload.PhotoUploadHandler;

import picker2.MatisseLauncher;

import storage.StorageHelper;

import com.google.gson.reflect.TypeToken;

public class ImageModule extends H5BaseModule {


    /**
     * Starts the camera route for a result with request code 10010. It passes desc and, when a
     * sample object is present, its title, iconUrl and content as bundle extras.
     */
    private static void openCamera(Activity activity, JSONObject params) {
        String desc = params.optString("desc");
        Bundle bundle = new Bundle();
        bundle.putString("camera_desc", desc);
        if (params.has("sample")) {
            JSONObject sampleJson = params.optJSONObject("sample");
            String title = sampleJson.optString("title");
            String iconUrl = sampleJson.optString("iconUrl");
            String content = sampleJson.optString("content");
            bundle.putString("camera_sample_title", title);
            bundle.putString("camera_sample_icon", iconUrl);
            bundle.putString("camera_sample_content", content);
        }
        ARouter.getInstance().build("/page/camera/store").with(bundle).navigation(activity, 10010);
    }

    /**
     * Starts the ID-card capture route for a result with request code 10008, passing the upload
     * URL as file_upload_url.
     */
    private static void openIDCardOCR(Activity activity, int direction, String uploadUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("file_upload_url", uploadUrl);
        ARouter.getInstance().build("/page/idtype/captor").with(bundle).navigation(activity, 10008);
    }

    /**
     * Requests read and write storage permission with request code 5 and runs the given action
     * only when granted. A denial sends a fail object asking the user to check storage permission,
     * so on success the action's own reply is the only one.
     */
    private static void openStoragePermission(final PageHost container, final Runnable runnable, final BridgeCallback callback) {
        container.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                runnable.run();
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                callback.sendObject(H5JSBridgeCallback.applyFail("请检查存储权限是否打开"));
            }
        }, false);
    }

    /**
     * Requests storage and camera permissions together under request code 2. When granted, type 1
     * opens ID-card capture and any other type opens the general camera. Any throwable thrown
     * while starting them is caught and reported as a fail, so the call still gets an answer. A
     * denial shows the settings dialog and sends a fail reply.
     */
    private static void requestCameraPermission(final PageHost container, final Activity activity, final JSONObject params, final int type, final int direction, final String uploadUrl, final BridgeCallback callback) {
        container.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 2, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                try {
                    if (type == 1) {//身份证
                        openIDCardOCR(activity, direction, uploadUrl);
                    } else {
                        openCamera(activity, params);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    callback.sendObject(H5JSBridgeCallback.applyFail("打开相机失败"));
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                showMissingPermissionDialog(activity);
                callback.sendObject(H5JSBridgeCallback.applyFail("请检查相机权限是否打开"));
            }

        }, false);
    }

    /**
     * Builds a two-button dialog with cancel and settings buttons over the given activity and
     * shows it, stating that camera permission is off.
     */
    private static void showMissingPermissionDialog(final Activity activity) {
        TwoButtonDialog dialog = new TwoButtonDialog(activity);
        dialog.setMessage("您未开启相机权限，请点击设置打开所需权限。");
        dialog.setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.setConfirmButton("设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        dialog.show();
    }

    /**
     * 上传图片
     */
    @BridgeMethod
    public static void sChooseImage(PageHost container, JSONObject params, final BridgeCallback callback) {
        container.getPageController().getPageController().addCallback("OnChoosePic", callback.getPort());
        final AppCompatActivity activity = container.getPageControl().getCompatActivity();
        final boolean needLocation = params.optBoolean("needLocation");
        final boolean needUpload = params.optBoolean("needUpload");
        final OSSInfo ossInfo;
        // oss may be any JSON value; its string form is parsed by Gson into OSSInfo. A missing key
        // passes null to the handler.
        if (params.has("oss")) {
            Object ossJson = params.opt("oss");
            ossInfo = GsonHelper.fromJson(ossJson.toString(), OSSInfo.class);
        } else {
            ossInfo = null;
        }
        String defaultUploadUrl = EnvConfig.apiHost + "/v3/Image/upload";
        // uploadUrl is used whenever the key exists, even if it is empty; otherwise the default
        // upload path on EnvConfig.apiHost applies.
        final String uploadUrl = params.has("uploadUrl") ? params.optString("uploadUrl") : defaultUploadUrl;
        PhotoUploadHandler uploadHandler = (PhotoUploadHandler) container.getPageController();
        uploadHandler.setNeedLocation(needLocation);
        uploadHandler.setNeedUpload(needUpload);
        uploadHandler.setUploadUrl(uploadUrl);
        uploadHandler.setOssInfo(ossInfo);
        final int type = params.optInt("type");
        final int direction = params.optInt("direction");
        // max defaults to 1 and is raised to at least 1 before it reaches the picker, so 0 or a
        // negative value still allows one image.
        final int maxSelectable = params.optInt("max", 1);
        final int sourceType = params.optInt("mode");
        switch (sourceType) {
            case 1://camera
                requestCameraPermission(container, activity, params, type, direction, uploadUrl, callback);
                break;
            case 2://gallery
                MatisseLauncher.startPicker(activity, false, Math.max(maxSelectable, 1), 10007);
                break;
            default://camera or gallery
                final List<String> items = Arrays.asList("拍照", "相册选择");
                new SUIActionSheet().setItems(items)
                        .setItemClickListener(new SUIActionSheet.OnItemClickListener2() {
                            @Override
                            public void onItemClick(SUIActionSheet dialog, int position, String title) {
                                // Position 0 matches the first sheet item, the camera; any other
                                // position opens the gallery picker with request code 10007.
                                if (position == 0) {
                                    requestCameraPermission(container, activity, params, type, direction, uploadUrl, callback);
                                } else {
                                    MatisseLauncher.startPicker(activity, false, Math.max(maxSelectable, 1), 10007);
                                }
                                dialog.dismiss();
                            }
                        })
                        .setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling replies directly with data code 10001 instead of a
                                // fail object.
                                callback.sendObject(H5JSBridgeResponse.data(10001));
                            }
                        })
                        .setListener(new SUIBaseDialog.Listener() {
                            @Override
                            public void onDestroy() {
                                super.onDestroy();
                            }
                        })
                        .showDialog(activity.getSupportFragmentManager());
                break;
        }
    }


    /**
     * 预览图片
     */
    @BridgeMethod
    public static void sPreviewImage(final PageHost container, JSONObject params, final BridgeCallback callback) {
        int startPage = 0;
        if (params.has("current")) {
            startPage = params.optInt("current");
        }
        TypeToken<ArrayList<String>> listType = new TypeToken<ArrayList<String>>() {};
        List<String> urls = (List<String>) GsonHelper.fromJsonType(params.optString("urls"), listType.getType());
        int mode = 0;
        if (params.has("mode")) {//0：只可以看
            mode = params.optInt("mode");
        }
        final AppCompatActivity activity = container.getPageControl().getCompatActivity();
        if (mode == 0) {
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            PhotoViewerHelper photoViewerHelper = new PhotoViewerHelper(activity, rootView, urls, startPage);
            photoViewerHelper.show();
        } else {//1：可编辑
            if (urls != null) {
                // Editing works on exactly one image; a list of any other size does nothing.
                if (urls.size() == 1) {
                    boolean isReturnBase64 = false;//1：返回base64
                    if (params.has("isReturnBase64")) {
                        isReturnBase64 = params.optInt("isReturnBase64") == 1;
                    }
                    boolean mustEdit = false;//1：不可退出编辑
                    if (params.has("photoMustEdit")) {
                        mustEdit = params.optInt("photoMustEdit") == 1;
                    }
                    // Before the editor starts with request code 10020, the handler is set to
                    // upload to the default path and to return Base64 only when isReturnBase64 is
                    // 1, and the callback is registered under photoCrop to receive the result.
                    PhotoUploadHandler uploadHandler = (PhotoUploadHandler) container.getPageController();
                    uploadHandler.setReturnBase64(isReturnBase64);
                    uploadHandler.setNeedUpload(true);
                    uploadHandler.setUploadUrl(EnvConfig.apiHost + "/v3/Image/upload");
                    uploadHandler.getPageController().addCallback("photoCrop", callback.getPort());
                    new PhotoEditor(activity)//
                            .setSource(urls.get(0))
                            .setOption(new EditOption.Builder()
                                    .setEditItems(true, true, true)
                                    .create())
                            .setMustEdit(mustEdit)
                            .start(10020);
                }

            }

        }
    }


    /**
     * After storage permission is granted, registers OnChoosePic and opens the picker from the
     * page's activity. The result arrives later through that event.
     */
    @BridgeMethod
    public static void wChooseImage(PageHost container, JSONObject params, final BridgeCallback callback) {
        openStoragePermission(container, new Runnable() {
            @Override
            public void run() {
                container.getPageController().getPageController().addCallback("OnChoosePic", callback.getPort());
                MatisseLauncher.openPicker(container.getPageControl().getActivity());
            }

        }, callback);
    }

    /**
     * Maps the download outcome to a save-succeeded reply or a save-failed reply that asks the
     * user to check storage permission.
     */
    private static void sendBridgeResult(Boolean success, BridgeCallback callback) {
        if (success) {
            callback.sendObject(H5JSBridgeCallback.applySuccess("保存成功", null));
        } else {
            callback.sendObject(H5JSBridgeCallback.applyFail("保存失败，请检查存储权限是否打开"));
        }
    }

    /**
     * After storage permission is granted, downloads url on an AsyncTask into the download
     * directory. The reply is sent from doInBackground, so it goes out on the background thread,
     * and any exception there sends the failure reply.
     */
    @BridgeMethod
    public static void wDownload(final PageHost container, JSONObject params, final BridgeCallback callback) {
        final String url = params.optString("url");
        openStoragePermission(container, new Runnable() {
            @Override
            public void run() {
                try {
                    new AsyncTask<String, Void, Void>() {

                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        protected Void doInBackground(String... urls) {
                            String fileUrl = urls[0];
                            try {
                                // The file is named from the current time in milliseconds with a
                                // .jpg suffix, so each call writes a new file instead of
                                // overwriting one.
                                String dstPath = StorageHelper.getDownloadDirectory() + File.separator + System.currentTimeMillis() + ".jpg";
                                Boolean success = AssetPathResolver.downloadImage(container.getContext(), fileUrl, dstPath);
                                sendBridgeResult(success, callback);
                            } catch (Exception e) {
                                e.printStackTrace();
                                sendBridgeResult(false, callback);
                            }

                            return null;
                        }

                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                        }

                    }.execute(url);
                } catch (Exception e) {
                    // Covers failures while creating or starting the task, and reports them with
                    // the same message as a failed download.
                    callback.sendObject(H5JSBridgeCallback.applyFail("保存失败，请检查存储权限是否打开"));
                    e.printStackTrace();
                }
            }
        }, callback);

    }

    /**
     * Calls get() on the future from fetchOSSTokenAsync, so this call blocks until the token
     * arrives. The token object itself is sent as the reply, and an ExecutionException or an
     * interruption sends a fail with the exception message.
     */
    @BridgeMethod
    public static void sGetOSSInfo(final PageHost container, JSONObject params, final BridgeCallback callback) {
        CompletableFuture<OSSNetToken> model = OSSRepository.getInstance().fetchOSSTokenAsync();
        try {
            OSSNetToken ossNetToken = model.get();
            callback.sendObject(ossNetToken);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            callback.sendObject(H5JSBridgeResponse.fail(e.getMessage()));
        }
    }


    @Override
    public String moduleName() {
        return "image";
    }

}
