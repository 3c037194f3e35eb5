package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.brisatix.util.app.BaseApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

/**
 * Intents and the app's directories, its version, and serial numbers: a client sn that stays the
 * same for this install, and fresh ones for each order.
 */
public class IntentUtils {
    public static final String PREFS = "intent_utils";
    public static final String KEY_CLIENT_SN = "client_sn";
    public static final Random random = new Random();

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The intent that launches this app. */
    public static Intent getAppIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** The app's external files directory, or its internal one when there is none. */
    public static File getRootDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /** Where pictures are saved. */
    public static File getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        return dir;
    }

    public static File getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static String getCachePath(Context context) {
        return getCacheDir(context).getAbsolutePath();
    }

    /** The sn of this client, made once per install. */
    public static synchronized String getClientSn() {
        SharedPreferences prefs = BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String sn = prefs.getString(KEY_CLIENT_SN, null);
        if (sn == null) {
            sn = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_SN, sn).apply();
        }
        return sn;
    }

    /** A new sn: the time to the millisecond and four random digits. */
    public static String generateSn() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()) + String.format(Locale.US, "%04d", random.nextInt(10000));
    }

    public static String generateClientSn() {
        return generateSn();
    }
}
