// Part of the backend stand-in (BackendServer): the endpoints of the app's sound, push, POS, IM and notice (issue 18).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SoundApi implements BackendServer.Area {

    /** One announcement of the notice board. */
    public static class Notice {
        public String id, title;
        public long ctime;
    }

    public final BackendServer server;
    /** The notice board, newest first. */
    public final List<Notice> notices = new CopyOnWriteArrayList<>();
    /** The notices each account has opened. */
    public final Map<String, Set<String>> readNotices = new ConcurrentHashMap<>();
    /** Each account's user settings (push_sound: the broadcast policy, push_cancel, ...). */
    public final Map<String, Map<String, String>> settings = new ConcurrentHashMap<>();
    /** When each IM chat (user and target) was last cleared: its history before that is gone. */
    public final Map<String, Long> clearedChats = new ConcurrentHashMap<>();
    /** The stores whose payments are not broadcast (voice switched off for the store). */
    public final Set<String> mutedStores = ConcurrentHashMap.newKeySet();

    public SoundApi(BackendServer server) {
        this.server = server;
        long now = System.currentTimeMillis();
        addNotice("New printer templates for POS terminals", now - 9 * 86400_000L);
        addNotice("Service maintenance on Sunday night", now - 2 * 86400_000L);
        addNotice("Voice broadcast now reads refunds aloud", now - 3600_000L);
    }

    public Notice addNotice(String title, long ctime) {
        Notice n = new Notice();
        n.id = "n" + (notices.size() + 1);
        n.title = title;
        n.ctime = ctime;
        notices.add(0, n);
        return n;
    }

    @Override
    public JsonElement route(BackendServer.Call call) throws BackendServer.ApiError {
        switch (call.path) {
            case "V2/NoticeBoard/getNoticeListWithoutContent":
                return noticeList(server.account(call), call);
            case "V2/UserSettings/list":
                return userSettings(server.account(call));
            case "V2/UserSettings/set":
                return setting(server.account(call), call.get("type"), call.get("value"));
            case "V2/UserSettings/setPushSoundActivity":
                // the broadcast policy: 0 off, 1 "payment received", 2 with the amount, 3 with the activity
                return setting(server.account(call), "push_sound", call.get("value"));
            case "v4/boss-circle/im/clearMessage":
                return clearChat(call.get("uc_user_id"), call.get("target_uc_user_id"));
            case "v4/config/push/getStoreOpenCount":
                return storeOpenCount(server.account(call));
            case "v4/config/push/getStoreConfig":
                return storeConfigs(server.account(call), call);
            case "v4/config/push/setStoreConfig":
                return setStoreConfig(server.account(call), call);
            default:
                return BackendServer.NOT_MINE;
        }
    }

    /** A page (from 1) of the notice board, pageSize notices a page (20 when not given). */
    public JsonObject noticeList(BackendStore.Account a, BackendServer.Call call) {
        int page = Math.max(1, (int) BackendServer.parseLong(call.get("page"), 1));
        int size = Math.max(1, (int) BackendServer.parseLong(call.get("pageSize"), 20));
        Set<String> read = readNotices.getOrDefault(a.id, java.util.Collections.emptySet());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(notices.size(), page * size); i++) {
            Notice n = notices.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", n.id);
            o.addProperty("title", n.title);
            o.addProperty("ctime", format.format(new Date(n.ctime)));
            o.addProperty("url", server.baseUrl() + "/notice/" + n.id);
            o.addProperty("spots_unread", !read.contains(n.id));
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("total", notices.size());
        return o;
    }

    /** The settings that the account has changed (a new account has none: no voice broadcast yet). */
    public Map<String, String> settingsOf(BackendStore.Account a) {
        return settings.computeIfAbsent(a.id, id -> new ConcurrentHashMap<>());
    }

    public JsonObject userSettings(BackendStore.Account a) {
        JsonObject o = server.property("user_settings", "map").getAsJsonObject();
        for (Map.Entry<String, String> e : settingsOf(a).entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }

    public JsonElement setting(BackendStore.Account a, String type, String value) throws BackendServer.ApiError {
        if (type == null || type.isEmpty() || value == null) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "参数有误");
        }
        settingsOf(a).put(type, value);
        JsonArray list = new JsonArray();
        list.add(type);
        return list;
    }

    public JsonObject storeOpenCount(BackendStore.Account a) {
        int count = 0;
        for (BackendStore.Store st : server.store.storesOf(a)) {
            if (!mutedStores.contains(st.id)) {
                count++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", count);
        return o;
    }

    /** A page (from 1) of the account's stores whose name holds store_name, with their broadcast switch. */
    public JsonObject storeConfigs(BackendStore.Account a, BackendServer.Call call) {
        int page = Math.max(1, (int) BackendServer.parseLong(call.get("page"), 1));
        int size = Math.max(1, (int) BackendServer.parseLong(call.get("page_size"), 10));
        String word = call.get("store_name");
        List<BackendStore.Store> found = new java.util.ArrayList<>();
        for (BackendStore.Store st : server.store.storesOf(a)) {
            if (word == null || word.isEmpty() || st.name.contains(word)) {
                found.add(st);
            }
        }
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            BackendStore.Store st = found.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("store_id", st.id);
            o.addProperty("store_sn", st.sn);
            o.addProperty("store_name", st.name);
            o.addProperty("push_store_id", st.id);
            o.addProperty("open", !mutedStores.contains(st.id));
            records.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", found.size());
        o.add("records", records);
        return o;
    }

    /** Switches one of the account's stores (push_store_id) on or off for the broadcast. */
    public JsonElement setStoreConfig(BackendStore.Account a, BackendServer.Call call) throws BackendServer.ApiError {
        String id = call.get("push_store_id");
        for (BackendStore.Store st : server.store.storesOf(a)) {
            if (st.id.equals(id)) {
                if (Boolean.parseBoolean(call.get("open"))) {
                    mutedStores.remove(id);
                } else {
                    mutedStores.add(id);
                }
                JsonObject o = new JsonObject();
                o.addProperty("result", id);
                return o;
            }
        }
        throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "门店不存在");
    }

    /** Clears a user's chat with the target (the IM API names the user by its uc user id). */
    public JsonObject clearChat(String user, String target) throws BackendServer.ApiError {
        boolean known = false;
        for (BackendStore.Account a : server.store.accounts.values()) {
            known |= a.ucUserId.equals(user);
        }
        if (!known || target == null || target.isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "会话不存在");
        }
        clearedChats.put(user + "/" + target, System.currentTimeMillis());
        JsonObject o = new JsonObject();
        o.addProperty("result", true);
        return o;
    }
}
