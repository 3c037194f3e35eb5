/*
 * Runs file and media choosers for a Weex page and returns a file URI string to JS. Each start
 * method stores the caller's callback in one shared field and launches a chooser with its own
 * request code. handleActivityResult matches that code, resolves a local path, checks it in
 * toFileUri, invokes the callback and clears the field. Only one request can be pending: starting
 * another replaces the stored callback. The image, video and media flows first ask the host for
 * storage and camera permissions.
 */
package app.weex.container;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.taobao.weex.bridge.JSCallback;
import com.brisatix.weex.R;
import com.brisatix.weex.model.WeexResponse;

import java.io.File;

import appinfo.AppInfo;
import common.MediaChooser;
import toast.ToastHelper;
import files.UriUtils;

public class WeexFilePickerImpl implements WeexFilePicker {


    /**
     * One request code is used for every permission request made here.
     */
    public static final int REQUEST_PERMISSIONS = 0x1;

    /**
     * handleActivityResult tells the flows apart by these codes, so each must stay distinct.
     */
    public static final int REQUEST_CHOOSE_IMAGE = 0x4001;
    public static final int REQUEST_TAKE_PHOTO = 0x4002;
    public static final int REQUEST_CAMERA = 0x4003;

    public static final int REQUEST_CHOOSE_MEDIA = 0x4004;
    public static final int REQUEST_CHOOSE_FILE = 0x4005;

    /**
     * Built from the host activity in the constructor; for REQUEST_CHOOSE_MEDIA the result path is
     * read back from it instead of from the intent.
     */
    public MediaChooser fileHelper;
    public final String[] permissions = new String[] {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };
    public WeexPageHost host;
    /**
     * Callback of the pending request; it is cleared after an answer and replaced if a new request
     * starts first, and the earlier caller then gets no reply.
     */
    public JSCallback callback;
    public Activity activity;

    public WeexFilePickerImpl(WeexPageHost host){
        this.host = host;
        // The activity is read once, so all launches use the activity the host had at
        // construction.
        this.activity = host.getActivityCompact();
        fileHelper = new MediaChooser(activity);
    }

    @Override
    public void takePhoto(JSCallback callback) {
        this.callback = callback;
        // No permission request here; the result returns under REQUEST_TAKE_PHOTO and is read
        // through handleAlbumResult.
        fileHelper.openAlbum(activity, REQUEST_TAKE_PHOTO);
    }

    @Override
    public MediaChooser getFileHelper() {
        return fileHelper;
    }

