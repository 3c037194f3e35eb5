/*
 * Keeps voice-related settings in one MMKV store named "soundSetting_mmkv" that, unlike the font
 * settings, is not scoped to a user. These are a sound switch, a flag for showing the sound
 * optimization dialog, two long time values and a close-notification date string. The store is
 * opened once in the static initializer when the class loads, so MMKV must already be initialized
 * by then. Each setting has has, get, get-with-default, remove and save methods that share one
 * literal key.
 */
package com.brisatix.rennevel.cache;

import com.tencent.mmkv.MMKV;

/**
 * @ClassName SoundSettingCache
 * @Description 语音设置缓存
 */
public final class SoundSettingCache {

    /**
     * Shared by every static method and exposed through getMmkv, so callers can read or write
     * other keys in the same store.
     */
    public final static MMKV mmkv;

    static {
        mmkv = MMKV.mmkvWithID("soundSetting_mmkv");
    }

    public static MMKV getMmkv() {
        return mmkv;
    }

    public static boolean hasCloseSoundNotificationDate() {
        return mmkv.contains("closeSoundNotificationDate");
    }

    public static boolean hasLastCheckVoiceTime() {
        return mmkv.contains("lastCheckVoiceTime");
    }

    public static boolean hasLastDiagnosisTime() {
        return mmkv.contains("lastDiagnosisTime");
    }

    public static boolean hasShowSoundOptimizationDialog() {
        return mmkv.contains("showSoundOptimizationDialog");
    }

    public static boolean hasSoundSwitch() {
        return mmkv.contains("soundSwitch");
    }

    /**
     * Returns null when no date is saved, whereas the defaulted form returns its argument.
     */
    public static String getCloseSoundNotificationDate() {
        return mmkv.decodeString("closeSoundNotificationDate");
    }

    public static String getCloseSoundNotificationDateOr(String defaultValue) {
        return mmkv.decodeString("closeSoundNotificationDate", defaultValue);
    }

    /**
     * Returns 0 when nothing is saved; use hasLastCheckVoiceTime or the defaulted form to tell
     * that apart from a stored 0.
     */
    public static long getLastCheckVoiceTime() {
        return mmkv.decodeLong("lastCheckVoiceTime");
    }

    public static long getLastCheckVoiceTimeOr(long defaultValue) {
        return mmkv.decodeLong("lastCheckVoiceTime", defaultValue);
    }

    public static long getLastDiagnosisTime() {
        return mmkv.decodeLong("lastDiagnosisTime");
    }

    public static long getLastDiagnosisTimeOr(long defaultValue) {
        return mmkv.decodeLong("lastDiagnosisTime", defaultValue);
    }

    public static boolean getShowSoundOptimizationDialog() {
        return mmkv.decodeBool("showSoundOptimizationDialog");
    }

    public static boolean getShowSoundOptimizationDialogOr(boolean defaultValue) {
        return mmkv.decodeBool("showSoundOptimizationDialog", defaultValue);
    }

    /**
     * A missing switch reads as false here; getSoundSwitchOr lets the caller pick the default
     * instead.
     */
    public static boolean getSoundSwitch() {
        return mmkv.decodeBool("soundSwitch");
    }

    public static boolean getSoundSwitchOr(boolean defaultValue) {
        return mmkv.decodeBool("soundSwitch", defaultValue);
    }

    public static void removeCloseSoundNotificationDate() {
        mmkv.remove("closeSoundNotificationDate");
    }

    public static void removeLastCheckVoiceTime() {
        mmkv.remove("lastCheckVoiceTime");
    }

    public static void removeLastDiagnosisTime() {
        mmkv.remove("lastDiagnosisTime");
    }

    public static void removeShowSoundOptimizationDialog() {
        mmkv.remove("showSoundOptimizationDialog");
    }

    public static void removeSoundSwitch() {
        mmkv.remove("soundSwitch");
    }

    /**
     * Each save returns MMKV's encode result, true when the write succeeded.
     */
    public static boolean saveCloseSoundNotificationDate(String closeSoundNotificationDate) {
        return mmkv.encode("closeSoundNotificationDate", closeSoundNotificationDate);
    }

    public static boolean saveLastCheckVoiceTime(long lastCheckVoiceTime) {
        return mmkv.encode("lastCheckVoiceTime", lastCheckVoiceTime);
    }

    public static boolean saveLastDiagnosisTime(long lastDiagnosisTime) {
        return mmkv.encode("lastDiagnosisTime", lastDiagnosisTime);
    }

    public static boolean saveShowSoundOptimizationDialog(boolean showSoundOptimizationDialog) {
        return mmkv.encode("showSoundOptimizationDialog", showSoundOptimizationDialog);
    }

    public static boolean saveSoundSwitch(boolean soundSwitch) {
        return mmkv.encode("soundSwitch", soundSwitch);
    }
}
