package com.brisatix.rennevel.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brisatix.rennevel.data.model.Screen;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

/**
 * Splash-screen ads kept across starts: each ad under its id and its pcid (the ids are pcids),
 * the pcids of the ads now online, and which ads were shown.
 */
public class AdCache {

    public static final String PCIDS = "screen_pcids";
    public static final String SCREEN = "screen_";

    public static MMKV store() {
        return MMKV.mmkvWithID("ad_cache_mmkv");
    }

    public static List<String> getScreenPcids() {
        String json = store().decodeString(PCIDS);
        return TextUtils.isEmpty(json) ? new ArrayList<>() : JSON.parseArray(json, String.class);
    }

    public static void saveScreenPcids(List<String> pcids) {
        store().encode(PCIDS, JSON.toJSONString(pcids));
    }

    /**
     * The ad saved under an id or pcid, or null.
     */
    public static Screen getScreen(String key) {
        String json = TextUtils.isEmpty(key) ? null : store().decodeString(SCREEN + key);
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, Screen.class);
    }

    public static void saveScreenById(String id, Screen screen) {
        save(id, screen);
    }

    public static void saveScreenByPcid(String pcid, Screen screen) {
        save(pcid, screen);
    }

    /**
     * Marks the ad as shown, under its id and its pcid.
     */
    public static void saveShownId(String id) {
        Screen screen = getScreen(id);
        if (screen == null) {
            return;
        }
        screen.setHasDisplay(true);
        save(id, screen);
        save(screen.getPcid(), screen);
    }

    public static void save(String key, Screen screen) {
        if (!TextUtils.isEmpty(key) && screen != null) {
            store().encode(SCREEN + key, JSON.toJSONString(screen));
        }
    }
}
