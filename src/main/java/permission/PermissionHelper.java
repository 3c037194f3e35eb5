package permission;

import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.brisatix.rennevel.R;
import com.brisatix.util.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * The system settings that voice broadcast needs and that are not yet on for this app:
     * notifications, and (Android 6+) running in the background without battery optimisation.
     */
    public static List<PermissionItem> getPermissionItems(Activity activity) {
        List<PermissionItem> items = new ArrayList<>();
        if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            items.add(new PermissionItem(activity.getString(R.string.notification_setting_allow_system),
                    activity.getString(R.string.notification_setting_jump_prompt), null,
                    Settings.ACTION_APP_NOTIFICATION_SETTINGS, a -> true));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            if (pm != null && !pm.isIgnoringBatteryOptimizations(activity.getPackageName())) {
                items.add(new PermissionItem(activity.getString(R.string.sound_permission_background),
                        activity.getString(R.string.sound_permission_background_description), null,
                        Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
                        a -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.M));
            }
        }
        return items;
    }

    /**
     * The system screen of the item, for this app.
     */
    public static Intent createIntent(PermissionItem item) {
        Context context = BaseApplication.getInstance();
        Intent intent = new Intent(item.getAction());
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
