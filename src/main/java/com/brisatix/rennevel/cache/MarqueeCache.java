/*
 * Remembers, per signed-in user, which marquee, content placeholder and urgent notice ids have
 * been closed or shown, in a dedicated MMKV file with id "marquee". Each of the four lists is
 * stored as Gson JSON under the user-prefixed key from buildKey. An add method reads its list,
 * appends the id if absent and writes the whole list back; a contains method reads the list and
 * checks membership. getInstance creates the singleton lazily.
 */
package com.brisatix.rennevel.cache;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import util.json.GsonHelper;
import com.google.gson.reflect.TypeToken;

public class MarqueeCache {
    public static final String MARQUEE_PAGE_CLOSE = "marquee_page_close";
    public static final String URGENT_NOTICE_SHOW = "urgent_notice_show";
    public static final String CONTENT_PLACE_HOLDER_CLOSE = "content_place_holder_close";

    /**
     * Despite its name, this key holds the showed-marquee list used by getMarqueeShowed and
     * addMarqueeShowed, separate from the MARQUEE_PAGE_CLOSE list.
     */
    public static final String MARQUEE_PAGE_CLOSE_KEY = "marquee_showed";
    public static MarqueeCache instance;
    /**
     * A separate MMKV file, so these keys cannot clash with entries in the default store.
     */
    public final MMKV marqueeStore;

    /**
     * Double-checked creation: the unlocked check skips synchronisation once the instance exists,
     * and the locked check stops two threads from both constructing it.
     */
    public static MarqueeCache getInstance() {
        if (instance == null) {
            synchronized (MarqueeCache.class) {
                if (instance == null) {
                    instance = new MarqueeCache();
                }
            }
        }
        return instance;
    }

    public MarqueeCache() {
        marqueeStore = MMKV.mmkvWithID("marquee");
    }

    public List<String> getMarqueePageClosed() {
        // A missing entry reads as "" from readValue, and Gson parses that to null. Malformed JSON
        // is swallowed and also yields null, so callers treat null as an empty list.
        String res = readValue(MARQUEE_PAGE_CLOSE);
        if (res == null) return null;
        try {
            return GsonHelper.getInstance().getGson().fromJson(res, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception ignore) {
        }
        return null;
    }

    public List<String> getContentPlaceHolderClosed() {
        String res = readValue(CONTENT_PLACE_HOLDER_CLOSE);
        if (res == null) return null;
        try {
            return GsonHelper.getInstance().getGson().fromJson(res, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception ignore) {
        }
        return null;
    }

    public List<String> getMarqueeShowed() {
        String res = readValue(MARQUEE_PAGE_CLOSE_KEY);
        if (res == null) return null;
        try {
            return GsonHelper.getInstance().getGson().fromJson(res, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception ignore) {
        }
        return null;
    }

    public List<String> getUrgentNoticeShow() {
        String res = readValue(URGENT_NOTICE_SHOW);
        if (res == null) return null;
        try {
            return GsonHelper.getInstance().getGson().fromJson(res, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception ignore) {
        }
        return null;
    }

    public final String readValue(String key) {
        // Because of the "" default, a missing key never returns null here. The null checks in the
        // getters therefore do not cover the missing case; Gson's null result for empty input
        // does.
        return marqueeStore.getString(buildKey(key), "");
    }

    public boolean containsContentPlaceHolderClosed(String id) {
        List<String> closed = getContentPlaceHolderClosed();
        // False for a null or empty list; otherwise the result is an exact string match on id.
        if (closed == null || closed.size() == 0) return false;
        return closed.contains(id);
    }

    public boolean containsMarqueePageClosed(String id) {
        List<String> closed = getMarqueePageClosed();
        if (closed == null || closed.size() == 0) return false;
        return closed.contains(id);
    }

    public boolean containsMarqueeShowed(String id) {
        List<String> closed = getMarqueeShowed();
        if (closed == null || closed.size() == 0) return false;
        return closed.contains(id);
    }

    public boolean containsUrgentNoticeShow(String id) {
        List<String> closed = getUrgentNoticeShow();
        if (closed == null || closed.size() == 0) return false;
        return closed.contains(id);
    }


    public final void writeValue(String key, String value) {
        marqueeStore.putString(buildKey(key), value);
    }

    public void addMarqueePageClosed(String id) {
        // The whole list is read, modified and written back. An id already present causes no
        // write, so adding "n1" twice still stores ["n1"].
        List<String> closed = getMarqueePageClosed();
        if (closed == null) closed = new ArrayList<>();
        if (closed.contains(id)) return;
        closed.add(id);
        writeValue(MARQUEE_PAGE_CLOSE, GsonHelper.getInstance().getGson().toJson(closed));
    }

    public void addContentPlaceHolderClosed(String id) {
        List<String> closed = getContentPlaceHolderClosed();
        if (closed == null) closed = new ArrayList<>();
        if (closed.contains(id)) return;
        closed.add(id);
        writeValue(CONTENT_PLACE_HOLDER_CLOSE, GsonHelper.getInstance().getGson().toJson(closed));
    }

    public void addMarqueeShowed(String id) {
        List<String> closed = getMarqueeShowed();
        if (closed == null) closed = new ArrayList<>();
        if (closed.contains(id)) return;
        closed.add(id);
        writeValue(MARQUEE_PAGE_CLOSE_KEY, GsonHelper.getInstance().getGson().toJson(closed));
    }

    public void addUrgentNoticeShow(String id) {
        List<String> closed = getUrgentNoticeShow();
        if (closed == null) closed = new ArrayList<>();
        if (closed.contains(id)) return;
        closed.add(id);
        writeValue(URGENT_NOTICE_SHOW, GsonHelper.getInstance().getGson().toJson(closed));
    }

    public final String buildKey(String key) {
        // Prepends getUcUserId(); for example, user "u7" with "urgent_notice_show" gives
        // "u7urgent_notice_show". Each user keeps separate lists, and a new user starts with empty
        // ones.
        return UserCache.getInstance().getUcUserId() + key;
    }
}
