package picker2;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Whether this device is the POS terminal the app supports (a SUNMI V2 or Qbao H1), and its
 * serial number. The code asks this under several names (isPos, isPosDevice, isEnabled, ...):
 * all give the same answer.
 */
public class DeviceInfo2 {

    public static final boolean isPos = isPos();

    /** Read from Build on every call (the field above keeps the value at class load). */
    public static boolean isPos() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.contains("SUNMI")
                && Build.MODEL != null && (Build.MODEL.contains("V2") || Build.MODEL.contains("Qbao_h1"));
    }

    public static boolean isPosDevice() {
        return isPos();
    }

    public static boolean isV2() {
        return isPos();
    }

    public static boolean isEnabled() {
        return isPos();
    }

    public static boolean isSupported() {
        return isPos();
    }

    public static boolean isDebug() {
        return isPos();
    }

    public static boolean isFeatureEnabled() {
        return isPos();
    }

    public static boolean isNewHomeLayout() {
        return isPos();
    }

    public static boolean isExcludedDevice() {
        return isPos();
    }

    public static boolean isDisabled() {
        return isPos();
    }

    /**
     * The terminal's serial number from the system property ro.serialno, or "" on other devices.
     */
    @SuppressLint("PrivateApi")
    public static String getDeviceSn() {
        if (!isPos()) {
            return "";
        }
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            String sn = (String) get.invoke(null, "ro.serialno");
            return sn == null ? "" : sn;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSn() {
        return getDeviceSn();
    }

    public static boolean isDeviceSnAvailable() {
        return !TextUtils.isEmpty(getDeviceSn());
    }
}
