/*
 * Holds point-of-sale device, store and terminal settings in one MMKV instance named pos_mmkv.
 * Each setting has five static accessors over one key. set returns MMKV's write result. get with a
 * default returns that default when the key is absent. get without a default returns MMKV's own
 * fallback: null for strings, false for booleans, 0 for ints. remove deletes the key, and contains
 * reports whether the key holds a value. Values are typed per key, so a key must be read with the
 * same type used to write it.
 */
package com.brisatix.rennevel.cache.service;

import com.tencent.mmkv.MMKV;

public final class PosMMKV {

    /**
     * These key strings are what is stored on disk, so renaming one leaves values written under
     * the old name unreachable through these methods.
     */
    private static final String KEY_DEVICE_SN = "deviceSn";
    private static final String KEY_DEVICE_NAME = "deviceName";
    private static final String KEY_OPEN_SMART_STORE = "openSmartStore";
    private static final String KEY_PRINT_ON = "printOn";
    private static final String KEY_STORE_ID = "storeId";
    private static final String KEY_STORE_TYPE = "storeType";
    private static final String KEY_STORE_NAME = "storeName";
    private static final String KEY_STORE_SN = "storeSn";
    private static final String KEY_TERMINAL_SN = "terminalSn";
    private static final String KEY_TERMINAL_SECRET = "terminalSecret";
    private static final String KEY_FIRST_CONNECT_MQTT = "firstConnectMqtt";
    private static final String KEY_BROADCAST = "broadcast";
    private static final String KEY_SCENE = "scene";
    private static final String KEY_SHOW_SCENE_MASK = "showSceneMask";

    /**
     * Declared apart from the other keys but stored in the same instance with the same accessor
     * pattern.
     */
    private static final String KEY_PASSWORD = "password";

    /**
     * Opened during class initialization, so MMKV must be initialized before any member of this
     * class is used.
     */
    private static final MMKV posMMKV = MMKV.mmkvWithID("pos_mmkv");

    /**
     * Exposes the raw instance. Writes made through it bypass the typed accessors, so they must
     * use the same keys and value types.
     */
    public static MMKV getPosMMKV() {
        return posMMKV;
    }

    /**
     * The boolean is MMKV's encode result, so callers can check whether the serial number was
     * written.
     */
    public static boolean setDeviceSn(String deviceSn) {
        return posMMKV.encode(KEY_DEVICE_SN, deviceSn);
    }

    public static String getDeviceSn(String defaultValue) {
        return posMMKV.decodeString(KEY_DEVICE_SN, defaultValue);
    }

    /**
     * Returns null when unset. Use containsDeviceSn or the default overload to avoid handling
     * null.
     */
    public static String getDeviceSn() {
        return posMMKV.decodeString(KEY_DEVICE_SN);
    }

    public static void removeDeviceSn() {
        posMMKV.remove(KEY_DEVICE_SN);
    }

    /**
     * True once a value has been written, until removeDeviceSn runs.
     */
    public static boolean containsDeviceSn() {
        return posMMKV.contains(KEY_DEVICE_SN);
    }

    public static boolean setDeviceName(String deviceName) {
        return posMMKV.encode(KEY_DEVICE_NAME, deviceName);
    }

    public static String getDeviceName(String defaultValue) {
        return posMMKV.decodeString(KEY_DEVICE_NAME, defaultValue);
    }

    public static String getDeviceName() {
        return posMMKV.decodeString(KEY_DEVICE_NAME);
    }

    public static void removeDeviceName() {
        posMMKV.remove(KEY_DEVICE_NAME);
    }

    public static boolean containsDeviceName() {
        return posMMKV.contains(KEY_DEVICE_NAME);
    }

    /**
     * Boolean settings such as this one read false when absent, so a stored false and an unset key
     * look alike without containsOpenSmartStore.
     */
    public static boolean setOpenSmartStore(boolean openSmartStore) {
        return posMMKV.encode(KEY_OPEN_SMART_STORE, openSmartStore);
    }

    public static boolean getOpenSmartStore(boolean defaultValue) {
        return posMMKV.decodeBool(KEY_OPEN_SMART_STORE, defaultValue);
    }

    public static boolean getOpenSmartStore() {
        return posMMKV.decodeBool(KEY_OPEN_SMART_STORE);
    }

    public static void removeOpenSmartStore() {
        posMMKV.remove(KEY_OPEN_SMART_STORE);
    }

