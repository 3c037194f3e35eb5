/*
 * Gathers device facts from Build fields and system services, querying afresh on each call. The
 * one exception is the app's own generated device id: it is made once, stored in private
 * preferences and cached in a static field shared by every caller. Lookups that throw, lack a
 * service or find nothing fall back to "", -1, 0, false or null instead of propagating. Methods
 * without a Context parameter get one from the application singleton and return "" when that is
 * null.
 */
package app.image.gif;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brisatix.util.app.BaseApplication;

import java.util.Locale;
import java.util.UUID;

/**
 * Facts about this device: brand, model, system version, ids, battery, memory, location
 * providers and telephony. Values the system refuses (missing permission) come back empty.
 */
public class DeviceUtils {

    /**
     * Preferences file and key under which the generated id persists across launches; renaming
     * either makes the next launch generate a new id.
     */
    public static final String PREFS = "device_utils";
    public static final String KEY_DEVICE_ID = "device_id";

    /**
     * Volatile so that the double-checked lock in getOrCreateDeviceId publishes the id to other
     * threads; it stays null until the first successful lookup.
     */
    public static volatile String deviceId;

    /**
     * A device built on MediaTek's MT6580 chip (the tablet terminals).
     */
    public static final boolean isMtk6580Device = Build.HARDWARE != null && Build.HARDWARE.toLowerCase(Locale.US).contains("mt6580");

    /**
     * Returns the flag computed once at class load. Build.HARDWARE is lower-cased with Locale.US,
     * so the match does not depend on the user's language.
     */
    public static boolean isMtk6580Device() {
        return isMtk6580Device;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getCpuCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getDeviceName(Context context) {
        String name = null;
        try {
            name = Settings.Global.getString(context.getContentResolver(), "device_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing or empty global name, or any exception while reading it, falls back to
        // Build.MODEL.
        return TextUtils.isEmpty(name) ? Build.MODEL : name;
    }

    /**
     * The id this app made for the device on first use and keeps in its preferences.
     */
    public static String getOrCreateDeviceId(Context context) {
        // The unsynchronized test skips the lock once the id is known. The second test inside the
        // lock stops two threads that both saw null from storing different ids.
        if (deviceId == null) {
            synchronized (DeviceUtils.class) {
                if (deviceId == null) {
                    // The application context is used, so the stored id does not depend on the
                    // lifetime of the context passed in.
                    SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                    String id = prefs.getString(KEY_DEVICE_ID, null);
                    if (TextUtils.isEmpty(id)) {
                        // A random UUID with its dashes removed, 32 hex characters. apply() writes
                        // asynchronously, but the static field already holds the value for this
                        // process.
                        id = UUID.randomUUID().toString().replace("-", "");
                        prefs.edit().putString(KEY_DEVICE_ID, id).apply();
                    }
                    deviceId = id;
                }
            }
        }
        return deviceId;
    }

    /**
     * The device id of this app: the one made on first use, or the Android id before the
     * application is up.
     */
    public static String getDeviceId() {
        if (deviceId != null) {
            return deviceId;
        }
        Context context = appContext();
        // Without an application context the result is "" and nothing is cached, so a later call
        // can still create the id.
        return context != null ? getOrCreateDeviceId(context) : "";
    }

    /**
     * The device fingerprint: the Android id, or the app's own device id where there is none.
     */
    public static String getDeviceId2() {
        Context context = appContext();
        if (context == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The generated id is created here only when the Android id is empty.
        return TextUtils.isEmpty(androidId) ? getOrCreateDeviceId(context) : androidId;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm != null ? tm.getDeviceId() : null;
            // A null manager, a null result or any exception, such as a missing phone-state
            // permission, yields "".
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getSimSerialNumber2(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String serial = tm != null ? tm.getSimSerialNumber() : null;
            return serial == null ? "" : serial;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The Wi-Fi IPv4 address, or "" without Wi-Fi.
     */
    public static String getIp(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi != null ? wifi.getConnectionInfo() : null;
            int ip = info != null ? info.getIpAddress() : 0;
            if (ip == 0) {
                return "";
            }
            // The integer holds the address low byte first, so shifting right by 0, 8, 16 and 24
            // gives the dotted parts in order; for example 0x0101A8C0 becomes 192.168.1.1. The
            // 0xff mask also drops the sign bits that >> copies in.
            return String.format(Locale.US, "%d.%d.%d.%d", ip & 0xff, (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isTablet(Context context) {
        // The mask isolates the size bits from the other layout flags, and large or extra-large
        // sizes count as tablets.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isPhoneCapable(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    public static int getBatteryLevelPercent(Context context) {
        // Registering a null receiver for the sticky battery broadcast returns its last value
        // without subscribing, so nothing needs unregistering.
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer division scales the level to a percentage; for example, level 37 of scale 50
        // gives 74. A missing extra or a non-positive scale yields -1, which also guards against
        // dividing by zero.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    /**
     * "AC", "USB", "WIRELESS" while charging, "NONE" otherwise.
     */
    public static String getChargingType(Context context) {
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // A missing broadcast counts as unplugged.
        int plugged = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        switch (plugged) {
            case BatteryManager.BATTERY_PLUGGED_AC:
                return "AC";
            case BatteryManager.BATTERY_PLUGGED_USB:
                return "USB";
            case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                return "WIRELESS";
            default:
                return "NONE";
        }
    }

    /**
     * The battery's charge counter in mAh, or -1 when the system does not report it.
     */
    public static long getBatteryCapacity(Context context) {
        BatteryManager manager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        if (manager == null) {
            return -1;
        }
        long microAmpHours = manager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        // The counter is in microampere-hours, so dividing by 1000 gives mAh; for example, 3000000
        // gives 3000. Readings of zero or below become -1.
        return microAmpHours <= 0 ? -1 : microAmpHours / 1000;
    }

    /**
     * This process's proportional set size in MB.
     */
    public static double getProcessPssMb(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0;
        }
        Debug.MemoryInfo[] infos = am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
        // Total PSS is reported in kilobytes, so dividing by 1024.0 gives MB; for example, 51200
        // gives 50.0. No service or no entry gives 0.
        return infos == null || infos.length == 0 ? 0 : infos[0].getTotalPss() / 1024.0;
    }

    public static boolean hasGpsProvider(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Checks only that the device offers a GPS provider, whether or not it is switched on.
        return lm != null && lm.getAllProviders().contains(LocationManager.GPS_PROVIDER);
    }

    public static boolean isGpsOpen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Whether GPS or the network provider is switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static boolean isLocationAvailable(Context context) {
        return isLocationEnabled(context);
    }

    /**
     * The newest last-known position of any provider, or null.
     */
    @SuppressLint("MissingPermission")
    public static Location getLastKnownLocation(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        // getProviders(true) lists only enabled providers, and the fix with the latest timestamp
        // wins. A SecurityException on any provider returns null, even if an earlier provider
        // already gave a fix.
        for (String provider : lm.getProviders(true)) {
            try {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                return null;
            }
        }
        return best;
    }

    /**
     * Callers in this class check the result for null and then return "" instead of reading system
     * data.
     */
    public static Context appContext() {
        return BaseApplication.getInstance();
    }
}
