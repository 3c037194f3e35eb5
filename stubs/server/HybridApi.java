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
