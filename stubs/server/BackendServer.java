// Stand-in for the app's backend server (not to be had): a small HTTP server on localhost that
// answers the endpoints the start path calls (password and SMS-code login, account, user and
// store info, configuration, badges, home data and orders, home cards and pop-ups, POS device
// values and templates) from its own BackendStore, in the envelope the
// app parses: {"code": "10000" on success or an error code, "msg": text, "data": answer}.
// Requests come as the app sends them: JSON bodies for @Body, form fields for @FormUrlEncoded,
// the token as a "token" query or form field. Point the app at it with the system property
// rennevel.server=http://127.0.0.1:<port> (see app.config4.EnvConfig).
// Run alone: java -cp <classes>:<gson> server.BackendServer [port]
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the app's JSON API over HTTP from one BackendStore. handle() gives each request to
 * parse(), which gathers query, form and top-level JSON fields into a Call. route() then offers
 * that Call to each Area in list order, and handles the path itself only when every area returns
 * NOT_MINE. Its own calls come in two stages: first those that need no session (logins, auth
 * codes, some config), then the rest, after account() has turned the token into an account. As a
 * result, any later path with an unresolved token fails with TOKEN_INVALID before NOT_FOUND can be
 * given. Every answer, error or not, goes out with HTTP status 200, so callers can tell failure
 * only from the envelope's code.
 */
public class BackendServer {

    /**
     * Codes written into the envelope's code field. They are sent as JSON strings, not numbers.
     */
    public static final String SUCCESS = "10000";
    public static final String WRONG_PASSWORD = "20001";
    public static final String UNKNOWN_CELLPHONE = "20002";
    public static final String WRONG_AUTH_CODE = "20003";
    public static final String BAD_REQUEST = "40000";
    public static final String NOT_FOUND = "40400";
    public static final String TOKEN_INVALID = "900001";

    /**
     * Every Area gets this server in its constructor and reads and writes this one store through
     * it, so all areas share the same data.
     */
    public final BackendStore store;
    /**
     * Stays null until start() runs; stop() checks for that.
     */
    public HttpServer httpServer;

    /**
     * The endpoints of one area of the app (stubs/server/*Api.java), each keeping its own part of
     * the store: route() answers a call of its own, or gives NOT_MINE for another area's path.
     */
    public interface Area {
        /**
         * An ApiError thrown here ends the search. handle() turns it into an error envelope, and
         * no later area or built-in route sees the call.
         */
        JsonElement route(Call call) throws ApiError;
    }

    /**
     * route() compares against this with !=, that is by identity. An area must return this very
     * instance; any other empty JsonObject counts as a real answer and is sent as data.
     */
    public static final JsonElement NOT_MINE = new JsonObject();

    /**
     * Order matters: route() asks the areas in this order and the first real answer wins.
     * handle(), start() and user() also find areas here by type. Arrays.asList gives a fixed-size
     * list.
     */
    public final List<Area> areas;

    public BackendServer(BackendStore store) {
        this.store = store;
        // store is assigned above, before the areas are built, so it is already set on the server
        // each area receives.
        areas = Arrays.asList(new SharedApi(this), new FinanceApi(this), new TradeApi(this), new MerchantApi(this),
                new SoundApi(this), new HybridApi(this), new HomeApi(this), new OrderApi(this));
    }

    /**
     * Listens on 127.0.0.1 at the port (0 picks a free one).
     */
    public BackendServer start(int port) throws IOException {
        // getLoopbackAddress binds the local interface only, so other hosts cannot reach the
        // server. A backlog of 0 lets the system choose its default.
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // The root context takes every path that no more specific context claims. HttpServer picks
        // the context with the longest matching prefix, so a request under /hotpage/ goes to
        // HomeApi even though "/" is registered first.
        httpServer.createContext("/", this::handle);
        // Each extra context is bound to the area instance found in areas, so these page and file
        // handlers bypass handle() and its envelope.
        for (Area area : areas) {
            if (area instanceof HomeApi) {
                httpServer.createContext("/hotpage/", ((HomeApi) area)::servePage);
                for (String influx : new String[]{"/ping", "/query", "/write"}) {
                    httpServer.createContext(influx, ((HomeApi) area)::serveInflux);
                }
            }
            if (area instanceof TradeApi) {
                httpServer.createContext("/accountbook/detail", ((TradeApi) area)::detailPage);
            }
            if (area instanceof SoundApi) {
                httpServer.createContext("/notice/", ((SoundApi) area)::noticePage);
            }
            if (area instanceof HybridApi) {
                httpServer.createContext("/download/", ((HybridApi) area)::serveRelease);
            }
        }
        // Returns at once. No executor is set, so the JDK's default runs the handlers on the
        // server's own thread, one exchange at a time.
        httpServer.start();
        return this;
    }

