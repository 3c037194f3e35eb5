/*
 * Produces identifiers for this device and keeps one generated ID in two places: the private
 * preferences file and a text file under external storage. getDeviceUuid reads the preferences
 * first and falls back to the file, generating a new value only when both are empty. It then
 * writes back so both copies agree. clearStore empties only the preferences, so the next
 * getDeviceUuid call restores the value from the file if it can be read. getDeviceId is separate:
 * it hashes telephony, settings and build data into a UUID on every call. clearStore and
 * getDeviceUuid are both static synchronized, so they never interleave.
 */
package device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import logging.Logger;

import com.brisatix.pushservice.pushsdk.http.encrypt.util.MessageDigestUtil;

import app.push.actions.FileUtils;
import app.push.actions.UuidHasher;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * 拥有设备唯一id的类
 */

public class DeviceTokenProvider {
    public static final String TAG = "DeviceTokenProvider";
    /**
     * Built once when the class loads, from the external storage root at that moment.
     */
    public static final String STORE_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "shouqianba";
    public static final String PREFS_NAME = "brisatix_push.xml";
    public static final String DEVICE_ID_KEY = "device_id_227";
    public static final String CLIENT_ID_KEY = "client_id";
    public static final String DEVICE_TOKEN_KEY = "device_token";

    public static synchronized void clearStore(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().clear().apply();
        Logger.tag(TAG).debug("clear store success");
    }

    /**
     * 获取设备的唯一编号(deviceId + simSerialNumber + androidId + PseudoUnique + SystemInfo 组合)
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context activity) {
        // getPseudoUniqueId appends one digit per build field, equal to that field's length mod
        // 10; for example, a BRAND of "google" contributes 6. The digits are appended rather than
        // summed because the leading "35" makes every + a string append.
        String pseudoUniqueID = "" + getPseudoUniqueId();
        Logger.tag(TAG).debug("pseudoUniqueId: %s", pseudoUniqueID);
        String systemInfomation = "" + getDeviceInfo();
        Logger.tag(TAG).debug("deviceInfo: %s", systemInfomation);
        UUID shortUniqueID;
        try {
            TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
            // Prefixing "" turns a null result into the text "null" instead of failing. Any
            // exception from the telephony or settings calls, such as a SecurityException when
            // phone-state permission is missing, falls through to the catch branch.
            String deviceId = "" + tm.getDeviceId();
            Logger.tag(TAG).debug("deviceId: %s", deviceId);
            String simSerialNumber = "" + tm.getSimSerialNumber();
            Logger.tag(TAG).debug("simSerialNumber: %s", simSerialNumber);
            String androidId = "" + Settings.Secure.getString(
                    activity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            Logger.tag(TAG).debug("androidId: %s", androidId);
            shortUniqueID = UuidHasher.hash(deviceId + simSerialNumber + androidId + pseudoUniqueID + systemInfomation);
        } catch (Exception e) {
            // Without telephony and settings data, the hash covers only the build-derived parts,
            // so the result can differ from the full-data value on the same device.
            shortUniqueID = UuidHasher.hash(pseudoUniqueID + systemInfomation);
        }
        return shortUniqueID.toString();
    }

    /**
     * 拼接系统构建信息
     */
    public static String getDeviceInfo() {
        // The values are joined with no separator between them.
        return Build.SERIAL + Build.TIME + Build.HARDWARE + Build.VERSION.SDK_INT + Build.VERSION.RELEASE;
    }

    /**
     * 获取设备的唯一标识
     */
    public static synchronized String getDeviceUuid(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String uuid = preferences.getString(DEVICE_ID_KEY, null);
        // The file name is derived from a fixed key string, so every call reads and writes the
        // same file.
        String deviceToken = DEVICE_TOKEN_KEY;
        String filename = getTokenFileName(deviceToken);
        if (TextUtils.isEmpty(uuid)) {
            uuid = readStoredUuid(filename);
            if (TextUtils.isEmpty(uuid)) {
                uuid = generateUuid();
                writeStoredUuid(uuid, filename);
            }
            // Whatever value was found or generated is copied into preferences, so later calls
            // skip reading the file.
            preferences.edit().putString(DEVICE_ID_KEY, uuid).apply();
        } else {
            // Preferences already hold an ID, so the file is written only when it is missing; this
            // keeps both stores on the same value.
            if (!FileUtils.exists(new File(STORE_DIR, filename))) {
                writeStoredUuid(uuid, filename);
            }
        }
        Logger.tag(TAG).debug("deviceUUID: %s", uuid);
        return uuid;
    }

    /**
     * 得到设备独立ID<br>
     * 根据手机的硬件信息生成对应的DeviceId
     *
     * @return 设备ID
     */
    public static String getPseudoUniqueId() {
        // 手机硬件信息
        String deviceID =
                "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE
                        .length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10
                        + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10
                        + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
        // 以35开头，后接13位数字，组成一个android设备的号码。
        return deviceID;
    }

    /**
     * 随机生成uuid
     *
     * @return uuid
     */
    public static String generateUuid() {
        // The result is 32 hex characters with the dashes removed, followed by the decimal digits
        // of System.nanoTime().
        return UUID.randomUUID().toString().trim().replaceAll("-", "") + System.nanoTime();
    }

    public static String readStoredUuid(String filename) {
        try {
            // An IOException yields an empty string, which getDeviceUuid treats like a missing
            // file and answers by generating a new ID.
            return FileUtils.readText(new File(STORE_DIR, filename));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void writeStoredUuid(String uuid, String filename) {
        try {
            // Write failures are only printed, so the preferences copy may then be the only stored
            // value.
            FileUtils.writeText(uuid, new File(STORE_DIR, filename));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getTokenFileName(String deviceToken) {
        // Null or empty input is returned as it is, without the extension.
        if (TextUtils.isEmpty(deviceToken)) {
            return deviceToken;
        }
        String ext = ".txt";
        try {
            // The file name is the MD5 text of the key plus ".txt". If MD5 is unavailable, the raw
            // key plus ".txt" is used instead.
            return MessageDigestUtil.md5(deviceToken).concat(ext);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return deviceToken.concat(ext);
    }

    public static void init(Context context) {
        // Creates and stores the ID if none exists yet; the returned value is not used here.
        getDeviceUuid(context);
    }
}
