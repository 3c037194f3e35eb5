// Part of the backend stand-in (BackendServer): the endpoints of the app's launch, login, home and customer service,
// and a stand-in for the InfluxDB server that the start's perf reporter (app.perf.InfluxReporter) writes to.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class HomeApi implements BackendServer.Area {

    public static final String EMPTY_FEEDBACK = "20100";
    public static final String UNKNOWN_QR_CODE = "20101";

    /** A login of an account waiting on its master terminal: 0 waiting, 1 confirmed, 2 refused. */
    public static class Authorization {
        public String qrCode, accountId, deviceFingerprint;
        public int status;
    }

    /** Feedback kept per account: content, images, phone, when it was sent, and the service's replies. */
    public static class Feedback {
        public String accountId, content, phone;
        public List<String> images = new ArrayList<>();
        public long createTime;
        public final List<Reply> replies = new ArrayList<>();
    }

    public static class Reply {
        public String title, content, responder;
        public long time;
    }

    public final BackendServer server;
    public final Map<String, Authorization> authorizations = new ConcurrentHashMap<>();
    public final List<Feedback> feedbacks = new CopyOnWriteArrayList<>();
    /** The service agreements that each sign object (a user's uc id) signs: sn -> name, path of its page, version. */
    public final Map<String, String[]> agreements = new java.util.LinkedHashMap<>();
    /** The agreements signed by each sign object: uc id -> sn -> the version signed. */
    public final Map<String, Map<String, String>> signedAgreements = new ConcurrentHashMap<>();
    /** Fingerprint login: the cipher that a device saved when the account enabled it -> the account id. */
    public final Map<String, String> loginCiphers = new ConcurrentHashMap<>();
    /** The third parties' one-time auth codes (their OAuth servers): code -> "type:openid" of the user who authorized. */
    public final Map<String, String> thirdPartyCodes = new ConcurrentHashMap<>();
    /** Third-party accounts bound for login: "type:openid" -> the account id. */
    public final Map<String, String> thirdPartyBindings = new ConcurrentHashMap<>();
    /** The carrier's one-tap login tokens (its gateway): token -> the SIM's number, until used. */
    public final Map<String, String> carrierTokens = new ConcurrentHashMap<>();
    /** Accounts whose logins on another device wait on their master terminal: account id -> its device fingerprint, name. */
    public final Map<String, String[]> masterTerminals = new ConcurrentHashMap<>();
    /** Hot pages (newer Weex pages than the app's own): hot id -> name, page path, version. */
    public final Map<String, String[]> hotPages = new ConcurrentHashMap<>();
    /** InfluxDB's databases: name -> the points written, each {measurement, tags, fields, time (ns)}. */
    public final Map<String, List<JsonObject>> influxDatabases = new ConcurrentHashMap<>();

    public HomeApi(BackendServer server) {
        this.server = server;
        // the entry boxes of the home page that "all boxes" lists (BoxInfo), each opening its route
        // for the holders of its permission code (TradeApi's permissions: the first for everyone,
        // the second for owners and managers only)
        List<Map<String, Object>> boxes = new ArrayList<>();
        boxes.add(box("b1", "Feedback", "/page/feedback/editor", 1, "LTY54LQWCN"));
        boxes.add(box("b2", "My feedback", "/page/feedback/history", 2, "LTY54LQWCN"));
        boxes.add(box("b3", "Business report", "/page/report", 3, "52VDNPPHRH"));
        server.store.properties.putIfAbsent("boxes_non_super_admin_homepage", boxes);
        // customer service (v3/customerservice/config): the app's chat list, where the service desk answers
        server.store.properties.putIfAbsent("customer_service", java.util.Collections.singletonMap("link", "/app/page/chatlist"));
        // an earlier complaint of the demo owner that the customer service has answered
        Feedback earlier = new Feedback();
        earlier.accountId = "u1";
        earlier.content = "The daily summary arrives after midnight";
        earlier.phone = "13800000001";
        earlier.createTime = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L;
        Reply reply = new Reply();
        reply.title = "Customer service";
        reply.content = "Thanks, the summary is now sent at 23:30.";
        reply.responder = "Service desk";
        reply.time = earlier.createTime + 24 * 3600 * 1000L;
        earlier.replies.add(reply);
        feedbacks.add(earlier);
        hotPages.put("HP-MINE", new String[]{"Mine", "mine/index", "3"});
        agreements.put("AG-SERVICE", new String[]{"Merchant service agreement", "/h5/agreement/service", "2.0"});
    }

    public static Map<String, Object> box(String id, String name, String url, int priority, String authorityCode) {
        Map<String, Object> box = new java.util.LinkedHashMap<>();
        box.put("app_authority_code", authorityCode);
        box.put("app_authority_enable", 1);
        box.put("id", id);
        box.put("name", name);
        box.put("url", url);
        box.put("priority", priority);
        return box;
    }

    @Override
    public JsonElement route(BackendServer.Call call) throws BackendServer.ApiError {
        if ("v5/command/apollo/getProperty".equals(call.path) && "app-weex-upgrade".equals(call.get("key"))) {
            return hotPageList();
        }
        switch (call.path) {
            case "v6/appUser/loginWithPassword":
                return loginOnOtherDevice(call);
            case "v5/loginDevice/getAuthQrCode":
                return authQrCode(call);
            case "v5/loginDevice/getAuthStatus":
                return authStatus(call.get("qr_code"));
            case "v5/loginDevice/answerAuth":
                return answerAuth(call);
            case "v4/feedback/saveFeedBack":
                return saveFeedback(call);
            case "v4/feedback/getFeedBack":
                return feedbackList(call);
            case "v4/agreement/web/isSignAgreementTypeForApp":
                return agreementStates(call.get("signObjId"));
            case "v4/agreement/web/signAgreement":
                return signAgreements(call);
            case "v6/appUser/loginCipher":
                return loginCipher(call);
            case "v6/appUser/loginWithCipher":
                return loginWithCipher(call);
            case "oauth/thirdparty/authorize":
                return thirdPartyAuthorize(call.get("type"));
            case "v6/appUser/loginByThirdParty":
                return loginByThirdParty(call);
            case "v6/appUser/addThirdParty":
                return addThirdParty(call);
            case "v6/appUser/bindThirdParty":
                return bindThirdParty(call);
            case "v6/appUser/closeThirdParty":
                return closeThirdParty(call);
            case "carrier/v1/token":
                return carrierToken(call.get("msisdn"));
            case "v6/appUser/loginWithSub":
                return loginWithSub(call.get("subToken"));
            case "v6/appUser/changeLoginUser":
                return changeLoginUser(call);
            default:
                return BackendServer.NOT_MINE;
        }
    }

    /**
     * The session's phone goes on as another of its merchant users (the choice after a login with
     * several merchants); a user of another phone is refused.
     */
    public JsonObject changeLoginUser(BackendServer.Call call) throws BackendServer.ApiError {
        BackendStore.Account a = server.account(call);
        BackendStore.Account chosen = server.store.accounts.get(String.valueOf(call.get("merchantUserId")));
        if (chosen == null || !chosen.cellphone.equals(a.cellphone)) {
            throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "用户不存在");
        }
        server.store.session(call.get("token")).accountId = chosen.id;
        return BackendServer.result(true);
    }

    /**
     * The right password of an account with a master terminal, on another device (uc_device), waits
     * for that terminal (20034 with the login's QR code); any other login is the server's own.
     */
    public JsonElement loginOnOtherDevice(BackendServer.Call call) {
        BackendStore.Account a = server.store.checkPassword(call.get("username"), call.get("password"));
        String[] master = a == null ? null : masterTerminals.get(a.id);
        JsonObject device = call.json.has("uc_device") ? call.json.getAsJsonObject("uc_device") : new JsonObject();
        String fingerprint = device.has("device_fingerprint") ? device.get("device_fingerprint").getAsString() : null;
        if (master == null || master[0].equals(fingerprint)) {
            return BackendServer.NOT_MINE;
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", "20034");
        o.addProperty("msg", "请在主设备上确认登录");
        o.addProperty("qrCode", authorization(a, fingerprint).qrCode);
        JsonObject info = new JsonObject();
        info.addProperty("device_name", master[1]);
        o.add("masterDeviceInfo", info);
        return o;
    }

    public Authorization authorization(BackendStore.Account a, String deviceFingerprint) {
        Authorization auth = new Authorization();
        auth.qrCode = "auth-" + UUID.randomUUID();
        auth.accountId = a.id;
        auth.deviceFingerprint = deviceFingerprint;
        authorizations.put(auth.qrCode, auth);
        return auth;
    }

    /** A new login of the account on this device waits for the account's master terminal. */
    public JsonObject authQrCode(BackendServer.Call call) throws BackendServer.ApiError {
        BackendStore.Account a = server.store.accountByCellphone(call.get("username"));
        if (a == null) {
            throw new BackendServer.ApiError(BackendServer.UNKNOWN_CELLPHONE, "该手机号未注册");
        }
        Authorization auth = authorization(a, call.get("device_fingerprint"));
        JsonObject o = new JsonObject();
        o.addProperty("qr_code", auth.qrCode);
        o.addProperty("status", String.valueOf(auth.status));
        return o;
    }

    /** The login of a confirmed code (a new session), else its state. */
    public JsonObject authStatus(String qrCode) throws BackendServer.ApiError {
        Authorization auth = qrCode == null ? null : authorizations.get(qrCode);
        if (auth == null) {
            throw new BackendServer.ApiError(UNKNOWN_QR_CODE, "二维码已失效");
        }
        if (auth.status == 1) {
            authorizations.remove(qrCode);
            BackendStore.Account a = server.store.accounts.get(auth.accountId);
            return server.loginInfo(a, server.store.login(a));
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", auth.status);
        o.addProperty("qrCode", auth.qrCode);
        return o;
    }

    /** The master terminal, signed in to the same account, confirms (agree=true) or refuses the code's login. */
    public JsonObject answerAuth(BackendServer.Call call) throws BackendServer.ApiError {
        BackendStore.Account a = server.account(call);
        Authorization auth = authorizations.get(String.valueOf(call.get("qr_code")));
        if (auth == null || !auth.accountId.equals(a.id)) {
            throw new BackendServer.ApiError(UNKNOWN_QR_CODE, "二维码已失效");
        }
        auth.status = Boolean.parseBoolean(call.get("agree")) ? 1 : 2;
        return BackendServer.result(true);
    }

    public JsonObject saveFeedback(BackendServer.Call call) throws BackendServer.ApiError {
        BackendStore.Account a = server.account(call);
        String content = call.get("content") == null ? "" : call.get("content").trim();
        if (content.isEmpty()) {
            throw new BackendServer.ApiError(EMPTY_FEEDBACK, "请填写反馈内容");
        }
        Feedback f = new Feedback();
        f.accountId = a.id;
        f.content = content;
        f.phone = call.get("phone");
        String images = call.get("images");
        if (images != null) {
            for (String url : images.split(",")) {
                if (!url.trim().isEmpty()) {
                    f.images.add(url.trim());
                }
            }
        }
        f.createTime = System.currentTimeMillis();
        feedbacks.add(0, f);
        return BackendServer.result(true);
    }

    /** The account's feedback, newest first, page (from 1) of page_size. */
    public JsonObject feedbackList(BackendServer.Call call) throws BackendServer.ApiError {
        BackendStore.Account a = server.account(call);
        int page = (int) Math.max(1, BackendServer.parseLong(call.get("page"), 1));
        int pageSize = (int) Math.max(1, BackendServer.parseLong(call.get("page_size"), 10));
        List<Feedback> mine = new ArrayList<>();
        for (Feedback f : feedbacks) {
            if (f.accountId.equals(a.id)) {
                mine.add(f);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(mine.size(), page * pageSize); i++) {
            Feedback f = mine.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("create_time", f.createTime);
            o.addProperty("status", f.replies.isEmpty() ? 0 : 1);
            o.addProperty("content", f.content);
            o.addProperty("phone", f.phone);
            JsonArray images = new JsonArray();
            f.images.forEach(images::add);
            o.add("images", images);
            JsonArray replies = new JsonArray();
            for (Reply r : f.replies) {
                JsonObject ro = new JsonObject();
                ro.addProperty("title", r.title);
                ro.addProperty("content", r.content);
                ro.addProperty("reply_time", r.time);
                ro.addProperty("responder_name", r.responder);
                replies.add(ro);
            }
            o.add("reply_content", replies);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", mine.size());
        o.add("feedbacks", list);
        return o;
    }

    /** A new fingerprint-login cipher for the signed-in account (the device keeps it). */
    public JsonObject loginCipher(BackendServer.Call call) throws BackendServer.ApiError {
        BackendStore.Account a = server.account(call);
        String cipher = "fp-" + UUID.randomUUID();
        loginCiphers.put(cipher, a.id);
        JsonObject o = new JsonObject();
        o.addProperty("result", cipher);
        return o;
    }

    /** Signs in the account of a known cipher; an unknown one is refused as the program expects (20030). */
    public JsonObject loginWithCipher(BackendServer.Call call) throws BackendServer.ApiError {
        String accountId = call.get("cipher") == null ? null : loginCiphers.get(call.get("cipher"));
        BackendStore.Account a = accountId == null ? null : server.store.accounts.get(accountId);
        if (a == null) {
            throw new BackendServer.ApiError("20030", "您的账号或密码发生变更，请用密码登录");
        }
        return server.loginInfo(a, server.store.login(a));
    }

    /** Each agreement for the sign object: signed (the version it signed) or waiting (the current version to sign). */
    public JsonArray agreementStates(String signObjId) {
        Map<String, String> signed = signObjId == null ? new java.util.HashMap<>() : signedAgreements.getOrDefault(signObjId, new java.util.HashMap<>());
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String[]> e : agreements.entrySet()) {
            String[] a = e.getValue();
            JsonObject dto = new JsonObject();
            dto.addProperty("sn", e.getKey());
            dto.addProperty("name", a[0]);
            dto.addProperty("url", server.baseUrl() + a[1]);
            dto.addProperty("sign_obj_type", "uc_user");
            JsonObject state = new JsonObject();
            if (a[2].equals(signed.get(e.getKey()))) {
                dto.addProperty("version", a[2]);
                state.add("signed", dto);
            } else {
                dto.addProperty("version", a[2]);
                dto.addProperty("force_upgrade", false);
                JsonObject extra = new JsonObject();
                extra.addProperty("alone", true);
                dto.add("extra", extra);
                state.add("waitUpdate", dto);
            }
            list.add(state);
        }
        return list;
    }

    /** Signs the current version of each listed agreement for its sign object; an unknown agreement is refused. */
    public JsonObject signAgreements(BackendServer.Call call) throws BackendServer.ApiError {
        server.account(call);
        JsonArray sign = call.json.has("sign") ? call.json.getAsJsonArray("sign") : new JsonArray();
        for (JsonElement item : sign) {
            JsonObject o = item.getAsJsonObject();
            String sn = o.has("agreementSn") ? o.get("agreementSn").getAsString() : null;
            String[] a = sn == null ? null : agreements.get(sn);
            if (a == null || !o.has("signObjId")) {
                throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "协议不存在");
            }
            signedAgreements.computeIfAbsent(o.get("signObjId").getAsString(), k -> new ConcurrentHashMap<>()).put(sn, a[2]);
        }
        return new JsonObject();
    }

    /** The third party's OAuth server: a one-time code for its user on the device (one user per third party). */
    public JsonObject thirdPartyAuthorize(String type) {
        String code = "tp-" + UUID.randomUUID();
        thirdPartyCodes.put(code, type + ":" + ("2".equals(type) ? "alipay-user-1" : "wechat-user-1"));
        JsonObject o = new JsonObject();
        o.addProperty("auth_code", code);
        return o;
    }

    /** The third-party user ("type:openid") of a code, which is used up. */
    public String thirdPartyUser(String code) throws BackendServer.ApiError {
        String user = code == null ? null : thirdPartyCodes.remove(code);
        if (user == null) {
            throw new BackendServer.ApiError(BackendServer.WRONG_AUTH_CODE, "授权已失效，请重新授权");
        }
        return user;
    }

    /** Signs in the account bound to the third-party user; an unbound one is told so (20038) with the user's info. */
    public JsonObject loginByThirdParty(BackendServer.Call call) throws BackendServer.ApiError {
        String user = thirdPartyUser(call.get("auth_code"));
        String accountId = thirdPartyBindings.get(user);
        if (accountId == null) {
            JsonObject o = new JsonObject();
            o.addProperty("code", "20038");
            o.addProperty("msg", "该账号未绑定");
            o.add("thirdPartyInfo", thirdPartyInfo(user));
            return o;
        }
        BackendStore.Account a = server.store.accounts.get(accountId);
        return server.loginInfo(a, server.store.login(a));
    }

    public static JsonObject thirdPartyInfo(String user) {
        JsonObject info = new JsonObject();
        info.addProperty("identifier", user.substring(user.indexOf(':') + 1));
        info.addProperty("type", Integer.parseInt(user.substring(0, user.indexOf(':'))));
        info.addProperty("nickname", user.substring(user.indexOf(':') + 1));
        return info;
    }

    /** The signed-in account binds the third-party user who authorized (settings); one account per user. */
    public JsonObject addThirdParty(BackendServer.Call call) throws BackendServer.ApiError {
        BackendStore.Account a = server.account(call);
        String user = thirdPartyUser(call.get("auth_code"));
        String bound = thirdPartyBindings.putIfAbsent(user, a.id);
        if (bound != null && !bound.equals(a.id)) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "该第三方账号已绑定其他账号");
        }
        return thirdPartyInfo(user);
    }

    /** The login screen's bind: the account's SMS code binds the third-party user of the info, then signs in. */
    public JsonObject bindThirdParty(BackendServer.Call call) throws BackendServer.ApiError {
        BackendStore.Account a = server.store.checkAuthCode(call.get("identifier"), call.get("auth_code"));
        if (a == null) {
            throw new BackendServer.ApiError(BackendServer.WRONG_AUTH_CODE, "验证码错误或已过期");
        }
        JsonObject info = call.json.getAsJsonObject("thrid_party_info");
        thirdPartyBindings.put(info.get("type").getAsString() + ":" + info.get("identifier").getAsString(), a.id);
        return server.loginInfo(a, server.store.login(a));
    }

    /** Unbinds the account's third-party user of the type, after its SMS code was checked (valid_id). */
    public JsonObject closeThirdParty(BackendServer.Call call) throws BackendServer.ApiError {
        BackendStore.Account a = server.account(call);
        String validId = call.get("valid_id");
        boolean proven = false;
        for (BackendServer.Area area : server.areas) {
            if (area instanceof MerchantApi && validId != null) {
                proven = a.cellphone.equals(((MerchantApi) area).validIds.remove(validId));
            }
        }
        if (!proven) {
            throw new BackendServer.ApiError(BackendServer.WRONG_AUTH_CODE, "验证已失效，请重新获取验证码");
        }
        boolean removed = thirdPartyBindings.entrySet().removeIf(e -> e.getValue().equals(a.id) && e.getKey().startsWith(call.get("type") + ":"));
        return BackendServer.result(removed);
    }

    /** The carrier's gateway: a one-time token for the SIM's number. */
    public JsonObject carrierToken(String msisdn) throws BackendServer.ApiError {
        if (msisdn == null || msisdn.isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "no SIM number");
        }
        String token = "sub-" + UUID.randomUUID();
        carrierTokens.put(token, msisdn);
        JsonObject o = new JsonObject();
        o.addProperty("token", token);
        return o;
    }

    /** One-tap login: the account of the number that the carrier's token stands for; a used or unknown token is told so (20037). */
    public JsonObject loginWithSub(String token) throws BackendServer.ApiError {
        String phone = token == null ? null : carrierTokens.remove(token);
        if (phone == null) {
            JsonObject o = new JsonObject();
            o.addProperty("code", "20037");
            o.addProperty("msg", "一键登录获取手机号失败");
            return o;
        }
        BackendStore.Account a = server.store.accountByCellphone(phone);
        if (a == null) {
            throw new BackendServer.ApiError(BackendServer.UNKNOWN_CELLPHONE, "该手机号未注册");
        }
        return server.loginInfo(a, server.store.login(a));
    }

    /** HotPageData of each hot page: its package is fetched from hotpage/<hot id>. */
    public JsonArray hotPageList() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String[]> e : hotPages.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("hotId", e.getKey());
            o.addProperty("name", e.getValue()[0]);
            o.addProperty("path", e.getValue()[1]);
            o.addProperty("version", e.getValue()[2]);
            o.addProperty("appVersion", "1.0.0");
            o.addProperty("url", server.baseUrl() + "/hotpage/" + e.getKey());
            list.add(o);
        }
        return list;
    }

    /** The package of a hot page (a Weex bundle naming its page and version) as a file; 404 for an unknown one. */
    public void servePage(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        String[] page = hotPages.get(exchange.getRequestURI().getPath().substring("/hotpage/".length()));
        byte[] bytes = page == null ? new byte[0] : ("// version:" + page[2] + "\n// { \"framework\": \"Vue\" }\n"
                + "new Vue({ el: '#root', render: function (h) { return h('text', '" + page[0] + " (" + page[1] + ")') } })\n")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/javascript; charset=UTF-8");
        exchange.sendResponseHeaders(page == null ? 404 : 200, page == null ? -1 : bytes.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * InfluxDB's HTTP API as influxdb-java calls it: GET /ping, POST /query (form field q, here
     * CREATE DATABASE) and POST /write?db=&precision= with line protocol, answered as InfluxDB does.
     */
    public void serveInflux(com.sun.net.httpserver.HttpExchange exchange) throws java.io.IOException {
        Map<String, String> params = new java.util.HashMap<>();
        BackendServer.parseForm(exchange.getRequestURI().getRawQuery(), params);
        String body = BackendServer.readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        int status = 204;
        String answer = null;
        if (path.equals("/query")) {
            BackendServer.parseForm(body, params);
            java.util.regex.Matcher create = java.util.regex.Pattern.compile("(?i)CREATE DATABASE \"?([^\";]+)\"?")
                    .matcher(params.getOrDefault("q", "").trim());
            status = create.matches() ? 200 : 400;
            if (create.matches()) {
                influxDatabases.putIfAbsent(create.group(1), new CopyOnWriteArrayList<>());
            }
            answer = create.matches() ? "{\"results\":[{\"statement_id\":0}]}" : "{\"error\":\"error parsing query: " + params.get("q") + "\"}";
        } else if (path.equals("/write")) {
            List<JsonObject> points = influxDatabases.get(params.getOrDefault("db", ""));
            long unit = "s".equals(params.get("precision")) ? 1000000000L : "ms".equals(params.get("precision")) ? 1000000L
                    : "u".equals(params.get("precision")) ? 1000L : 1L;
            try {
                for (String line : points == null ? new String[0] : body.split("\n")) {
                    if (!line.trim().isEmpty()) {
                        points.add(influxPoint(line.trim(), unit));
                    }
                }
            } catch (RuntimeException e) {
                status = 400;
                answer = "{\"error\":\"unable to parse: " + e.getMessage() + "\"}";
            }
            if (points == null) {
                status = 404;
                answer = "{\"error\":\"database not found: \\\"" + params.getOrDefault("db", "") + "\\\"\"}";
            }
        }
        byte[] bytes = answer == null ? new byte[0] : answer.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("X-Influxdb-Version", "1.8-stand-in");
        exchange.sendResponseHeaders(status, answer == null ? -1 : bytes.length);
        try (java.io.OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One line of line protocol: measurement[,tag=value...] field=value[,field=value...] [timestamp]. */
    public static JsonObject influxPoint(String line, long unit) {
        List<String> parts = influxSplit(line, ' ');
        List<String> key = influxSplit(parts.get(0), ',');
        JsonObject point = new JsonObject(), tags = new JsonObject(), fields = new JsonObject();
        point.addProperty("measurement", key.get(0).replaceAll("\\\\(.)", "$1"));
        for (String tag : key.subList(1, key.size())) {
            List<String> pair = influxSplit(tag, '=');
            tags.addProperty(pair.get(0).replaceAll("\\\\(.)", "$1"), pair.get(1).replaceAll("\\\\(.)", "$1"));
        }
        for (String field : influxSplit(parts.get(1), ',')) {
            List<String> pair = influxSplit(field, '=');
            String name = pair.get(0).replaceAll("\\\\(.)", "$1"), value = pair.get(1);
            if (value.startsWith("\"")) {
                fields.addProperty(name, value.substring(1, value.length() - 1).replaceAll("\\\\(.)", "$1"));
            } else if (value.matches("-?\\d+i")) {
                fields.addProperty(name, Long.parseLong(value.substring(0, value.length() - 1)));
            } else if (value.matches("(?i)t|true|f|false")) {
                fields.addProperty(name, value.toLowerCase().startsWith("t"));
            } else {
                fields.addProperty(name, Double.parseDouble(value));
            }
        }
        point.add("tags", tags);
        point.add("fields", fields);
        point.addProperty("time", parts.size() > 2 ? Long.parseLong(parts.get(2)) * unit : System.currentTimeMillis() * 1000000L);
        return point;
    }

    /** Splits at each separator that is neither escaped by a backslash nor inside a quoted string value. */
    public static List<String> influxSplit(String text, char separator) {
        List<String> parts = new ArrayList<>();
        StringBuilder part = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\' && i + 1 < text.length()) {
                part.append(c).append(text.charAt(++i));
                continue;
            }
            quoted ^= c == '"';
            if (c == separator && !quoted) {
                parts.add(part.toString());
                part.setLength(0);
            } else {
                part.append(c);
            }
        }
        parts.add(part.toString());
        return parts;
    }
}
