/*
 * Runs camera, album, gallery, document and typed-file picks for one activity and turns each
 * result into a file URI string for one pending InvokeCallback. An open method stores the
 * callback, asks PermissionManager for storage and camera permissions where it needs them, and
 * starts the MediaChooser request under its own request code. The host then feeds results back
 * through handleActivityResult and handlePermissionResult. Only one callback is pending: a new
 * open replaces it, and a handled result clears it after one onResponse or onError.
 */
package app.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.brisatix.app.model.BrisatixError;

import java.io.File;

import app.permission.PermissionManager;
import callback.InvokeCallback;
import appinfo.AppInfo;
import common.MediaChooser;
import resource.ToastMessenger;
import files.UriUtils;

/**
 * 图片媒体选择器，封装对相机，图片，文件等操作
 */
public class MediaPicker implements PickerCallbacks {

    /**
     * Request codes passed to MediaChooser and matched in handleActivityResult; they must stay
     * distinct from each other.
     */
    public static final int REQUEST_GALLERY = 0x5001;
    public static final int REQUEST_FILE_TYPE = 0x5004;
    public static final int REQUEST_CAMERA = 0x5003;
    public static final int REQUEST_DOCUMENT = 0x5005;
    public static final int REQUEST_ALBUM = 0x5002;

    /**
     * 申请存储权限，写入权限，照相权限标志
     */
    public static final int REQUEST_PERMISSIONS = 0x01;

    public MediaChooser picker;
    public Activity activity;
    /**
     * The one pending result callback; while it is null, results are ignored.
     */
    public InvokeCallback <String>callback;
    /**
     * Requested together before camera, gallery and typed-file picks; album and document picks
     * open without asking.
     */
    public final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
    public PermissionManager permissionHelper;

    public MediaPicker(ActivityHost h) {
        this.activity = h.getActivityCompact();
        picker = new MediaChooser(activity);
        permissionHelper = new PermissionManager();
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Without a pending callback the result is dropped, including a cancel.
        if (callback == null) return;
        String localPath = null;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_GALLERY) {
                // The gallery result is read by MediaChooser itself rather than from data, and
                // arrives later through PathCallback, which then clears the callback.
                picker.handleGalleryResult(new MediaChooser.PathCallback() {
                    @Override
                    public void onPath(String path) {
                        callback.onResponse(toLocalPath(path));
                        callback = null;
                    }
                });

            } else if (requestCode == REQUEST_ALBUM) {
                picker.handleAlbumResult(activity, data, new MediaChooser.PathCallback() {
                    @Override
                    public void onPath(String path) {
                        callback.onResponse(toLocalPath(path));
                        callback = null;
                    }
                });

            } else if (requestCode == REQUEST_FILE_TYPE) {
                // Typed-file picks use the path MediaChooser recorded, not the returned Intent.
                localPath = toLocalPath(picker.getFilePath());
                callback.onResponse(localPath);
                callback = null;

            } else if (requestCode == REQUEST_DOCUMENT) {
                // A missing Intent yields a null Uri, which UriUtils.getPath receives as it is;
                // the camera branch below handles its result the same way.
                Uri resultUri = data == null ? null : data.getData();
                localPath = UriUtils.getPath(activity, resultUri);
                callback.onResponse(toLocalPath(localPath));
                callback = null;

            } else if (requestCode == REQUEST_CAMERA) {
                Uri resultUri = data == null ? null : data.getData();
                localPath = UriUtils.getPath(activity, resultUri);
                callback.onResponse(toLocalPath(localPath));
                callback = null;
            }

        } else {
            // Any result code other than RESULT_OK, whatever the request, sends a cancel error to
            // the pending callback.
            callback.onError(BrisatixError.apply("用户取消操作"));
            callback = null;
        }
    }

    @Override
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if(permissionHelper != null){
            // Hands the host's permission result to the same PermissionManager the open methods
            // asked.
            permissionHelper.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
        }
    }

    @Override
    public void openAlbum(InvokeCallback callback) {
        // Stored before the pick starts so that the later result finds it.
        this.callback = callback;
        picker.openAlbum(activity,REQUEST_ALBUM);
    }

    @Override
    public void openCamera(InvokeCallback callback) {
        this.callback = callback;
        // On grant the camera opens, and if that throws, the callback gets an open-failed error
        // and is cleared; on denial the settings dialog is shown.
        permissionHelper.requestPermissions(activity,permissions, REQUEST_PERMISSIONS,new PermissionManager.PermissionCallback(){

            @Override
            public void onPermissionGranted() {
                try {
                    picker.openCamera(activity, REQUEST_CAMERA);
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (MediaPicker.this.callback != null) MediaPicker.this.callback.onError(BrisatixError.apply("打开失败"));
                    MediaPicker.this.callback = null;
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermission) {
                showCameraPermissionDialog(activity);
            }
        });

    }

    @Override
    public void openFileByType(int type, InvokeCallback invokeCallback) {
        this.callback = invokeCallback;
        permissionHelper.requestPermissions(activity,permissions, REQUEST_PERMISSIONS,new PermissionManager.PermissionCallback(){

            @Override
            public void onPermissionGranted() {
                try {
                    picker.openFileByType(activity,type, REQUEST_FILE_TYPE);
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (callback != null) callback.onError(BrisatixError.apply("打开失败"));
                    callback = null;
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermission) {
                showCameraPermissionDialog(activity);
            }
        });

    }

    @Override
    public void openDocument(InvokeCallback invokeCallback) {
        this.callback = invokeCallback;
        picker.openDocument(activity,REQUEST_DOCUMENT);
    }

    @Override
    public void openGallery(InvokeCallback callback) {
        this.callback = callback;
        permissionHelper.requestPermissions(activity,permissions, REQUEST_PERMISSIONS,new PermissionManager.PermissionCallback(){

            @Override
            public void onPermissionGranted() {
                try {
                    picker.openGallery(activity,REQUEST_GALLERY);
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (MediaPicker.this.callback != null) MediaPicker.this.callback.onError(BrisatixError.apply("打开失败"));
                    MediaPicker.this.callback = null;
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermission) {
                showCameraPermissionDialog(activity);
            }
        });
    }


    /**
     * 校验文件存在且不超过50M，返回文件Uri字符串，否则返回null
     */
    public final String toLocalPath(String path) {
        // Null or empty paths return null without a toast.
        if (TextUtils.isEmpty(path)) return null;
        File file = new File(path);
        if(file.exists()){
            // The limit is 50 × 1024 × 1024 = 52,428,800 bytes: a file of exactly that size
            // passes, and one byte more is refused with a toast and null.
            if (file.length() > 50 * 1024 * 1024) {
                ToastMessenger.getInstance().showMessage("请选择小于50M的文件");
                return null;
            }else {
                return Uri.fromFile(file).toString();
            }
        }else {
            // A missing file also shows a toast and yields null, which callers pass on as the
            // response.
            ToastMessenger.getInstance().showMessage("文件未找到");
            return null;
        }
    }

    /*需要权限*/
    public final void showCameraPermissionDialog(Activity activity) {
        // Not cancelable, so the user must either dismiss it or go to the app settings screen;
        // every denial shows it, including gallery and typed-file picks.
        new AlertDialog.Builder(activity)
                .setTitle("帮助")
                .setMessage("当前应用缺少相机权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。\n\n最后点击后退按钮，即可返回。")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AppInfo.openAppSettings(activity);
                    }
                }).setCancelable(false).show();
    }

}