    public static boolean containsOpenSmartStore() {
        return posMMKV.contains(KEY_OPEN_SMART_STORE);
    }

    /**
     * Follows the same pattern as the other boolean keys: getPrintOn() gives false until a value
     * is written.
     */
    public static boolean setPrintOn(boolean printOn) {
        return posMMKV.encode(KEY_PRINT_ON, printOn);
    }

    public static boolean getPrintOn(boolean defaultValue) {
        return posMMKV.decodeBool(KEY_PRINT_ON, defaultValue);
    }

    public static boolean getPrintOn() {
        return posMMKV.decodeBool(KEY_PRINT_ON);
    }

    public static void removePrintOn() {
        posMMKV.remove(KEY_PRINT_ON);
    }

    public static boolean containsPrintOn() {
        return posMMKV.contains(KEY_PRINT_ON);
    }

    /**
     * The store id is kept as a string, so it must be read back through getStoreId, not decoded as
     * a number.
     */
    public static boolean setStoreId(String storeId) {
        return posMMKV.encode(KEY_STORE_ID, storeId);
    }

    public static String getStoreId(String defaultValue) {
        return posMMKV.decodeString(KEY_STORE_ID, defaultValue);
    }

    public static String getStoreId() {
        return posMMKV.decodeString(KEY_STORE_ID);
    }

    public static void removeStoreId() {
        posMMKV.remove(KEY_STORE_ID);
    }

    public static boolean containsStoreId() {
        return posMMKV.contains(KEY_STORE_ID);
    }

    /**
     * Store type is also a string value, read back with getStoreType.
     */
    public static boolean setStoreType(String storeType) {
        return posMMKV.encode(KEY_STORE_TYPE, storeType);
    }

    public static String getStoreType(String defaultValue) {
        return posMMKV.decodeString(KEY_STORE_TYPE, defaultValue);
    }

    public static String getStoreType() {
        return posMMKV.decodeString(KEY_STORE_TYPE);
    }

    public static void removeStoreType() {
        posMMKV.remove(KEY_STORE_TYPE);
    }

    public static boolean containsStoreType() {
        return posMMKV.contains(KEY_STORE_TYPE);
    }

    public static boolean setStoreName(String storeName) {
        return posMMKV.encode(KEY_STORE_NAME, storeName);
    }

    public static String getStoreName(String defaultValue) {
        return posMMKV.decodeString(KEY_STORE_NAME, defaultValue);
    }

    public static String getStoreName() {
        return posMMKV.decodeString(KEY_STORE_NAME);
    }

    public static void removeStoreName() {
        posMMKV.remove(KEY_STORE_NAME);
    }

    public static boolean containsStoreName() {
        return posMMKV.contains(KEY_STORE_NAME);
    }

    /**
     * Store serial number, a string under its own key, separate from the device serial number key.
     */
    public static boolean setStoreSn(String storeSn) {
        return posMMKV.encode(KEY_STORE_SN, storeSn);
    }

    public static String getStoreSn(String defaultValue) {
        return posMMKV.decodeString(KEY_STORE_SN, defaultValue);
    }

    public static String getStoreSn() {
        return posMMKV.decodeString(KEY_STORE_SN);
    }

    public static void removeStoreSn() {
        posMMKV.remove(KEY_STORE_SN);
    }

    public static boolean containsStoreSn() {
        return posMMKV.contains(KEY_STORE_SN);
    }

    /**
     * Terminal serial number, stored apart from the store and device serial numbers, so removing
     * one leaves the others in place.
     */
    public static boolean setTerminalSn(String terminalSn) {
        return posMMKV.encode(KEY_TERMINAL_SN, terminalSn);
    }

    public static String getTerminalSn(String defaultValue) {
        return posMMKV.decodeString(KEY_TERMINAL_SN, defaultValue);
    }

    public static String getTerminalSn() {
        return posMMKV.decodeString(KEY_TERMINAL_SN);
    }

    public static void removeTerminalSn() {
        posMMKV.remove(KEY_TERMINAL_SN);
    }

    public static boolean containsTerminalSn() {
        return posMMKV.contains(KEY_TERMINAL_SN);
    }

    /**
     * Kept as a plain string in the same instance as the other settings. removeTerminalSecret
     * deletes only this key.
     */
    public static boolean setTerminalSecret(String terminalSecret) {
        return posMMKV.encode(KEY_TERMINAL_SECRET, terminalSecret);
    }

