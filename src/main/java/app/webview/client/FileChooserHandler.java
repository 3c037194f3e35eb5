/*
 * Connects WebView file-upload requests to native pickers. Each WebView entry point stores the
 * page's pending callback and passes the accept type to openChooser. openByType requests
 * permissions from the host and, once they are granted, launches a MediaPicker intent tagged with
 * a request code. onActivityResult routes each code to a file path. pathToUris turns that path
 * into a file Uri after a size check, and deliverResult answers and clears whichever callback is
 * pending. The host activity's results must be forwarded to onActivityResult, or the stored
 * callback stays unanswered.
 */
package app.webview.client;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import appinfo.AppInfo;
import app.resource.MediaPicker;
import toast.ToastHelper;
import com.brisatix.webview.R;

import files.UriUtils;

import java.io.File;

public class FileChooserHandler implements FileChooserHandler2 {

    /**
     * Each picker has its own request code so onActivityResult can tell which picker produced a
     * result. REQUEST_CODE_PERMISSION is passed with every host permission request in this class.
     */
    private static final int REQUEST_CODE_CAMERA = 8193;
    private static final int REQUEST_CODE_IMAGE = 8194;
    private static final int REQUEST_CODE_FILE = 8195;
    private static final int REQUEST_CODE_VIDEO = 8196;
    private static final int REQUEST_CODE_AUDIO = 8197;
    private static final int REQUEST_CODE_PERMISSION = 1;

    /**
     * These strings are compared to the accept type by exact equals. Any other value, such as
     * "image/png", falls through to pickAny.
     */
    private static final String IMAGE_TYPE = "image/*";
    private static final String CAMERA_TYPE = "camera/*";
    private static final String FILE_TYPE = "file/*";
    private static final String AUDIO_TYPE = "audio/*";
    private static final String VIDEO_TYPE = "video/*";


    /**
     * The raw callback comes from the openFileChooser variants and takes a single Uri. The array
     * callback comes from onShowFileChooser.
     */
    private ValueCallback uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;


    /**
     * This set is used only by requestCameraPermission. openByType and requestVideo build their
     * own sets.
     */
    private final String[] permissions = new String[]{

            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    private PageHost host;
    private Activity activity;
    private MediaPicker chooser;


    /**
     * The host must already supply its activity here, because the activity and the picker are
     * fixed for the handler's lifetime.
     */
    public FileChooserHandler(PageHost host) {
        this.host = host;
        activity = host.getActivityCompact();
        chooser = new MediaPicker(activity);
    }

    @Override
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        setUploadMessage(uploadMsg);
        openChooser(acceptType);
    }

    @Override
    public void openFileChooserWithCapture(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        // The capture argument is not read, so this takes the same path as openFileChooser.
        setUploadMessage(uploadMsg);
        openChooser(acceptType);
    }

