// Part of the backend stand-in (BackendServer): the endpoints of the app's hybrid, media, router and open API (issue 19).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HybridApi implements BackendServer.Area {

    public final BackendServer server;

    /** The latest release that the version check offers, and the lowest version that may stay without updating. */
    public String latestVersion = "6.9.0";
    public String minimumVersion = "1.0.0";

    /** The third-party apps that may sign their users in through the open API: app id to channel. */
    public final Map<String, String> openApps = new ConcurrentHashMap<>();

    public HybridApi(BackendServer server) {
        this.server = server;
        openApps.put("demo-game", "demo");
    }

    @Override
    public JsonElement route(BackendServer.Call call) throws BackendServer.ApiError {
        switch (call.path) {
            case "v5/sqbOpen/app/getUserInfo":
                return openUserInfo(call);
            case "V2/Settings/latest":
                return latestVersion(call);
            default:
                return BackendServer.NOT_MINE;
        }
    }

    /**
     * The signed-in user as a third-party app sees it: the user's id signed for the app named in
     * the request's auth, at this time.
     */
    public JsonElement openUserInfo(BackendServer.Call call) throws BackendServer.ApiError {
        BackendStore.Account account = server.account(call);
        JsonObject auth = call.json.has("auth") && call.json.get("auth").isJsonObject() ? call.json.getAsJsonObject("auth") : new JsonObject();
        String appId = auth.has("app_id") ? auth.get("app_id").getAsString() : null;
        String channel = appId == null ? null : openApps.get(appId);
        if (channel == null) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "应用未授权");
        }
        long time = System.currentTimeMillis() / 1000;
        JsonObject data = new JsonObject();
        data.addProperty("uid", account.ucUserId);
        data.addProperty("channel", channel);
        data.addProperty("client", 2);
        data.addProperty("time", time);
        data.addProperty("audit", "super_admin".equals(account.role) ? 1 : 0);
        data.addProperty("sign", sha256(appId + ":" + account.ucUserId + ":" + time));
        return data;
    }

    /**
     * The latest release for the app's client_version: available when it is newer than the app's,
     * forced when the app is below the minimum version.
     */
    public JsonElement latestVersion(BackendServer.Call call) {
        String client = call.get("client_version");
        JsonObject data = new JsonObject();
        data.addProperty("version", latestVersion);
        data.addProperty("url", server.baseUrl() + "/download/rennevel-" + latestVersion + ".apk");
        data.addProperty("sha1", sha256(latestVersion).substring(0, 40));
        data.addProperty("available", compareVersions(latestVersion, client) > 0);
        data.addProperty("force", compareVersions(minimumVersion, client) > 0);
        com.google.gson.JsonArray body = new com.google.gson.JsonArray();
        body.add("Version " + latestVersion);
        data.add("body", body);
        return data;
    }

    /** Compares dotted versions part by part ("6.10" is after "6.9"); a missing version counts as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a == null || a.isEmpty() ? new String[]{"0"} : a.split("\\.");
        String[] y = b == null || b.isEmpty() ? new String[]{"0"} : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
