/*
 * Keeps the login cell phone in its own MMKV instance, opened when the class initializes, so MMKV
 * must be initialized first.
 */
package com.brisatix.rennevel.cache.service;

import com.tencent.mmkv.MMKV;

public final class LoginInfoMMKV {

    private static final String KEY_CELL_PHONE = "cellPhone";

    private static final MMKV loginInfoMMKV = MMKV.mmkvWithID("loginInfo_mmkv");

    public static MMKV getLoginInfoMMKV() {
        return loginInfoMMKV;
    }

    /**
     * Returns MMKV's write result.
     */
    public static boolean setCellPhone(String cellPhone) {
        return loginInfoMMKV.encode(KEY_CELL_PHONE, cellPhone);
    }

    public static String getCellPhone(String defaultValue) {
        return loginInfoMMKV.decodeString(KEY_CELL_PHONE, defaultValue);
    }

    /**
     * Returns null when no number is stored, unlike the overload that takes a default.
     */
    public static String getCellPhone() {
        return loginInfoMMKV.decodeString(KEY_CELL_PHONE);
    }

    public static void removeCellPhone() {
        loginInfoMMKV.remove(KEY_CELL_PHONE);
    }

    public static boolean containsCellPhone() {
        return loginInfoMMKV.contains(KEY_CELL_PHONE);
    }

}
