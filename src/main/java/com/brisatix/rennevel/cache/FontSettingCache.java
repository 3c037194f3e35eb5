/*
 * Keeps two font preferences, a dynamic-font flag and a font weight, in an MMKV store, and scopes
 * both the store id and each entry key to the current user id from UserSessionCache. The single
 * instance is created lazily with double-checked locking, so the store id is fixed by whichever
 * user id is current when getInstance first runs. The has methods tell an absent entry apart from
 * a stored false or 0, which the plain getters also return when nothing is saved.
 */
package com.brisatix.rennevel.cache;

import com.tencent.mmkv.MMKV;

/**
 * @ClassName FontSettingCache
 * @Description 字体设置缓存
 */
public class FontSettingCache {
    public volatile static FontSettingCache instance;
    public static FontSettingCache getInstance() {
        if (instance == null) {
            synchronized (FontSettingCache.class) {
                if (instance == null) {
                    instance = new FontSettingCache();
                }
            }
        }
        return instance;
    }

    public MMKV mmkv;

    public FontSettingCache() {
        mmkv = MMKV.mmkvWithID(buildKey("dynamicFont_mmkv"));
    }

    /**
     * Prepends the user id with no separator: for user id 42, "fontWeight" becomes "42fontWeight".
     */
    public final String buildKey(String key) {
        return UserSessionCache.getInstance().getUcUserId() + key;
    }

    public boolean hasDynamicFont() {
        return mmkv.contains(buildKey("fontDynamical"));
    }

    public boolean hasFontWeight() {
        return mmkv.contains(buildKey("fontWeight"));
    }

    public boolean isDynamicFont() {
        return mmkv.decodeBool(buildKey("fontDynamical"));
    }

    public boolean getDynamicFontOr(boolean defaultValue) {
        return mmkv.decodeBool(buildKey("fontDynamical"), defaultValue);
    }

    public int getFontWeight() {
        return mmkv.decodeInt(buildKey("fontWeight"));
    }

    public int getFontWeightOr(int defaultValue) {
        return mmkv.decodeInt(buildKey("fontWeight"), defaultValue);
    }

    public void removeDynamicFont() {
        mmkv.remove(buildKey("fontDynamical"));
    }

    public void removeFontWeight() {
        mmkv.remove(buildKey("fontWeight"));
    }

    public boolean saveDynamicFont(boolean isDynamical) {
        return mmkv.encode(buildKey("fontDynamical"), isDynamical);
    }

    public boolean saveFontWeight(int fontWeight) {
        return mmkv.encode(buildKey("fontWeight"), fontWeight);
    }
}
