/*
 * Static helpers about the running app: version and label from the PackageManager, the
 * distribution channel, foreground and screen state, and launching settings, permission and
 * install screens. init stores the Application that context() returns. The foreground flag is a
 * volatile written by setForeground and read by several alias getters. Settings screens open
 * through startSettings, which handles non-Activity contexts and missing screens.
 */
package appinfo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.webkit.WebView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.brisatix.util.app.BaseApplication;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.io.File;
import java.util.List;

import app.util5.ActivityStack;

/**
 * Facts about the installed app (version, build, channel, debug), its foreground and screen
 * state, and the system settings pages that the app sends the user to.
 */
public class AppInfo {
    /**
     * Volatile so a write on one thread is seen by reads on any other; false until setForeground
     * is first called.
     */
    public static volatile boolean foreground;
    public static Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * Before init runs, BaseApplication's instance is returned instead.
     */
    public static Context context() {
        return application != null ? application : BaseApplication.getInstance();
    }

    /**
     * Flags 0 ask for no extra package data; a missing package gives null, which the version
     * getters turn into "" or 0.
     */
    public static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getVersion(Context context) {
        return getVersionName(context);
    }

    /**
     * The version code as text, so a missing package gives "0".
     */
    public static String getAppBuild(Context context) {
        return String.valueOf(getVersionCode(context));
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    public static String getChannel(Context context) {
        return ChannelReaderUtil.getChannel(context.getApplicationContext());
    }

    /**
     * Reads FLAG_DEBUGGABLE from the installed application's flags, so it reflects how the APK was
     * built.
     */
    public static boolean isDebug() {
        return (context().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Set by the process lifecycle listener when the app enters or leaves the foreground. */
    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

    /**
     * isForeground, isAppInForeground and checkAppState all return the same cached flag without
     * asking the system.
     */
    public static boolean isForeground() {
        return foreground;
    }

    public static boolean isAppInForeground() {
        return foreground;
    }

    public static boolean checkAppState() {
        return foreground;
    }

    /** Whether a process of this app is in the foreground, asked of the system. */
    public static boolean isForeground(Context context) {
        // The cached flag is used when the ActivityManager or its process list is unavailable.
        // Once a list exists, only the process named after the package counts, and its absence
        // gives false.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes == null) {
            return foreground;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                // Importances other than IMPORTANCE_FOREGROUND, such as IMPORTANCE_VISIBLE, count
                // as not foreground.
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isInteractive(Context context) {
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return power != null && power.isInteractive();
    }

    public static boolean isScreenOn() {
        return isInteractive(context());
    }

    /** Screen on and not locked. */
    public static boolean checkScreenState() {
        // With no KeyguardManager the lock check is skipped and only the screen state decides.
        KeyguardManager keyguard = (KeyguardManager) context().getSystemService(Context.KEYGUARD_SERVICE);
        return isScreenOn() && (keyguard == null || !keyguard.isKeyguardLocked());
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Services are matched by class name. On newer Android versions this deprecated call lists
        // only the app's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The voice broadcast service can run when the app may post notifications. */
    public static boolean isSoundServiceEnabled(Context context) {
        return areNotificationsEnabled2(context);
    }

    public static boolean areNotificationsEnabled2(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** From Android P on, each process needs its own WebView data directory. */
    public static void configureForApi28() {
        // Application.getProcessName exists only from API 28. The main process, named like the
        // package, keeps the default directory, while every other process uses its own name as the
        // suffix. This has to run before the process creates its first WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String process = Application.getProcessName();
            Context context = context();
            if (context != null && process != null && !process.equals(context.getPackageName())) {
                WebView.setDataDirectorySuffix(process);
            }
        }
    }

    public static void startSettings(Context context, Intent intent) {
        // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is needed
        // for startActivity to succeed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent fallback = new Intent(Settings.ACTION_SETTINGS);
            if (!(context instanceof Activity)) {
                fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(fallback);
        }
    }

    public static void openAppSettings(Context context) {
        // The "package" scheme with the package name targets this app's details page.
        startSettings(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    /** Vendors keep their permission pages in different places; the app details page is common. */
    public static void openManufacturerPermissionSettings(Context context) {
        openAppSettings(context);
    }

    public static void openSystemSettings(Context context) {
        startSettings(context, new Intent(Settings.ACTION_SETTINGS));
    }

    public static void openFingerprintSettings(Context context) {
        startSettings(context, new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    public static void openNotificationSettings(Context context) {
        // EXTRA_APP_PACKAGE names the app whose notification page is shown; where the action is
        // unknown, startSettings falls back to general settings.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        startSettings(context, intent);
    }

    public static void requestOverlayPermission(Activity activity, int requestCode) {
        // The result comes back to the activity under requestCode. A device without this screen
        // opens the app details page instead, with no result.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            openAppSettings(activity);
        }
    }

    /** Whether the app may install packages without asking the user to allow it first. */
    public static boolean canInstallDirectly() {
        // Below Android O, installing from unknown sources is a global setting, so true is
        // returned; from O on, the per-app permission is checked.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context().getPackageManager().canRequestPackageInstalls();
    }

    /** Opens the installer for the apk, shared through the app's file provider. */
    public static void installApk(Activity activity, File apk, String authority, int requestCode) {
        // Without the permission the user is sent to grant it, with the result under requestCode;
        // nothing here retries, so installApk has to be called again.
        if (!canInstallDirectly()) {
            Intent allow = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(allow, requestCode);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, authority, apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /** Makes a saved file show in the gallery. */
    public static void scanFile(Context context, String path) {
        // The application context avoids holding an activity. Null MIME types let the scanner
        // infer them, and no completion callback is given.
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }

    public static void refreshGalleryFile(Context context, File file) {
        scanFile(context, file.getAbsolutePath());
    }

    @SuppressWarnings("deprecation")
    public static void refreshGallery(Context context, Uri uri) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    /** Refusing the privacy protocol closes the app. */
    public static void handlePrivacyDisagree(Activity activity) {
        // A caller waiting for this activity's result gets RESULT_CANCELED; then every activity
        // tracked by ActivityStack is finished, and this one as well.
        activity.setResult(Activity.RESULT_CANCELED);
        ActivityStack.getInstance().finishAll();
        activity.finish();
    }
}
