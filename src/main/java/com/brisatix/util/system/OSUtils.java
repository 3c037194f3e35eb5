package com.brisatix.util.system;

import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

import app.util3.RomUtils;

/**
 * The vendor system (ROM) this device runs, its UI version, and whether the device is rooted.
 * The sound-setting help and diagnosis exist for EMUI, MIUI, ColorOS and Funtouch; other ROMs are
 * excluded from them.
 */
public class OSUtils {

    public enum ROM_TYPE {
        EMUI_ROM, MIUI_ROM, COLOROS_ROM, FUNTOUCH_ROM, FLYME_ROM, OTHER_ROM
    }

    public static ROM_TYPE romType;

    public static ROM_TYPE getRomType() {
        if (romType == null) {
            String maker = (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.US);
            if (maker.contains("huawei") || maker.contains("honor")) {
                romType = ROM_TYPE.EMUI_ROM;
            } else if (maker.contains("xiaomi") || maker.contains("redmi")) {
                romType = ROM_TYPE.MIUI_ROM;
            } else if (maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus")) {
                romType = ROM_TYPE.COLOROS_ROM;
            } else if (maker.contains("vivo")) {
                romType = ROM_TYPE.FUNTOUCH_ROM;
            } else if (maker.contains("meizu")) {
                romType = ROM_TYPE.FLYME_ROM;
            } else {
                romType = ROM_TYPE.OTHER_ROM;
            }
        }
        return romType;
    }

    public static ROM_TYPE getRom() {
        return getRomType();
    }

    /**
     * The device maker's name, e.g. "vivo".
     */
    public static String getRomName() {
        return Build.MANUFACTURER;
    }

    /**
     * The vendor UI version (e.g. the EMUI or MIUI version), or the build's display id on other
     * ROMs.
     */
    public static String getUiVersion() {
        String property;
        switch (getRomType()) {
            case EMUI_ROM:
                property = "ro.build.version.emui";
                break;
            case MIUI_ROM:
                property = "ro.miui.ui.version.name";
                break;
            case COLOROS_ROM:
                property = "ro.build.version.opporom";
                break;
            case FUNTOUCH_ROM:
                property = "ro.vivo.os.version";
                break;
            default:
                return Build.DISPLAY;
        }
        String version = RomUtils.getSystemProperty(property, "");
        return TextUtils.isEmpty(version) ? Build.DISPLAY : version;
    }

    public static boolean isRooted() {
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su", "/su/bin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }

    /**
     * A ROM without help pages.
     */
    public static boolean isExcludedRom() {
        return getRomType() == ROM_TYPE.OTHER_ROM;
    }

    /**
     * A known vendor ROM that still has no help pages (Flyme).
     */
    public static boolean isOtherExcludedRom() {
        return getRomType() == ROM_TYPE.FLYME_ROM;
    }

    public static boolean isDiagnosisUnsupported() {
        return isExcludedRom() || isOtherExcludedRom();
    }

    /**
     * Where the phone settings cannot be checked step by step, the web guide is opened instead.
     */
    public static boolean shouldOpenSettingGuide() {
        return isDiagnosisUnsupported();
    }

    /**
     * EMUI asks more confirmations while the settings are checked, so the check waits longer.
     */
    public static boolean needsExtendedTimeout() {
        return getRomType() == ROM_TYPE.EMUI_ROM;
    }
}
