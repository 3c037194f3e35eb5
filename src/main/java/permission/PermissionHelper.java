package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import appinfo.AppInfo;
import toast.ToastUtils;

/**
 * Runtime permissions: checks and requests for camera and storage, and the tips shown when a
 * permission was refused (a toast; when the system will no longer ask, the app settings open).
 */
public class PermissionHelper {
    public static final int REQUEST_CAMERA = 10001;
    public static final int REQUEST_STORAGE = 10002;
    public static final String TIP = "请在设置中允许所需权限后重试";

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    public static void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    /** After a refusal: says which permissions are needed. */
    public static void showTip(Context context, int... tipCodes) {
        ToastUtils.show(TIP);
    }

    /** After a refusal the system will not ask again for: says so and opens the app settings. */
    public static void showTips(Context context, int... tipCodes) {
        ToastUtils.show(TIP);
        AppInfo.openAppSettings(context);
    }
}