    public static String getTerminalSecret(String defaultValue) {
        return posMMKV.decodeString(KEY_TERMINAL_SECRET, defaultValue);
    }

    public static String getTerminalSecret() {
        return posMMKV.decodeString(KEY_TERMINAL_SECRET);
    }

    public static void removeTerminalSecret() {
        posMMKV.remove(KEY_TERMINAL_SECRET);
    }

    public static boolean containsTerminalSecret() {
        return posMMKV.contains(KEY_TERMINAL_SECRET);
    }

    /**
     * Boolean flag for the first MQTT connection, read as false when never written.
     */
    public static boolean setFirstConnectMqtt(boolean firstConnectMqtt) {
        return posMMKV.encode(KEY_FIRST_CONNECT_MQTT, firstConnectMqtt);
    }

    public static boolean getFirstConnectMqtt(boolean defaultValue) {
        return posMMKV.decodeBool(KEY_FIRST_CONNECT_MQTT, defaultValue);
    }

    public static boolean getFirstConnectMqtt() {
        return posMMKV.decodeBool(KEY_FIRST_CONNECT_MQTT);
    }

    public static void removeFirstConnectMqtt() {
        posMMKV.remove(KEY_FIRST_CONNECT_MQTT);
    }

    public static boolean containsFirstConnectMqtt() {
        return posMMKV.contains(KEY_FIRST_CONNECT_MQTT);
    }

    /**
     * Broadcast flag. The default overload lets callers choose what an unset key means.
     */
    public static boolean setBroadcast(boolean broadcast) {
        return posMMKV.encode(KEY_BROADCAST, broadcast);
    }

    public static boolean getBroadcast(boolean defaultValue) {
        return posMMKV.decodeBool(KEY_BROADCAST, defaultValue);
    }

    public static boolean getBroadcast() {
        return posMMKV.decodeBool(KEY_BROADCAST);
    }

    public static void removeBroadcast() {
        posMMKV.remove(KEY_BROADCAST);
    }

    public static boolean containsBroadcast() {
        return posMMKV.contains(KEY_BROADCAST);
    }

    /**
     * The only int setting here. getScene() returns 0 when unset, so a real scene of 0 cannot be
     * told from no scene without containsScene.
     */
    public static boolean setScene(int scene) {
        return posMMKV.encode(KEY_SCENE, scene);
    }

    public static int getScene(int defaultValue) {
        return posMMKV.decodeInt(KEY_SCENE, defaultValue);
    }

    public static int getScene() {
        return posMMKV.decodeInt(KEY_SCENE);
    }

    public static void removeScene() {
        posMMKV.remove(KEY_SCENE);
    }

    public static boolean containsScene() {
        return posMMKV.contains(KEY_SCENE);
    }

    /**
     * A string under the key "password" in the same instance as the other settings. removePassword
     * clears only that key.
     */
    public static boolean setPassword(String password) {
        return posMMKV.encode(KEY_PASSWORD, password);
    }

    public static String getPassword(String defaultValue) {
        return posMMKV.decodeString(KEY_PASSWORD, defaultValue);
    }

    public static String getPassword() {
        return posMMKV.decodeString(KEY_PASSWORD);
    }

    public static void removePassword() {
        posMMKV.remove(KEY_PASSWORD);
    }

    public static boolean containsPassword() {
        return posMMKV.contains(KEY_PASSWORD);
    }

    /**
     * Scene mask flag, declared last but keyed like the other booleans.
     */
    public static boolean setShowSceneMask(boolean showSceneMask) {
        return posMMKV.encode(KEY_SHOW_SCENE_MASK, showSceneMask);
    }

    public static boolean getShowSceneMask(boolean defaultValue) {
        return posMMKV.decodeBool(KEY_SHOW_SCENE_MASK, defaultValue);
    }

    public static boolean getShowSceneMask() {
        return posMMKV.decodeBool(KEY_SHOW_SCENE_MASK);
    }

    public static void removeShowSceneMask() {
        posMMKV.remove(KEY_SHOW_SCENE_MASK);
    }

    /**
     * Lets callers tell an unset mask flag from a stored false.
     */
    public static boolean containsShowSceneMask() {
        return posMMKV.contains(KEY_SHOW_SCENE_MASK);
    }

}