    @Override
    public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        setUploadMessageAboveL(filePathCallback);
        // An empty default covers three cases: before Lollipop, null params, and null accept
        // types.
        String[] acceptTypes = new String[]{};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null) {
                acceptTypes = fileChooserParams.getAcceptTypes();
            }
        }
        openChooser(acceptTypes.length > 0 ? acceptTypes[0] : "");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any non-OK result, such as a cancel, answers the pending callback with null. An OK
        // result whose code matches no branch delivers nothing and leaves the callback pending.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == REQUEST_CODE_CAMERA) {
                // A camera result is read from the picker's stored capture path and not from the
                // Intent. The path is reported through the callback.
                chooser.resolveCameraPath(new MediaPicker.PathCallback() {
                    @Override
                    public void onPath(String path) {
                        deliverResult(pathToUris(path));
                    }
                });
            } else if (requestCode == REQUEST_CODE_IMAGE) {
                handleIntentResult(data);
            } else if (requestCode == REQUEST_CODE_VIDEO) {
                // A recorded video's path is also held by the picker, so data is ignored here.
                String path = chooser.getVideoPath();
                deliverResult(pathToUris(path));
            } else if (requestCode == REQUEST_CODE_AUDIO) {
                // data is null-checked, but the possibly null uri is still handed to
                // UriUtils.getPath.
                Uri uri = null;
                if (data != null) {
                    uri = data.getData();
                }
                String path = UriUtils.getPath(activity, uri);
                deliverResult(pathToUris(path));
            } else if (requestCode == REQUEST_CODE_FILE) {
                handleIntentResult(data);
            }

        } else {

            deliverResult(null);

        }
    }


    /**
     * Image and generic-file results both arrive here. If there is an Intent, its data Uri is
     * resolved to a path. If not, a capture path the picker still holds is used. If there is
     * neither, null is delivered.
     */
    private void handleIntentResult(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            String path = UriUtils.getPath(activity, uri);
            deliverResult(pathToUris(path));

        } else {

            if (chooser.hasCameraPath()) {
                chooser.resolveCameraPath(new MediaPicker.PathCallback() {
                    @Override
                    public void onPath(String s) {
                        deliverResult(pathToUris(s));
                    }
                });
            } else {

                deliverResult(null);

            }
        }
    }


    /**
     * 文件选择器
     *
     * @param acceptType
     */
    void openChooser(String acceptType) {
        if (TextUtils.isEmpty(acceptType)) {
            acceptType = "*/*";
        }
        openByType(acceptType);
    }


    private Uri[] pathToUris(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                if (file.length() <= 50 * 1024 * 1024) {
                    Uri uri = Uri.fromFile(file);
                    return new Uri[]{uri};
                } else {
                    ToastHelper.getInstance().showToast(R.string.file_too_large);
                }
            } else {
                ToastHelper.getInstance().showToast(R.string.file_not_found);
            }
        }
        return null;
    }

    /**
     * 文件选中 返回给js
     *
     * @param results
     */
    void deliverResult(Uri[] results) {
        // If both callbacks are set, both are answered. Each is cleared afterwards, so a later
        // result cannot answer it a second time. The single-Uri callback receives only the first
        // element.
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(results != null ? results[0] : null);
            uploadMessage = null;
        }
    }


    /**
     * 拍照，
     * <p>
     * 选择打开相机权限
     */
    void requestCameraPermission() {
        // On grant, the camera opens directly. On denial, null is delivered so the pending
        // callback is still answered.
        host.requestPermissions(permissions, REQUEST_CODE_PERMISSION, new PermissionCallback() {

            @Override
            public void onPermissionGranted() {
                chooser.openCamera(activity, REQUEST_CODE_CAMERA);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                deliverResult(null);
            }

        }, false);
    }


    /**
     * 根据类型选择打开
     *
     * @param type
     */
    void openByType(String type) {

        // The default set, which includes CAMERA, covers every type except audio. Audio asks only
        // for the two storage permissions.
        String[] p = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };

        if (VIDEO_TYPE.equals(type)) {
            p = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
            };
        } else if (AUDIO_TYPE.equals(type)) {
            p = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
        }

        host.requestPermissions(p, REQUEST_CODE_PERMISSION, new PermissionCallback() {

            @Override
            public void onPermissionGranted() {
                // The captured type is compared again inside the grant callback to choose the
                // picker.
                if (FILE_TYPE.equals(type)) {
                    chooser.pickFile(activity, type, REQUEST_CODE_FILE);
                } else if (IMAGE_TYPE.equals(type)) {
                    chooser.pickImage(activity, REQUEST_CODE_IMAGE);
                } else if (CAMERA_TYPE.equals(type)) {
                    chooser.openCamera(activity, REQUEST_CODE_CAMERA);
                } else if (VIDEO_TYPE.equals(type)) {
                    // This passes -1 as the duration, where requestVideo passes its caller's
                    // duration.
                    chooser.recordVideo(activity, -1, REQUEST_CODE_VIDEO);
                } else if (AUDIO_TYPE.equals(type)) {
                    chooser.pickAudio(activity, REQUEST_CODE_AUDIO);
                } else {
                    chooser.pickAny(activity, REQUEST_CODE_FILE);
                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                deliverResult(null);
            }

        }, false);
    }


    /**
     * 录制视频，
     * <p>
     * 选择打开视频相机
     */
    void requestVideo(final int duration) {
        // This adds RECORD_AUDIO on top of the permissions openByType asks for video.
        String[] p = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
        };
        host.requestPermissions(p, REQUEST_CODE_PERMISSION, new PermissionCallback() {

            @Override
            public void onPermissionGranted() {
                chooser.recordVideo(activity, duration, REQUEST_CODE_VIDEO);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                deliverResult(null);
            }

        }, false);
    }


    public void setUploadMessage(ValueCallback valueCallback) {
        uploadMessage = valueCallback;
    }


    public void setUploadMessageAboveL(ValueCallback<Uri[]> valueCallback) {
        uploadMessageAboveL = valueCallback;
    }

    /**
     * 权限不足，弹窗
     */
    private void showPermissionDialog() {
        // The dialog cannot be cancelled, so it closes only through a button. "退出" just dismisses
        // it, and "设置" opens this app's settings page via AppInfo.
        new AlertDialog.Builder(activity)
                .setTitle("帮助")
                .setMessage("当前应用缺少相机权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。\n\n最后点击后退按钮，即可返回。")
                .setNegativeButton("退出",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })

                .setPositiveButton("设置",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppInfo.openAppSettings(activity);
                            }
                        })

                .setCancelable(false).show();
    }
}