    /**
     * Reads the bound address, so after start(0) it gives the port the system chose. Called before
     * start(), it throws NullPointerException because httpServer is still null.
     */
    public int getPort() {
        return httpServer.getAddress().getPort();
    }

    /**
     * The value for the rennevel.server property.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /**
     * stop(0) closes the listener without waiting for exchanges in progress. Called before
     * start(), it does nothing.
     */
    public void stop() {
        if (httpServer != null) {
            httpServer.stop(0);
        }
    }

    /**
     * An optional first argument sets the port, otherwise 8080 is used; a non-numeric argument
     * throws NumberFormatException before anything listens.
     */
    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(BackendStore.withDemoData())
                .start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in listening at " + server.baseUrl());
    }

    /** One parsed request: its path without the leading "/", and its fields from query, form or JSON. */
    public static class Call {
        /**
         * method is the HTTP verb as sent. path holds neither the leading slash nor the query: a
         * request to /v6/appUser/logout?token=t gives path v6/appUser/logout.
         */
        public String method, path;
        /**
         * One flat map. Query fields go in first, then form fields or top-level JSON primitives,
         * and a later value replaces an earlier one with the same key. Nested JSON objects and
         * arrays live only in json.
         */
        public final Map<String, String> params = new HashMap<>();
        /**
         * Stays an empty object unless the body starts with '{'. On a form or query call, handlers
         * that read members from it therefore get null.
         */
        public JsonObject json = new JsonObject();
        /** The request body as sent (a multipart upload keeps its parts here). */
        public String body = "";

        /**
         * Gives null for a field the request did not carry, and an empty string for a form field
         * written without '='.
         */
        public String get(String key) {
            return params.get(key);
        }
    }

    public static class ApiError extends Exception {
        public final String code;

        /**
         * code goes to the envelope's code field and the message to msg; the data member is then
         * null.
         */
        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public void handle(HttpExchange exchange) throws IOException {
        for (Area area : areas) {
            // HybridApi sees the raw exchange before parse() reads the body. When objectStore()
            // returns true it has already answered, so no envelope may be written after it.
            if (area instanceof HybridApi && ((HybridApi) area).objectStore(exchange)) {
                return;  // the object store's calls (OSS SDK), answered in the store's own form
            }
        }
        JsonObject envelope = new JsonObject();
        try {
            // Only ApiError and RuntimeException are caught below. An IOException while reading
            // the body leaves handle() without any response being written here.
            Call call = parse(exchange);
            JsonElement data = route(call);
            envelope.addProperty("code", SUCCESS);
            envelope.addProperty("msg", "成功");
            // A route that returns Java null is sent as data: null.
            envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            envelope.addProperty("code", BAD_REQUEST);
            envelope.addProperty("msg", "请求有误: " + e);
            envelope.add("data", JsonNull.INSTANCE);
        }
        // serializeNulls keeps data: null and null members such as pagenationId in the output;
        // without it, Gson drops them.
        byte[] bytes = new GsonBuilder().serializeNulls().create().toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        // The length given is the byte count of the UTF-8 text, not its character count, because
        // the messages hold multi-byte characters.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Query fields are read before the body, so a form or JSON field with the same name overwrites
     * them.
     */
    public static Call parse(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        call.path = path.startsWith("/") ? path.substring(1) : path;
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        String body = readAll(exchange.getRequestBody());
        call.body = body;
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        // An empty body ends parsing here, leaving json as the empty object.
        if (body.isEmpty()) {
            return call;
        }
        // The content type decides only form parsing. Any other body is read as JSON only when its
        // first non-blank character is '{'. A JSON array or plain text body therefore contributes
        // only to body.
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            parseForm(body, call.params);
        } else if (body.trim().startsWith("{")) {
            // A body that starts with '{' but is not valid JSON throws JsonSyntaxException, a
            // RuntimeException, which handle() answers with BAD_REQUEST.
            call.json = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : call.json.entrySet()) {
                // Primitives are stored as text: {"page_size":20,"info":{...}} gives params
                // page_size="20" and leaves info in json only. JSON null is not a primitive, so it
                // is skipped.
                if (e.getValue().isJsonPrimitive()) {
                    call.params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return call;
    }

    /**
     * Splits on '&', then on the first '=' of each pair; a later duplicate key replaces the
     * earlier one. For example a=1&b&c=x%3Dy gives a="1", b="" and c="x=y", and '+' decodes to a
     * space. A malformed escape such as %zz throws IllegalArgumentException.
     */
    public static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    /**
     * Reads in 4096-byte chunks until read returns -1, and decodes the bytes as UTF-8 whatever
     * charset the request declared. The stream is not closed here.
     */
    public static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * Areas are asked first, so an area can claim any path, including paths the switches below
     * also list.
     */
    public JsonElement route(Call call) throws ApiError {
        for (Area area : areas) {
            JsonElement answer = area.route(call);
            if (answer != NOT_MINE) {
                return answer;
            }
        }
        // These calls are answered without any token check.
        switch (call.path) {
            case "v6/appUser/loginWithPassword":
                return loginWithPassword(call);
            case "V2/AuthCode/sendAuthCodeToExistedCellphone":
                // This variant reads the phone from cellphone and answers only result true. It
                // still fails with UNKNOWN_CELLPHONE for a phone the store does not know.
                sendAuthCode(call.get("cellphone"));
                return result(true);
            case "v6/appUser/sendAuthCodeWithRisk":
            case "v6/appUser/sendAuthCodeChooseRisk":
                // Both variants behave alike, reading the phone from identifier and answering with
                // the sendId of the code.
                return authCodeSent(sendAuthCode(call.get("identifier")));
            case "v6/appUser/loginWithAuthCodeV2":
                return loginWithAuthCode(call);
            case "v6/appUser/loginWithAppToken":
                return loginWithAppToken(call);
            case "V2/AppPlaceholder/list":
                return property("app_placeholders", "list");
            case "v5/command/apollo/getProperty":
                // key and type come from the request. A missing or unknown key gives an empty list
                // or map for those two types, and data null for any other type.
                return property(call.get("key"), call.get("type"));
            default:
                break;
        }
        // Every path below needs a token that store.session() resolves to an existing account.
        // Otherwise TOKEN_INVALID is thrown here, even for a path that would end in NOT_FOUND.
        BackendStore.Account account = account(call);
        switch (call.path) {
            case "V2/Account/get":
                return user(account);
            case "v6/appUser/getUserInfo":
                return userInfo(account);
            case "v6/appUser/getLoginInfo":
                // Looks the session up again from the raw token in store.sessions. When that gives
                // null, loginInfo sends a null token and expire_time 0.
                return loginInfo(account, store.sessions.get(call.get("token")));
            case "V2/Merchant/getUserAuthStore":
                return stores(account);
            case "V2/AppPlaceholder/listWithAuth":
                return property("app_placeholders", "list");
            case "v3/customerservice/config":
                return property("customer_service", "map");
            case "v4/badge/v1/getAccountBadge":
                return badges(account, call);
            case "v4/badge/v1/cleanAccountBadge":
                return result(store.cleanBadge(account, call.get("badge_code")));
            case "v4/accountBook/getAccountSum":
                return accountSum(account, call);
            case "v4/tradeAnalysis/getStoresTodayTradeInfoAccountFromKafka":
            case "v4/tradeAnalysis/getStoresTodayTradeInfoAccountFromKafkaV2":
                return todayTrade(account, call);
            case "v4/aop/v1/listTopBoxes":
            case "v4/aop/v1/listAllBoxes":
                // the home page's entry boxes of a field (START-4H): a config property
                return property("boxes_" + call.get("field_code"), "list");
            case "v6/appUser/logout":
                // Because account() runs first, logging out with an unresolved token fails with
                // TOKEN_INVALID rather than answering true.
                store.logout(call.get("token"));
                return result(true);
            case "v4/feedback/checkAppPopout":
                return appPopout(call.get("agreement_version"));
            case "V2/AppUser/drawPersonas":
            case "v6/appUser/versionUpgradeEvent":
                // Both paths are only recorded in the store, with all their params, and answer
                // true.
                store.report(account, call.path, call.params);
                return result(true);
            case "V2/UserSettings/list":
                return property("user_settings", "map");
            case "V2/Bankcard/getBankAccountVerifyStatus":
                // verifyStatus reads the merchant's fields directly, so an account whose merchant
                // is not in the store ends in BAD_REQUEST.
                return verifyStatus(store.merchants.get(account.merchantId));
            case "v4/experiment/getPayload":
                // Looks up the request's app_id in the experiments map; String.valueOf turns a
                // missing app_id into the text "null". No entry gives enabled false, and a present
                // entry must be a primitive that reads as a boolean.
                JsonElement experiment = property("experiments", "map").getAsJsonObject().get(String.valueOf(call.get("app_id")));
                return enabled(experiment != null && experiment.getAsBoolean());
            case "v4/feedback/getPopUpConfig":
                // globalConfig is the whole rating_popup map. pageConfigs is the
                // rating_popup_pages list, filtered by time window only.
                JsonObject rating = wrap("globalConfig", property("rating_popup", "map"));
                rating.add("pageConfigs", listed("rating_popup_pages", call));
                return rating;
            case "v4/aop/v1/getOpenScreenList":
                return wrap("records", listed("open_screens", call));
            case "v4/aop/v1/getPopups4Sqb":
                // Both popups and limits are filtered by the request's field_code as well as the
                // time window.
                JsonObject popups = wrap("popup_list", listed("popups", call, "field_code"));
                popups.add("limit_list", listed("popup_limits", call, "field_code"));
                return popups;
            case "v4/aop/v1/getOperationCardList":
                return wrap("cards", listed("operation_cards", call));
            case "v4/aop/v1/getOperationCardListV2":
                return wrap("cards", listed("operation_cards", call, "location_code"));
            case "v4/aop/v1/getOperationCard":
                // Answers the first card whose field_id equals the request's, or data null when
                // none matches.
                JsonArray card = listed("operation_cards", call, "field_id");
                return card.size() > 0 ? card.get(0) : null;
            case "v4/galaxy/template/getTradeTemplate":
                return property("trade_templates", "map");
            case "v4/device/extend/queryMultiDeviceExtendValue":
                return deviceValues(call);
            case "v4/device/extend/updateDeviceExtendValue":
                // device_info_map is an object, so it is read from the JSON body only; it never
                // reaches params.
                store.setDeviceValues(call.get("device_sn"), call.json.getAsJsonObject("device_info_map"));
                return result(true);
            default:
                break;
        }
        // The rest of the path is the order type: v4/findBizOrders/all lists every pay way, and
        // any other suffix lists only transactions with that exact payWay.
        if (call.path.startsWith("v4/findBizOrders/")) {
            return bizOrders(account, call.path.substring("v4/findBizOrders/".length()), call);
        }
        // Reached only with a valid token, since account() has already run.
        throw new ApiError(NOT_FOUND, "接口不存在: " + call.path);
    }

    public static JsonObject wrap(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    public static JsonObject enabled(boolean value) {
        JsonObject o = new JsonObject();
        o.addProperty("enabled", value);
        return o;
    }

    /** VerifyStatus of the merchant's bank account ("2" verified). */
    public static JsonObject verifyStatus(BackendStore.Merchant m) {
        JsonObject o = new JsonObject();
        o.addProperty("status", m.bankVerifyStatus);
        // cert_status is 1 only when status is the text "2"; a null status gives 0.
        o.addProperty("cert_status", "2".equals(m.bankVerifyStatus) ? 1 : 0);
        return o;
    }

    /**
     * The entries of a config list whose fields equal the request's values of the keys given and
     * whose online_time/offline_time window, where set, holds now.
     */
    public JsonArray listed(String key, Call call, String... match) {
        JsonArray list = new JsonArray();
        // One clock reading for the whole list, so every entry is judged against the same instant.
        long now = System.currentTimeMillis();
        // A missing key gives an empty array. A stored value that is not a list makes
        // getAsJsonArray throw, which ends in BAD_REQUEST.
        for (JsonElement e : property(key, "list").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            // A missing bound leaves that side open, and both bounds are inclusive epoch
            // milliseconds. With online_time 1000 and offline_time 2000, the entry is kept at
            // now=2000 and dropped at 2001.
            boolean keep = (!o.has("online_time") || o.get("online_time").getAsLong() <= now)
                    && (!o.has("offline_time") || o.get("offline_time").getAsLong() >= now);
            for (String m : match) {
                // Each match key must be present in the entry and equal the request's field. A
                // request without that field never matches, because equals(null) is false. With no
                // match keys, only the time window applies.
                keep &= o.has(m) && o.get(m).getAsString().equals(call.get(m));
            }
            if (keep) {
                list.add(o);
            }
        }
        return list;
    }

    /** The device's values of the keys asked for, each as {"extend_value": v}; a default where it has none. */
    public JsonObject deviceValues(Call call) {
        // A key for which store.deviceValue gives null is left out of the answer, not sent as
        // null.
        JsonObject o = new JsonObject();
        // extend_keys must be an array in the JSON body. Without it getAsJsonArray returns null,
        // the loop throws, and handle() answers BAD_REQUEST.
        for (JsonElement key : call.json.getAsJsonArray("extend_keys")) {
            String value = store.deviceValue(call.get("device_sn"), key.getAsString());
            if (value != null) {
                o.add(key.getAsString(), wrapValue(value));
            }
        }
        return o;
    }

    public static JsonObject wrapValue(String value) {
        JsonObject o = new JsonObject();
        o.addProperty("extend_value", value);
        return o;
    }

    /**
     * BizOrderRes: the account's payments of the order type ("all" or a pay way) from start_time
     * to end_time (today by default), newest first, page_size of them older than pagenation_id
     * (the time of the last order of the page before).
     */
    public JsonObject bizOrders(BackendStore.Account a, String type, Call call) {
        // A missing or non-numeric bound falls back: start to the beginning of today, end to now.
        long start = parseLong(call.get("start_time"), BackendStore.startOfToday());
        long end = parseLong(call.get("end_time"), System.currentTimeMillis());
        // Without a cursor every time qualifies; the default page holds 15 orders.
        long before = parseLong(call.get("pagenation_id"), Long.MAX_VALUE);
        int pageSize = (int) parseLong(call.get("page_size"), 15);
        JsonArray results = new JsonArray();
        long last = 0;
        // The loop keeps the order store.transactions returns and does not sort, so the page is
        // newest first only as far as that list is.
        for (BackendStore.Transaction t : store.transactions(a, null, start, end)) {
            // All filters are applied here. An order is kept when it is older than the cursor, the
            // page still has room, and the type is "all" or equals its pay way. After the page
            // fills, the remaining rows are scanned but skipped.
            if (t.ctime < before && results.size() < pageSize && ("all".equals(type) || type.equals(t.payWay))) {
                JsonObject r = new JsonObject();
                // The two known pay ways get a display label; any other pay way is shown as its
                // raw value.
                r.addProperty("label", "wechat".equals(t.payWay) ? "微信" : "alipay".equals(t.payWay) ? "支付宝" : t.payWay);
                r.addProperty("content", store.stores.get(t.storeId).name);
                r.addProperty("payTime", t.ctime);
                // Income net of refunds: an order of 1000 with 300 refunded shows 700 and the
                // refunded status.
                r.addProperty("expectedIncome", t.amount - t.refunded);
                r.addProperty("payStatus", t.refunded > 0 ? "已退款" : "已支付");
                results.add(r);
                // The time of the last order kept becomes the cursor for the next page.
                last = t.ctime;
            }
        }
        JsonObject o = wrap("results", results);
        // Only a full page gives a cursor; a shorter page sends null to mean there is no more.
        // With page_size 15 and the fifteenth order at time 1700, pagenationId is "1700", and the
        // next call returns orders before 1700. When exactly 15 orders remained, that next page
        // comes back empty, with a null cursor.
        o.addProperty("pagenationId", results.size() == pageSize ? String.valueOf(last) : null);
        return o;
    }

    public BackendStore.Account account(Call call) throws ApiError {
        BackendStore.Session session = store.session(call.get("token"));
        // A session whose account is no longer in the store counts as invalid too.
        BackendStore.Account account = session == null ? null : store.accounts.get(session.accountId);
        if (account == null) {
            throw new ApiError(TOKEN_INVALID, "token已失效");
        }
        return account;
    }

    public JsonElement loginWithPassword(Call call) throws ApiError {
        // On success store.login opens a fresh session, and loginInfo reports its token.
        BackendStore.Account a = store.checkPassword(call.get("username"), call.get("password"));
        if (a == null) {
            throw new ApiError(WRONG_PASSWORD, "账号或密码错误");
        }
        return loginInfo(a, store.login(a));
    }

    /**
     * A returning user's stored token gives a new session. The old one stays valid: the app asks
     * for the account with it before it keeps the new one (WelcomeActivity.fetchAccount).
     */
    public JsonElement loginWithAppToken(Call call) throws ApiError {
        String old = call.get("token");
        BackendStore.Session session = store.session(old);
        if (session == null) {
            throw new ApiError(TOKEN_INVALID, "token已失效");
        }
        BackendStore.Account a = store.accounts.get(session.accountId);
        // The old session is left alive; the new one comes from store.login, as in the other two
        // logins.
        return loginInfo(a, store.login(a));
    }

    /** AppPopOut: the agreement is shown again when the store's version differs from the app's. */
    public JsonObject appPopout(String version) {
        JsonObject agreement = property("agreement", "map").getAsJsonObject();
        // alert is true only when the stored agreement has a version that differs from the app's.
        // Stored "3" with app "2" gives true, as does an app that sends no version. No stored
        // version gives false whatever the app sends.
        String latest = agreement.has("version") ? agreement.get("version").getAsString() : null;
        JsonObject o = new JsonObject();
        o.addProperty("alert", latest != null && !latest.equals(version));
        o.addProperty("url", agreement.has("url") ? agreement.get("url").getAsString() : null);
        o.addProperty("lastVersion", latest);
        return o;
    }

    public BackendStore.AuthCode sendAuthCode(String cellphone) throws ApiError {
        // Shared by the plain and the risk variants. store.sendAuthCode gives null for a phone it
        // does not know.
        BackendStore.AuthCode code = store.sendAuthCode(cellphone);
        if (code == null) {
            throw new ApiError(UNKNOWN_CELLPHONE, "该手机号未注册");
        }
        System.out.println("backend stand-in: SMS code for " + cellphone + " is " + code.code);
        // the SMS reaches the phone: the device's inbox is this property (read by tests as the user reads the SMS)
        System.setProperty("rennevel.sms." + cellphone, code.code);
        return code;
    }

    public JsonElement loginWithAuthCode(Call call) throws ApiError {
        // The code is checked against the phone in identifier and the authCode field; a null
        // result covers both a wrong code and one the store no longer accepts.
        BackendStore.Account a = store.checkAuthCode(call.get("identifier"), call.get("authCode"));
        if (a == null) {
            throw new ApiError(WRONG_AUTH_CODE, "验证码错误或已过期");
        }
        return loginInfo(a, store.login(a));
    }

    public static JsonObject authCodeSent(BackendStore.AuthCode code) {
        JsonObject o = new JsonObject();
        // Apart from sendId, every value here is fixed.
        o.addProperty("bizCode", 200);
        o.addProperty("sendId", code.sendId);
        o.addProperty("realSend", true);
        o.addProperty("msg", "验证码已发送");
        return o;
    }

    public static JsonObject result(boolean value) {
        JsonObject o = new JsonObject();
        o.addProperty("result", value);
        return o;
    }

    /**
     * LoginInfo: the token and the merchant users of the account's phone, the one that the session
     * logs in as first (several when the phone is a user of several merchants).
     */
    public JsonObject loginInfo(BackendStore.Account a, BackendStore.Session session) {
        JsonObject token = new JsonObject();
        // A null session, as when getLoginInfo's token is unknown to store.sessions, gives a null
        // token and expire_time 0.
        token.addProperty("token", session == null ? null : session.token);
        token.addProperty("expire_time", session == null ? 0 : session.expiresAt);
        // The TTL is in milliseconds and is sent in seconds; integer division drops any partial
        // second.
        token.addProperty("valid_time", BackendStore.TOKEN_TTL_MS / 1000);
        token.addProperty("status", 1);
        JsonArray users = new JsonArray();
        // The session's own account comes first. After it come other accounts with the same
        // non-null cellphone, in the order of store.accounts.values(). An account with no
        // cellphone lists only itself.
        List<BackendStore.Account> sameUser = new ArrayList<>();
        sameUser.add(a);
        for (BackendStore.Account other : store.accounts.values()) {
            if (other != a && a.cellphone != null && a.cellphone.equals(other.cellphone)) {
                sameUser.add(other);
            }
        }
        for (BackendStore.Account u : sameUser) {
            // Each listed account's merchant must be in the store, or the NullPointerException
            // ends in BAD_REQUEST.
            BackendStore.Merchant m = store.merchants.get(u.merchantId);
            JsonObject user = new JsonObject();
            user.addProperty("merchant_name", m.name);
            user.addProperty("merchant_sn", m.sn);
            user.addProperty("merchant_user_id", u.id);
            user.addProperty("role", u.role);
            user.addProperty("role_name", u.roleName);
            user.addProperty("status", 1);
            user.addProperty("actived", true);
            users.add(user);
        }
        JsonObject o = new JsonObject();
        // The data carries its own code member as well as the envelope's.
        o.addProperty("code", SUCCESS);
        o.addProperty("uc_user_id", a.ucUserId);
        o.add("mchUserTokenInfo", token);
        o.add("loginUserInfos", users);
        return o;
    }

    /** User: the operator (admin), merchant, stores. */
    public JsonObject user(BackendStore.Account a) {
        BackendStore.Merchant m = store.merchants.get(a.merchantId);
        JsonObject merchant = new JsonObject();
        merchant.addProperty("id", m.id);
        merchant.addProperty("sn", m.sn);
        merchant.addProperty("name", m.name);
        merchant.addProperty("withdraw_mode", m.withdrawMode);
        merchant.addProperty("industry_level1", m.industry1);
        merchant.addProperty("industry_level2", m.industry2);
        merchant.addProperty("province", m.province);
        merchant.addProperty("city", m.city);
        merchant.addProperty("district", m.district);
        merchant.addProperty("street_address", m.streetAddress);
        merchant.addProperty("contact_name", m.contactName);
        merchant.addProperty("contact_cellphone", m.contactCellphone);
        merchant.addProperty("contact_email", m.contactEmail);
        // bank_account is built by the FinanceApi instance in areas, which keeps the bank data.
        for (Area area : areas) {
            if (area instanceof FinanceApi) {
                merchant.add("bank_account", ((FinanceApi) area).bankAccount(a));
            }
        }
        JsonObject o = new JsonObject();
        o.add("admin", userInfo(a));
        o.add("merchant", merchant);
        JsonArray stores = stores(a);
        o.add("store_list", stores);
        // store repeats the first entry of store_list and is left out when the account has no
        // stores.
        if (stores.size() > 0) {
            o.add("store", stores.get(0));
        }
        return o;
    }

    /** UserInfo of the operator. */
    public JsonObject userInfo(BackendStore.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("cellphone", a.cellphone);
        o.addProperty("role", a.role);
        o.addProperty("role_name", a.roleName);
        // role_id repeats role, and merchant_user_id and msp_account_id both repeat the account
        // id.
        o.addProperty("role_id", a.role);
        o.addProperty("merchant_id", a.merchantId);
        o.addProperty("merchant_user_id", a.id);
        o.addProperty("msp_account_id", a.id);
        o.addProperty("uc_user_id", a.ucUserId);
        o.addProperty("is_active", "1");
        return o;
    }

    public JsonArray stores(BackendStore.Account a) {
        JsonArray list = new JsonArray();
        for (BackendStore.Store st : store.storesOf(a)) {
            JsonObject o = new JsonObject();
            o.addProperty("id", st.id);
            // id and store_id carry the same value.
            o.addProperty("store_id", st.id);
            o.addProperty("sn", st.sn);
            o.addProperty("name", st.name);
            o.addProperty("merchant_id", st.merchantId);
            list.add(o);
        }
        return list;
    }

    /** AccountBadge list (is_list=1) or map by code. */
    public JsonElement badges(BackendStore.Account a, Call call) {
        JsonArray list = new JsonArray();
        JsonObject map = new JsonObject();
        // Each badge object goes into both the list and the map, and only one of the two is sent,
        // chosen by is_list. Badges sharing a code all stay in the list, but the map keeps only
        // the last.
        for (BackendStore.Badge b : store.badges(a, call.get("badge_id"))) {
            JsonObject o = new JsonObject();
            o.addProperty("code", b.code);
            o.addProperty("name", b.name);
            o.addProperty("content", String.valueOf(b.value));
            JsonArray parents = new JsonArray();
            b.parents.forEach(parents::add);
            o.add("parents", parents);
            JsonObject extra = new JsonObject();
            extra.addProperty("value", b.value);
            o.add("extra", extra);
            list.add(o);
            map.add(b.code, o);
        }
        return "1".equals(call.get("is_list")) ? list : map;
    }

    /** AccountSum over storeIds between startTime and endTime. */
    public JsonObject accountSum(BackendStore.Account a, Call call) {
        // startTime and endTime default to the beginning of today and now. storeIds is handed to
        // the store's filter as the raw text sent.
        long start = parseLong(call.get("startTime"), BackendStore.startOfToday());
        long end = parseLong(call.get("endTime"), System.currentTimeMillis());
        int paid = 0, refunded = 0;
        long paidAmount = 0, refundedAmount = 0;
        // Every transaction counts as paid, and also as refunded when it has any refund;
        // salesAmount is paid minus refunded. Payments of 1000 and 500, with 200 refunded on the
        // second, give paidCount 2, paidAmount 1500, refundedCount 1, refundedAmount 200 and
        // salesAmount 1300.
        for (BackendStore.Transaction t : store.transactions(a, call.get("storeIds"), start, end)) {
            paid++;
            paidAmount += t.amount;
            if (t.refunded > 0) {
                refunded++;
                refundedAmount += t.refunded;
            }
        }
        BackendStore.Merchant m = store.merchants.get(a.merchantId);
        JsonObject o = new JsonObject();
        o.addProperty("paidCount", paid);
        o.addProperty("paidAmount", paidAmount);
        o.addProperty("refundedCount", refunded);
        o.addProperty("refundedAmount", refundedAmount);
        o.addProperty("salesCount", paid);
        o.addProperty("salesAmount", paidAmount - refundedAmount);
        o.addProperty("merchantName", m.name);
        o.addProperty("merchantId", m.id);
        return o;
    }

    /** TodayAccountBookRecords: today's totals and the latest records, pageSize at most. */
    public JsonObject todayTrade(BackendStore.Account a, Call call) {
        // The window is always today up to now; this call takes no time bounds from the request.
        List<BackendStore.Transaction> list = store.transactions(a, call.get("storeIds"),
                BackendStore.startOfToday(), System.currentTimeMillis());
        long before = parseLong(call.get("lastRecordTime"), Long.MAX_VALUE);
        // Without lastRecordTime every record qualifies; a page holds 20 by default.
        int pageSize = (int) parseLong(call.get("pageSize"), 20);
        long amount = 0, refundAmount = 0, latest = 0;
        int refunds = 0;
        JsonArray records = new JsonArray();
        // Totals and latestTime cover every transaction of today. records holds only the page:
        // older than lastRecordTime, and at most pageSize of them.
        for (BackendStore.Transaction t : list) {
            amount += t.amount;
            if (t.refunded > 0) {
                refunds++;
                refundAmount += t.refunded;
            }
            latest = Math.max(latest, t.ctime);
            if (t.ctime < before && records.size() < pageSize) {
                JsonObject r = new JsonObject();
                r.addProperty("ctime", t.ctime);
                r.addProperty("totalFee", t.amount);
                r.addProperty("actualReceiveAmount", t.amount - t.refunded);
                r.addProperty("payWay", t.payWay);
                r.addProperty("storeId", t.storeId);
                r.addProperty("transactionSn", t.id);
                records.add(r);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("display", true);
        // tradeNum counts all of today's transactions, not just the records sent.
        o.addProperty("tradeNum", list.size());
        o.addProperty("tradeAmount", amount);
        o.addProperty("tradeRefundNum", refunds);
        o.addProperty("tradeRefundAmount", refundAmount);
        // stored-value top-ups (储值): the store holds none
        o.addProperty("storeInTotalCount", 0);
        o.addProperty("storeInTotalAmount", 0);
        o.addProperty("latestTime", latest);
        o.add("accountRecords", records);
        return o;
    }

    /** A config property by key; a missing one is an empty list or map as the type asks. */
    public JsonElement property(String key, String type) {
        // A null key gives the type's default without looking in the map.
        Object value = key == null ? null : store.properties.get(key);
        if (value != null) {
            // Gson builds a fresh tree from the stored object on each call, so callers may add
            // members to the result without changing the store.
            return new Gson().toJsonTree(value);
        }
        // Any type other than list or map gives Java null, which handle() sends as data null.
        return "list".equals(type) ? new JsonArray() : "map".equals(type) ? new JsonObject() : null;
    }

    public static long parseLong(String value, long fallback) {
        try {
            // Null or empty text gives the fallback, and so does text that does not parse after
            // trimming. " 20 " gives 20, while "abc" or "   " gives the fallback.
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
