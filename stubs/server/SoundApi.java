// Part of the backend stand-in (BackendServer): the endpoints of the app's sound, push, POS, IM and notice.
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
    /** Activation codes of POS devices: each code and the store that a device activated with it joins. */
    public final Map<String, String> activationCodes = new ConcurrentHashMap<>();
    /** POS devices whose code a merchant has scanned: each device sn and the store it is to join. */
    public final Map<String, String> preBinds = new ConcurrentHashMap<>();
    /** The POS devices activated: each device sn and the terminal it became. */
    public final Map<String, Terminal> activatedDevices = new ConcurrentHashMap<>();
    /** The merchants (ids) that may pick a dialect voice pack. */
    public final Set<String> dialectWhitelist = ConcurrentHashMap.newKeySet();
    /** The cashiers (account ids) whose payments are not broadcast. */
    public final Set<String> mutedOperators = ConcurrentHashMap.newKeySet();
    /** The devices (terminal ids) whose payments are not broadcast. */
    public final Set<String> mutedTerminals = ConcurrentHashMap.newKeySet();
    /** The push client ids bound to each account (v3/push/bindTarget), until they are unbound. */
    public final Map<String, Set<String>> pushTargets = new ConcurrentHashMap<>();
    /** The push client id that each account uploaded last with its device (v6/appUser/setPushConfig). */
    public final Map<String, String> pushClientIds = new ConcurrentHashMap<>();

    /** A device of a store: a POS terminal ("T" and the store's id, as the trade API names it) or a cloud speaker. */
    public static class Terminal {
        public String id, sn, name, type, typeName, storeId;
    }

    /** Each store's devices, made when the store is first asked for. */
    public final Map<String, List<Terminal>> terminals = new ConcurrentHashMap<>();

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
            case "v3/push/bindTarget":
                return bindPushTarget(server.account(call), call.get("client_id"));
            case "v6/appUser/setPushConfig":
                return pushConfig(call);
            case "V2/Push/unBindTarget":
            case "v3/push/unBindMQTT":
                return unbindPushTarget(call.get("client_id"));
            case "v4/boss-circle/im/InfoAndBlackCheck":
                return messageCheck(call);
            case "v4/boss-circle/im/getChatList":
                return chatList(server.account(call));
            case "v4/boss-circle/im/clearMessage":
                return clearChat(call.get("uc_user_id"), call.get("target_uc_user_id"));
            case "v4/config/push/getStoreOpenCount":
                return storeOpenCount(server.account(call));
            case "v4/config/push/getStoreConfig":
                return storeConfigs(server.account(call), call);
            case "v4/config/push/setStoreConfig":
                return setStoreConfig(server.account(call), call);
            case "v4/config/push/getOperatorConfig":
                return operatorConfigs(server.account(call), call);
            case "v4/config/push/setOperatorConfig":
                return switchOne(server.account(call), mutedOperators, param(call, "operator_account_id", "operatorAccountId"), call);
            case "v4/config/push/getTerminalTypes":
                return terminalTypes(server.account(call));
            case "v4/config/push/getTerminalConfig":
                return terminalConfigs(server.account(call), call);
            case "v4/voicepack/whitelist/exists": {
                JsonObject o = new JsonObject();
                o.addProperty("result", dialectWhitelist.contains(server.account(call).merchantId));
                return o;
            }
            case "dc/device/bind":
                return bindDevice(call);
            case "dc/device/getPreBindInfoByDeviceSn":
                return preBindInfo(call);
            case "dc/v1/deviceIsBindBySn":
                return new com.google.gson.JsonPrimitive(activatedDevices.containsKey(call.get("device_sn")));
            case "v4/command/app_code/supportsBiz":
                return scanBizTypes();
            case "v4/command/app_code/translate":
                return translateCode(server.account(call), call);
            case "v4/config/push/setTerminalConfig":
                return switchOne(server.account(call), mutedTerminals, param(call, "terminal_id", "terminalId"), call);
            // sound2: dialect and personal voice
            case "v4/voicepack/inventory/list":
                return dialects();
            case "v4/voice/getApolloConfig":
                return recordTimes();
            case "v4/voice/check":
                return checkVoice(call);
            case "v4/voice/getVoices":
                return voicesOf(server.account(call));
            case "v4/voice/getVoiceById":
                return voiceJson(voice(server.account(call), call.get("voice_id")));
            case "v4/voice/add":
                return saveVoice(server.account(call), null, call);
            case "v4/voice/update":
                return saveVoice(server.account(call), voice(server.account(call), call.get("voice_id")), call);
            case "v4/voice/delete": {
                Voice v = voice(server.account(call), call.get("voice_id"));
                JsonObject o = new JsonObject();
                o.addProperty("result", voices.get(server.account(call).merchantId).remove(v));
                return o;
            }
            default:
                return BackendServer.NOT_MINE;
        }
    }

    /** Binds the push client id to the account, so that its pushes reach this device. */
    public JsonObject bindPushTarget(BackendStore.Account a, String clientId) throws BackendServer.ApiError {
        if (clientId == null || clientId.isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "client_id不能为空");
        }
        pushTargets.computeIfAbsent(a.id, k -> ConcurrentHashMap.newKeySet()).add(clientId);
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        return o;
    }

    /** Keeps the client id that the signed-in device uploads; answers its session's token. */
    public JsonObject pushConfig(BackendServer.Call call) throws BackendServer.ApiError {
        BackendStore.Account a = server.account(call);
        pushClientIds.put(a.id, call.get("client_id"));
        BackendStore.Session session = server.store.session(call.get("token"));
        JsonObject o = new JsonObject();
        o.addProperty("token", session.token);
        o.addProperty("expire_time", session.expiresAt);
        o.addProperty("status", 1);
        return o;
    }

    /** Takes the client id off whichever account holds it (the app unbinds on logout, with or without a session). */
    public JsonObject unbindPushTarget(String clientId) {
        boolean bound = false;
        for (Set<String> ids : pushTargets.values()) {
            bound |= clientId != null && ids.remove(clientId);
        }
        pushClientIds.values().removeIf(id -> id.equals(clientId));
        return BackendServer.result(bound);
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

    /** The page of a notice, at the url that noticeList hands (/notice/<id>): its title and time; an unknown id is 404. */
    public void noticePage(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        String id = exchange.getRequestURI().getPath().substring("/notice/".length());
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>公告</title></head><body>");
        int status = 404;
        for (Notice n : notices) {
            if (n.id.equals(id)) {
                html.append("<h1 class=\"title\">").append(n.title.replace("&", "&amp;").replace("<", "&lt;")).append("</h1><p class=\"time\">")
                        .append(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(n.ctime))).append("</p>");
                status = 200;
            }
        }
        TradeApi.sendPage(exchange, status, html.append(status == 404 ? "公告不存在" : "").append("</body></html>").toString());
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
        String id = param(call, "push_store_id", "pushStoreId");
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
    /** The check before an IM message goes out: a known sender's message is delivered (level 1) in plain text. */
    public JsonObject messageCheck(BackendServer.Call call) throws BackendServer.ApiError {
        String user = call.get("uc_user_id");
        if (server.store.accounts.values().stream().noneMatch(a -> a.ucUserId.equals(user)) || call.get("target_uc_user_id") == null) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "会话不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("level", 1);
        o.addProperty("need_decrypt", 0);
        o.addProperty("content", call.get("message"));
        return o;
    }

    /** The account's conversations: one with each other user of its merchant. */
    public JsonArray chatList(BackendStore.Account me) {
        JsonArray list = new JsonArray();
        for (BackendStore.Account a : server.store.accounts.values()) {
            if (a != me && a.merchantId.equals(me.merchantId)) {
                JsonObject o = new JsonObject();
                o.addProperty("target_uc_user_id", a.ucUserId);
                o.addProperty("type", 1);
                o.addProperty("nick_name", a.name);
                list.add(o);
            }
        }
        return list;
    }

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

    /** A value of the request under its name in the query, or in the body (the app sends its config bodies in camel case). */
    public static String param(BackendServer.Call call, String name, String bodyName) {
        String value = call.get(name);
        return value != null ? value : call.get(bodyName);
    }

    /** The account's store of that id, or an error answer. */
    public BackendStore.Store storeOf(BackendStore.Account a, String id) throws BackendServer.ApiError {
        for (BackendStore.Store st : server.store.storesOf(a)) {
            if (st.id.equals(id)) {
                return st;
            }
        }
        throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "门店不存在");
    }

    /**
     * A page (from 1, page_size a page) of the records, with their total. The app's numbers come
     * as JSON numbers through a Gson map: 2.0 for page 2.
     */
    public static JsonObject page(List<JsonObject> found, BackendServer.Call call) {
        int page = Math.max(1, (int) BackendServer.parseLong(String.valueOf(call.get("page")).replaceFirst("\\.0$", ""), 1));
        int size = Math.max(1, (int) BackendServer.parseLong(String.valueOf(call.get("page_size")).replaceFirst("\\.0$", ""), 10));
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            records.add(found.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", found.size());
        o.add("records", records);
        return o;
    }

    /** The cashiers working in the store push_store_id whose name holds operator_name, with their broadcast switch. */
    public JsonObject operatorConfigs(BackendStore.Account a, BackendServer.Call call) throws BackendServer.ApiError {
        BackendStore.Store st = storeOf(a, call.get("push_store_id"));
        String word = call.get("operator_name");
        List<JsonObject> found = new java.util.ArrayList<>();
        for (BackendStore.Account op : server.store.accounts.values()) {
            if (st.id.equals(op.storeId) && (word == null || word.isEmpty() || op.name.contains(word))) {
                JsonObject o = new JsonObject();
                o.addProperty("store_id", st.id);
                o.addProperty("push_store_id", st.id);
                o.addProperty("operator_account_id", op.id);
                o.addProperty("operator_name", op.name);
                o.addProperty("cellphone", op.cellphone);
                o.addProperty("role", op.role);
                o.addProperty("open", !mutedOperators.contains(op.id));
                found.add(o);
            }
        }
        found.sort((x, y) -> x.get("operator_account_id").getAsString().compareTo(y.get("operator_account_id").getAsString()));
        return page(found, call);
    }

    public List<Terminal> terminalsOf(BackendStore.Store st) {
        return terminals.computeIfAbsent(st.id, id -> {
            List<Terminal> list = new CopyOnWriteArrayList<>();
            list.add(terminal(st, "T" + st.id, "收银机 " + st.sn, "pos", "POS终端"));
            list.add(terminal(st, "SP" + st.sn, "云喇叭 " + st.sn, "speaker", "云喇叭"));
            return list;
        });
    }

    public static Terminal terminal(BackendStore.Store st, String sn, String name, String type, String typeName) {
        Terminal t = new Terminal();
        t.id = st.id + "-" + sn;
        t.sn = sn;
        t.name = name;
        t.type = type;
        t.typeName = typeName;
        t.storeId = st.id;
        return t;
    }

    /** The kinds of device that the account's stores hold. */
    public JsonArray terminalTypes(BackendStore.Account a) {
        Map<String, String> types = new java.util.LinkedHashMap<>();
        for (BackendStore.Store st : server.store.storesOf(a)) {
            for (Terminal t : terminalsOf(st)) {
                types.put(t.type, t.typeName);
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : types.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("type", e.getKey());
            o.addProperty("name", e.getValue());
            list.add(o);
        }
        return list;
    }

    /** The devices of the store push_store_id of the type terminal_type whose name holds terminal_name. */
    public JsonObject terminalConfigs(BackendStore.Account a, BackendServer.Call call) throws BackendServer.ApiError {
        BackendStore.Store st = storeOf(a, call.get("push_store_id"));
        String type = call.get("terminal_type");
        String word = call.get("terminal_name");
        List<JsonObject> found = new java.util.ArrayList<>();
        for (Terminal t : terminalsOf(st)) {
            if ((type == null || type.isEmpty() || type.equals(t.type))
                    && (word == null || word.isEmpty() || t.name.contains(word) || t.sn.contains(word))) {
                JsonObject o = new JsonObject();
                o.addProperty("terminal_id", t.id);
                o.addProperty("terminal_name", t.name);
                o.addProperty("terminal_type", t.type);
                o.addProperty("terminal_type_name", t.typeName);
                o.addProperty("terminal_sn", t.sn);
                o.addProperty("open", !mutedTerminals.contains(t.id));
                found.add(o);
            }
        }
        return page(found, call);
    }

    /** Switches the broadcast of one cashier or device of the account's stores on or off. */
    public JsonElement switchOne(BackendStore.Account a, Set<String> muted, String id, BackendServer.Call call) throws BackendServer.ApiError {
        boolean known = false;
        for (BackendStore.Store st : server.store.storesOf(a)) {
            for (Terminal t : terminalsOf(st)) {
                known |= t.id.equals(id);
            }
            for (BackendStore.Account op : server.store.accounts.values()) {
                known |= st.id.equals(op.storeId) && op.id.equals(id);
            }
        }
        if (!known) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "参数有误");
        }
        if (Boolean.parseBoolean(call.get("open"))) {
            muted.remove(id);
        } else {
            muted.add(id);
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", id);
        return o;
    }

    /** The business types that a scanned code is translated for: 1, a terminal bound to a store. */
    public JsonArray scanBizTypes() {
        JsonArray list = new JsonArray();
        JsonObject o = new JsonObject();
        o.addProperty("biz_type", TERMINAL_BIND);
        list.add(o);
        return list;
    }

    public static final int TERMINAL_BIND = 1;

    /**
     * A scanned terminal code (its sn) binds the terminal to the store sqb_store_id (the account's
     * first store when none is given); the answer is the page of that store's devices.
     */
    public JsonObject translateCode(BackendStore.Account a, BackendServer.Call call) throws BackendServer.ApiError {
        String sn = call.get("content");
        if (sn == null || !sn.matches("[A-Za-z0-9]{6,32}") || !String.valueOf(TERMINAL_BIND).equals(call.get("biz_type"))) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "无法识别的二维码");
        }
        String storeId = call.get("sqb_store_id");
        List<BackendStore.Store> stores = server.store.storesOf(a);
        BackendStore.Store st = storeId == null || storeId.isEmpty() ? stores.get(0) : storeOf(a, storeId);
        for (List<Terminal> list : terminals.values()) {
            for (Terminal t : list) {
                if (t.sn.equals(sn) && !t.storeId.equals(st.id)) {
                    throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "该终端已绑定其他门店");
                }
            }
        }
        List<Terminal> list = terminalsOf(st);
        if (list.stream().noneMatch(t -> t.sn.equals(sn))) {
            list.add(terminal(st, sn, "收银机 " + sn, "pos", "POS终端"));
        }
        JsonObject params = new JsonObject();
        params.addProperty("url", "/page/setting/sound/subset?store_id=" + st.id + "&name=" + encode(st.name) + "&terminal_sn=" + sn);
        JsonObject o = new JsonObject();
        o.addProperty("action", "open");
        o.add("params", params);
        return o;
    }

    public static String encode(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8").replace("+", "%20");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Activates the POS device device_sn: with an activation code, in the code's store; scanned, in
     * the store store_id. It becomes the store's terminal ("T" and the store's id, as the trade API
     * names it).
     */
    public JsonObject bindDevice(BackendServer.Call call) throws BackendServer.ApiError {
        String code = param(call, "activation_code", "activationCode");
        String storeId = code != null ? activationCodes.get(code) : param(call, "store_id", "storeId");
        BackendStore.Store st = storeId == null ? null : server.store.stores.get(storeId);
        String deviceSn = param(call, "device_sn", "deviceSn");
        if (st == null) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "激活码无效，请核对后重新输入");
        }
        if (deviceSn == null || deviceSn.isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "设备号不能为空");
        }
        String sn = "T" + st.id;
        Terminal t = terminalsOf(st).stream().filter(x -> x.sn.equals(sn)).findFirst().orElse(null);
        if (t == null) {
            t = terminal(st, sn, "收银机 " + st.sn, "pos", "POS终端");
            terminalsOf(st).add(t);
        }
        activatedDevices.put(deviceSn, t);
        BackendStore.Merchant m = server.store.merchants.get(st.merchantId);
        JsonObject result = new JsonObject();
        result.addProperty("id", t.id);
        result.addProperty("sn", sn);
        result.addProperty("name", t.name);
        result.addProperty("client_sn", deviceSn);
        result.addProperty("merchant_id", m.id);
        result.addProperty("merchant_sn", m.sn);
        result.addProperty("merchant_name", m.name);
        result.addProperty("store_id", st.id);
        result.addProperty("store_sn", st.sn);
        result.addProperty("store_name", st.name);
        result.addProperty("current_secret", BackendStore.md5("terminal-" + st.id));
        result.addProperty("password", BackendStore.md5("password-" + sn));
        result.addProperty("status", 1);
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("result", result);
        return o;
    }

    /**
     * The store that a scan has assigned to the device device_sn (no store_id while none has);
     * clean_pre_bind drops the assignment.
     */
    public JsonObject preBindInfo(BackendServer.Call call) {
        String deviceSn = param(call, "device_sn", "deviceSn");
        JsonObject o = new JsonObject();
        String storeId = deviceSn == null ? null : preBinds.get(deviceSn);
        if (storeId != null && "true".equals(call.get("clean_pre_bind"))) {
            preBinds.remove(deviceSn);
            return o;
        }
        BackendStore.Store st = storeId == null ? null : server.store.stores.get(storeId);
        if (st != null) {
            o.addProperty("store_id", st.id);
            o.addProperty("store_sn", st.sn);
            o.addProperty("store_name", st.name);
            o.addProperty("merchant_id", st.merchantId);
            o.addProperty("device_name", "收银机 " + st.sn);
        }
        return o;
    }

    // sound2: dialect and personal voice
    /** A voice recorded by a merchant: its name and the url of each sentence (by key). */
    public static class Voice {
        public long id, mtime;
        public String name;
        public final Map<String, String> files = new java.util.LinkedHashMap<>();
    }

    /** Each merchant's recorded voices, oldest first. */
    public final Map<String, List<Voice>> voices = new ConcurrentHashMap<>();
    public final java.util.concurrent.atomic.AtomicLong nextVoiceId = new java.util.concurrent.atomic.AtomicLong(7001);

    /** The dialect packs on offer, each at its own pack url on this server. */
    public JsonArray dialects() {
        String[][] packs = {{"粤语", "Cantonese"}, {"四川话", "Sichuanese"}};
        JsonArray list = new JsonArray();
        for (int i = 0; i < packs.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", 101 + i);
            o.addProperty("name", packs[i][0]);
            o.addProperty("intro", packs[i][1]);
            o.addProperty("priority", packs.length - i);
            o.addProperty("packUrl", server.baseUrl() + "/voicepack/" + (101 + i) + ".zip");
            list.add(o);
        }
        return list;
    }

    /** How long (ms) each sentence may be recorded: a digit 3 s, a longer sentence 5 s. */
    public JsonObject recordTimes() {
        JsonObject o = new JsonObject();
        for (String key : new String[]{"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine"}) {
            o.addProperty(key, "3000");
        }
        return o;
    }

    /** A recording is taken when it names its sentence and carries its audio. */
    public JsonObject checkVoice(BackendServer.Call call) throws BackendServer.ApiError {
        String key = call.get("key"), audio = call.get("base64");
        if (key == null || key.isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "参数有误");
        }
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("result", audio != null && !audio.isEmpty());
        o.addProperty("url", "");
        return o;
    }

    public JsonArray voicesOf(BackendStore.Account a) {
        JsonArray list = new JsonArray();
        for (Voice v : voices.computeIfAbsent(a.merchantId, m -> new CopyOnWriteArrayList<>())) {
            list.add(voiceJson(v));
        }
        return list;
    }

    public Voice voice(BackendStore.Account a, String id) throws BackendServer.ApiError {
        for (Voice v : voices.computeIfAbsent(a.merchantId, m -> new CopyOnWriteArrayList<>())) {
            if (String.valueOf(v.id).equals(id)) {
                return v;
            }
        }
        throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "语音包不存在");
    }

    public JsonObject voiceJson(Voice v) {
        JsonObject o = new JsonObject();
        o.addProperty("voice_id", v.id);
        o.addProperty("package_name", v.name);
        o.addProperty("last_update_time", v.mtime);
        JsonObject files = new JsonObject();
        v.files.forEach(files::addProperty);
        o.add("voice_file", files);
        return o;
    }

    /** Adds a voice (v null) or renames it and adds the sentences sent; at most 20 a merchant. */
    public JsonObject saveVoice(BackendStore.Account a, Voice v, BackendServer.Call call) throws BackendServer.ApiError {
        List<Voice> list = voices.computeIfAbsent(a.merchantId, m -> new CopyOnWriteArrayList<>());
        String name = call.get("package_name");
        if (v == null) {
            if (list.size() >= 20 || name == null || name.trim().isEmpty()) {
                throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, name == null || name.trim().isEmpty() ? "语音包名为空" : "语音包已超过20个");
            }
            v = new Voice();
            v.id = nextVoiceId.getAndIncrement();
            list.add(v);
        }
        if (name != null && !name.trim().isEmpty()) {
            v.name = name.trim();
        }
        if (call.json.has("voice_file") && call.json.get("voice_file").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : call.json.getAsJsonObject("voice_file").entrySet()) {
                v.files.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
            }
        }
        v.mtime = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("voice_id", v.id);
        o.addProperty("last_update_time", v.mtime);
        return o;
    }
}
