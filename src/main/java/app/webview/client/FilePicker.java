/*
 * Serves the bridge's file requests by launching MediaChooser pickers or the camera, then answers
 * the page with a file URI or an error message. It holds one pending BridgeCallback: each pick
 * method overwrites it, and an answer clears it. Results are routed by request code, and
 * H5PageController forwards every activity result here. Returned files must exist and be at most
 * 50 MiB.
 */
package app.webview.client;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.brisatix.webview.R;

import java.io.File;

import files.UriUtils;
import app.jsbridge.BridgeCallback;
import app.jsbridge.H5Responses;
import appinfo.AppInfo;
import common.MediaChooser;
import toast.ToastUtils;

public class FilePicker implements FilePickerDelegate {

    /**
     * Requested together before captureImage opens the camera.
     */
    public final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    /**
     * Request codes that route onActivityResult to the matching result handler;
     * REQUEST_PERMISSIONS is used only for the camera permission request.
     */
    public static final int REQUEST_FILE = 0x3001;
    public static final int REQUEST_DOCUMENT = 0x3002;
    public static final int REQUEST_CAMERA = 0x3003;
    public static final int REQUEST_FILE_WITH_TYPE = 0x3004;
    public static final int REQUEST_IMAGE = 0x3005;
    public static final int REQUEST_PERMISSIONS = 1;

    public PageHost pageHost;
    public MediaChooser fileHelper;
    public Activity activity;
    /**
     * The page's pending answer; null means no request is waiting.
     */
    public BridgeCallback callback;

    public FilePicker(PageHost pageHost) {
        this.pageHost = pageHost;
        this.activity = pageHost.getActivityCompact();
        fileHelper = new MediaChooser(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callback == null) {
            return;
        }

        // A non-OK result with any request code, even one not issued here, answers the pending
        // callback with a cancel error and clears it.
        if (resultCode != Activity.RESULT_OK) {
            callback.sendObject(H5Responses.errorWithMessage("用户取消操作"));
            callback = null;
            return;
        }

        if (requestCode == REQUEST_FILE) {
            // handleGalleryResult is given no intent data, unlike handleAlbumResult.
            fileHelper.handleGalleryResult(new MediaChooser.PathCallback() {
                @Override
                public void onPath(String sdcardPath) {
                    sendFileResult(sdcardPath);
                }
            });
            return;
        }

        if (requestCode == REQUEST_DOCUMENT) {
            fileHelper.handleAlbumResult(activity, data, new MediaChooser.PathCallback() {
                @Override
                public void onPath(String sdcardPath) {
                    sendFileResult(sdcardPath);
                }
            });
            return;
        }

        if (requestCode == REQUEST_FILE_WITH_TYPE) {
            // The path comes from the chooser itself, not from data.
            sendFileResult(fileHelper.getFilePath());
            return;
        }

        if (requestCode == REQUEST_IMAGE) {
            // A null intent gives a null uri, which is passed on to UriUtils.getPath.
            Uri uri = (data == null ? null : data.getData());
            sendFileResult(UriUtils.getPath(pageHost.getContext(), uri));
            return;
        }

        if (requestCode == REQUEST_CAMERA) {
            Uri uri = (data == null ? null : data.getData());
            sendFileResult(UriUtils.getPath(pageHost.getContext(), uri));
        }

    }

    private void sendFileResult(String filePath) {
        // toFileUri shows its own toast for a missing or oversized file, and the page then
        // receives a generic error.
        String fileUri = toFileUri(filePath);
        if (fileUri == null) {
            callback.sendObject(H5Responses.errorWithMessage("文件不可用"));
        } else {
            callback.sendObject(H5Responses.successWithMessage(fileUri));
        }
        // Cleared after one answer, so a later result for the same request sends nothing.
        callback = null;
    }

    @Override
    public void pickFile(BridgeCallback callback) {
        // Replaces any earlier pending callback without answering it.
        this.callback = callback;
        fileHelper.openGallery(activity, REQUEST_FILE);
    }

    @Override
    public void pickFileWithType(int type, BridgeCallback callback) {
        this.callback = callback;
        fileHelper.openFileByType(activity, type, REQUEST_FILE_WITH_TYPE);
    }

    @Override
    public void pickImage(BridgeCallback callback) {
        this.callback = callback;
        fileHelper.openAlbum(activity, REQUEST_IMAGE);
    }

    @Override
    public void pickDocument(BridgeCallback callback) {
        this.callback = callback;
        fileHelper.openDocument(activity, REQUEST_DOCUMENT);
    }

    @Override
    public void captureImage(BridgeCallback callback) {
        this.callback = callback;

        // Requested with showRationale false; the camera opens only from onPermissionGranted.
        pageHost.requestPermissions(PERMISSIONS, REQUEST_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                try {
                    fileHelper.openCamera(activity, REQUEST_CAMERA);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    if (FilePicker.this.callback != null) {
                        FilePicker.this.callback.sendObject(H5Responses.errorWithMessage("打开相机失败"));
                        FilePicker.this.callback = null;
                    }
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
            }
        }, false);
    }

    public final String toFileUri(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                if (file.length() <= 52428800L) {
                    return Uri.fromFile(file).toString();
                } else {
                    ToastUtils.getInstance().show(activity.getString(R.string.file_too_large));
                }
            } else {
                ToastUtils.getInstance().show(activity.getString(R.string.file_not_found));
            }
        }
        return null;
    }


    /**
     * Non-cancelable dialog whose negative button dismisses it and whose positive button opens the
     * app's settings through AppInfo.openAppSettings.
     */
    public final void showCameraDeniedDialog(final Activity activity) {
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setMessage("您未开启相机权限，请点击设置打开所需权限。")
                .setNegativeButton(
                        "退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface d, int which) {
                                d.dismiss();
                            }
                        }).setPositiveButton(
                "设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        AppInfo.openAppSettings(activity);
                    }
                }).setCancelable(
                false).show();
    }
}
