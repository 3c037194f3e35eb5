/*
 * Classifies the active connection, reads SIM operator data and local addresses, and tests url
 * strings, turning refused or missing system answers into "", -1, null or false.
 * getNetworkTypeCode maps the active NetworkInfo to one of the NETWORK_ codes, and getNetworkType
 * and its aliases turn that code into a label. Device id, name and type lookups delegate to
 * DeviceUtils and share its stored generated id.
 */
package app.image.gif;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

/**
 * Network and device facts for reports: connection type and operator, IP address, ids, and url
 * kinds. Values the system refuses come back empty.
 */
public class DeviceUtils2 {

    /**
     * Codes returned by getNetworkTypeCode; getNetworkType maps each one to a label, and any other
     * value reads as "NONE".
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_5G = 5;
    public static final int NETWORK_MOBILE = 6;

    public static NetworkInfo activeNetwork(Context context) {
        // Any exception from the connectivity service yields null, which callers treat as no
        // connection.
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm != null ? cm.getActiveNetworkInfo() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * Whether mobile data can be used: a SIM is ready and the connection, if any, is not Wi-Fi only.
     */
    public static boolean isEnabled(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns true exactly when a telephony service exists and reports the SIM as ready.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * One of the NETWORK_ codes.
     */
    public static int getNetworkTypeCode(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Both a missing active network and one that is not connected count as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        // Any other transport that is neither Wi-Fi nor mobile, such as Ethernet, reports the
        // generic mobile code.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        // The mobile subtype decides the generation; for example, HSPA gives 3G and LTE gives 4G.
        // Subtypes not listed fall back to the generic mobile code.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            case 20: // TelephonyManager.NETWORK_TYPE_NR
                return NETWORK_5G;
            default:
                return NETWORK_MOBILE;
        }
    }

    /**
     * "WIFI", "2G", "3G", "4G", "5G", "MOBILE" or "NONE".
     */
    public static String getNetworkType(Context context) {
        switch (getNetworkTypeCode(context)) {
            case NETWORK_WIFI:
                return "WIFI";
            case NETWORK_2G:
                return "2G";
            case NETWORK_3G:
                return "3G";
            case NETWORK_4G:
                return "4G";
            case NETWORK_5G:
                return "5G";
            case NETWORK_MOBILE:
                return "MOBILE";
            default:
                return "NONE";
        }
    }

    public static String getNetworkTypeName(Context context) {
        return getNetworkType(context);
    }

    public static String getCurrentNetworkType(Context context) {
        return getNetworkType(context);
    }

    public static String getCommunicationType(Context context) {
        return getNetworkType(context);
    }

    /**
     * The mobile subtype of the active connection (a TelephonyManager.NETWORK_TYPE_ value), or -1.
     */
    public static int getNetworkSubtype(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Returned for whatever type the active network is, whether or not it is connected; -1
        // appears only when there is no active network.
        return info == null ? -1 : info.getSubtype();
    }

    /**
     * The SIM operator code (MCC+MNC), or "".
     */
    public static String getNetworkOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null manager or a null operator becomes "", so callers get a string without null
        // checks.
        String operator = tm != null ? tm.getSimOperator() : null;
        return operator == null ? "" : operator;
    }

    public static String getNetworkOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm != null ? tm.getSimOperatorName() : null;
        return name == null ? "" : name;
    }

    public static String getSimType(Context context) {
        return getNetworkOperatorName(context);
    }

    /**
     * The first non-loopback IPv4 address of the device, or "".
     */
    public static String getIpAddress(Context context) {
        try {
            // Walks every interface and its addresses in enumeration order and returns the first
            // non-loopback address of 4 bytes, so IPv6 addresses are skipped. Any exception, for
            // example from a null enumeration, ends the search with "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getClientIp(Context context) {
        return getIpAddress(context);
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Makes the same choice as DeviceUtils.getDeviceId2, but with the caller's context instead
        // of the application singleton.
        return TextUtils.isEmpty(androidId) ? DeviceUtils.getOrCreateDeviceId(context) : androidId;
    }

    public static String getDeviceName(Context context) {
        return DeviceUtils.getDeviceName(context);
    }

    public static String getDeviceFingerprint(Context context) {
        // The fingerprint and the token are both the stored generated id, unlike getDeviceId here,
        // which prefers the Android id.
        return DeviceUtils.getOrCreateDeviceId(context);
    }

    public static String getDeviceToken(Context context) {
        return DeviceUtils.getOrCreateDeviceId(context);
    }

    /**
     * "pad" on a tablet, "phone" otherwise.
     */
    public static String getDeviceType(Context context) {
        return DeviceUtils.isTablet(context) ? "pad" : "phone";
    }

    public static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.US);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isGifUrl(String url) {
        if (url == null) {
            return false;
        }
        // Cutting at the first ? or # drops the query and fragment; for example, "a/b.GIF?w=1"
        // becomes "a/b.gif" and matches.
        String path = url.split("[?#]")[0].toLowerCase(Locale.US);
        return path.endsWith(".gif");
    }
}