    @Override
    public void chooseVideo(final JSCallback callback){
        this.callback = callback;
        // On denial only the dialog is shown and no answer is sent, so the callback stays stored.
        host.requestPermissions(permissions, REQUEST_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onPermissionDenied(String[] permissions) {
                showPermissionDialog(activity);
            }
            @Override
            public void onPermissionGranted() {
                try {
                    // The video result returns under REQUEST_CAMERA and is resolved from the
                    // intent's URI.
                    fileHelper.openFileByType(activity, MediaChooser.TYPE_VIDEO, REQUEST_CAMERA);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    // A launch failure answers the caller with the error text and clears the
                    // shared field if it still holds this callback.
                    answerError(callback, throwable);
                }
            }
        }, false);
    }

    @Override
    public void chooseImage(final JSCallback callback) {
        this.callback = callback;
        host.requestPermissions(permissions, REQUEST_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onPermissionDenied(String[] permissions) {
                showPermissionDialog(activity);
            }
            @Override
            public void onPermissionGranted() {
                try {
                    fileHelper.openGallery(activity, REQUEST_CHOOSE_IMAGE);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    answerError(callback, throwable);
                }
            }
        }, false);
    }

    @Override
    public void chooseMedia(final int type, final JSCallback callback) {
        this.callback = callback;
        host.requestPermissions(permissions, REQUEST_PERMISSIONS, new PermissionCallback() {
            @Override
            public void onPermissionDenied(String[] permissions) {
                showPermissionDialog(activity);
            }
            @Override
            public void onPermissionGranted() {
                try {
                    fileHelper.openFileByType(activity, type, REQUEST_CHOOSE_MEDIA);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    answerError(callback, throwable);
                }
            }
        }, false);
    }


    @Override
    public void chooseFile(final JSCallback callback) {
        this.callback = callback;
        // No permission request; the returned document URI is resolved to a path in
        // handleActivityResult.
        fileHelper.openDocument(activity, REQUEST_CHOOSE_FILE);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive with no pending callback, or after it was answered, are ignored.
        if (callback == null) {
            return;
        }

        // Any other result code, cancel included, answers with an error message.
        if (resultCode == Activity.RESULT_OK) {
            // With RESULT_OK and a request code not listed here, nothing is answered and the
            // callback stays pending.
            if(requestCode == REQUEST_CHOOSE_IMAGE){
                // MediaChooser reads the gallery result itself, and the field is cleared inside
                // onPath, after the answer.
                fileHelper.handleGalleryResult(new MediaChooser.PathCallback() {
                    @Override
                    public void onPath(String path) {
                        callback.invoke(WeexResponse.data(toFileUri(path, 50)));
                        callback = null;
                    }
                });
            } else if(requestCode == REQUEST_TAKE_PHOTO){
                fileHelper.handleAlbumResult(host.getPageControl().getActivity(), data, new MediaChooser.PathCallback() {
                    @Override
                    public void onPath(String path) {
                        callback.invoke(WeexResponse.data(toFileUri(path, 50)));
                        callback = null;
                    }
                });
            } else if (requestCode == REQUEST_CHOOSE_MEDIA) {
                String path = fileHelper.getFilePath();
                // The media path comes from MediaChooser rather than the intent, with a 100 MB
                // limit.
                callback.invoke(WeexResponse.data(toFileUri(path, 100)));
                callback = null;
            } else if (requestCode == REQUEST_CHOOSE_FILE) {
                // With no intent the URI stays null and is passed to UriUtils.getPath as is.
                Uri fileUrl = data == null ? null : data.getData();
                // 将返回的 URI 解析为本地文件路径
                String result = UriUtils.getPath(host.getContext(), fileUrl);
                callback.invoke(WeexResponse.data(toFileUri(result, 100)));
                callback = null;
            } else if (requestCode == REQUEST_CAMERA) {
                Uri uri = data == null ? null : data.getData();
                // 将返回的 URI 解析为本地文件路径
                String result = UriUtils.getPath(host.getContext(), uri);
                callback.invoke(WeexResponse.data(toFileUri(result, 50)));
                callback = null;
            }
        } else {
            callback.invoke(WeexResponse.error("用户取消操作"));
            callback = null;
        }
    }

    /**
     * Returns a file URI only for an existing file within the limit. Otherwise it returns null:
     * with a toast for a missing or oversized file, and with no toast for an empty path.
     */
    public final String toFileUri(String path, int maxSizeInMB) {
        String result = null;
        if(!TextUtils.isEmpty(path)){
            File file = new File(path);
            if(file.exists()){
                // The int product stays in range for limits up to 2047 MB; 50 gives 52,428,800
                // bytes and 100 gives 104,857,600.
                if(file.length() <= maxSizeInMB * 1024 * 1024){
                    result = Uri.fromFile(file).toString();
                } else {
                    ToastHelper.getInstance().showToast(R.string.file_too_large);
                }
            } else {
                ToastHelper.getInstance().showText(host.getPageControl().getContext().getString(R.string.file_not_found));
            }
        }
        return result;
    }


    /**
     * The shared field is cleared only while it still holds this callback, so a newer request
     * started in between keeps its own.
     */
    private void answerError(JSCallback callback, Throwable throwable) {
        if (callback != null) {
            callback.invoke(WeexResponse.error(throwable.toString()));
        }
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    /**
     * The dialog cannot be cancelled; Exit dismisses it and Settings calls AppInfo.openAppSettings
     * with the given activity.
     */
    public final void showPermissionDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("帮助")
                .setMessage("当前应用缺少相机权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。\n\n最后点击后退按钮，即可返回。")
                .setNegativeButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppInfo.openAppSettings(activity);
                    }
                })
                .setCancelable(false).show();
    }
}
