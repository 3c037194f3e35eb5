/*
 * Stores the dynamic-font switch and the font weight in their own MMKV instance. Each key has a
 * set, two gets, a remove and a contains.
 */
package com.brisatix.rennevel.cache.service;

import com.tencent.mmkv.MMKV;

public final class DynamicFontMMKV {

    private static final String KEY_FONT_DYNAMICAL = "fontDynamical";
    private static final String KEY_FONT_WEIGHT = "fontWeight";

    /**
     * Opened during class initialization, so MMKV must already be initialized before this class is
     * first touched.
     */
    private static final MMKV dynamicFontMMKV = MMKV.mmkvWithID("dynamicFont_mmkv");

    public static MMKV getDynamicFontMMKV() {
        return dynamicFontMMKV;
    }

    /**
     * Returns MMKV's write result.
     */
    public static boolean setFontDynamical(boolean fontDynamical) {
        return dynamicFontMMKV.encode(KEY_FONT_DYNAMICAL, fontDynamical);
    }

    public static boolean getFontDynamical(boolean defaultValue) {
        return dynamicFontMMKV.decodeBool(KEY_FONT_DYNAMICAL, defaultValue);
    }

    /**
     * Without a default, MMKV returns false when the key is absent, the same as a stored false.
     * containsFontDynamical tells the two apart.
     */
    public static boolean getFontDynamical() {
        return dynamicFontMMKV.decodeBool(KEY_FONT_DYNAMICAL);
    }

    public static void removeFontDynamical() {
        dynamicFontMMKV.remove(KEY_FONT_DYNAMICAL);
    }

    public static boolean containsFontDynamical() {
        return dynamicFontMMKV.contains(KEY_FONT_DYNAMICAL);
    }

    public static boolean setFontWeight(int fontWeight) {
        return dynamicFontMMKV.encode(KEY_FONT_WEIGHT, fontWeight);
    }

    public static int getFontWeight(int defaultValue) {
        return dynamicFontMMKV.decodeInt(KEY_FONT_WEIGHT, defaultValue);
    }

    /**
     * Returns 0 when no weight is stored.
     */
    public static int getFontWeight() {
        return dynamicFontMMKV.decodeInt(KEY_FONT_WEIGHT);
    }

    public static void removeFontWeight() {
        dynamicFontMMKV.remove(KEY_FONT_WEIGHT);
    }

    public static boolean containsFontWeight() {
        return dynamicFontMMKV.contains(KEY_FONT_WEIGHT);
    }

}
