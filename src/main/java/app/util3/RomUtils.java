/*
 * Reads Android system properties through reflection on the hidden android.os.SystemProperties
 * class, returning the caller's default whenever the lookup fails. It also maps Build.MANUFACTURER
 * onto a fixed set of vendor names. getDisplayId goes through getSystemProperty, and the
 * property-key constants are meant for the two property readers.
 */
package app.util3;

import android.os.Build;

import java.lang.reflect.Method;

public class RomUtils {

    public static String getDisplayId() {
        // Returns an empty string when the property is unset or the reflective lookup fails, since
        // that is the default passed down.
        return getSystemProperty("ro.build.display.id", "");
    }

    public static final String MANUFACTURER_HUAWEI = "Huawei";
    public static final String MANUFACTURER_HUAWEI_UPPER = "HUAWEI";
    public static final String MANUFACTURER_MEIZU = "Meizu";
    public static final String MANUFACTURER_XIAOMI = "Xiaomi";
    public static final String MANUFACTURER_SONY = "Sony";
    public static final String MANUFACTURER_OPPO = "OPPO";
    public static final String MANUFACTURER_LG = "LG";
    public static final String MANUFACTURER_VIVO = "vivo";
    public static final String MANUFACTURER_SAMSUNG = "samsung";
    public static final String MANUFACTURER_LETV = "Letv";
    public static final String MANUFACTURER_ZTE = "ZTE";
    public static final String MANUFACTURER_YULONG = "YuLong";
    public static final String MANUFACTURER_LENOVO = "LENOVO";
    public static final String MANUFACTURER_QIKU = "360";


    public static String romType = "";

    /**
     * Matching is exact and case-sensitive: "HUAWEI" and "Huawei" both give "Huawei", but "xiaomi"
     * in lower case gives ROM_OTHER. MANUFACTURER_QIKU has no case, so a manufacturer of "360"
     * also gives ROM_OTHER.
     */
    public static String getRomManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        String type;
        switch (manufacturer) {
            case MANUFACTURER_HUAWEI:
            case MANUFACTURER_HUAWEI_UPPER:
                type = MANUFACTURER_HUAWEI;
                break;
            case MANUFACTURER_MEIZU:
                type = MANUFACTURER_MEIZU;
                break;
            case MANUFACTURER_XIAOMI:
                type = MANUFACTURER_XIAOMI;
                break;
            case MANUFACTURER_SONY:
                type = MANUFACTURER_SONY;
                break;
            case MANUFACTURER_OPPO:
                type = MANUFACTURER_OPPO;
                break;
            case MANUFACTURER_LG:
                type = MANUFACTURER_LG;
                break;
            case MANUFACTURER_VIVO:
                type = MANUFACTURER_VIVO;
                break;
            case MANUFACTURER_SAMSUNG:
                type = MANUFACTURER_SAMSUNG;
                break;
            case MANUFACTURER_LETV:
                type = MANUFACTURER_LETV;
                break;
            case MANUFACTURER_ZTE:
                type = MANUFACTURER_ZTE;
                break;
            case MANUFACTURER_YULONG:
                type = MANUFACTURER_YULONG;
                break;
            case MANUFACTURER_LENOVO:
                type = MANUFACTURER_LENOVO;
                break;
            default:
                type = ROM_OTHER;
                break;
        }
        return type;
    }

    public static String cachedValue;

    public static final String TAG = "g";

    /**
     * Looks up the static SystemProperties.get(String, String) by reflection; invoke receives the
     * Class object as its target, which a static method ignores.
     */
    public static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getMethod("get", new Class<?>[]{String.class, String.class});
            value = (String) getMethod.invoke(clazz, new Object[]{propName, defaultValue});
        } catch (Exception e) {
            // Any failure, such as the class or method not being found, is printed and
            // defaultValue is returned unchanged.
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Uses the same reflective path as getSystemProperty but calls getInt, which parses the
     * property as an int. Failures are swallowed without logging and defaultValue is returned.
     */
    public static int getSystemPropertyInt(String propName, int defaultValue) {
        int value = defaultValue;
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method getIntMethod = clazz.getMethod(
                    "getInt",
                    new Class<?>[]{String.class, int.class}
            );
            // The boxed Integer returned by invoke is unboxed by the cast to int.
            value = (int) getIntMethod.invoke(clazz, new Object[]{propName, defaultValue});
        } catch (Exception e) {
            //E.g. method not found, class not found
        }
        return value;
    }

    /**
     * ROM family names; ROM_OTHER is also the fallback result of getRomManufacturer.
     */
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_OTHER = "Other";

    /**
     * Property keys meant for getSystemProperty or getSystemPropertyInt.
     */
    public static final String PROP_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    public static final String PROP_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    public static final String PROP_MIUI_STORAGE = "ro.miui.internal.storage";

    public static final String PROP_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    public static final String PROP_EMUI_VERSION = "ro.build.version.emui";

    public static final String PROP_HW_SYSTEM_VERSION = "ro.confg.hw_systemversion";
}
