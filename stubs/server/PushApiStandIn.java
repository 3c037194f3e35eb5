// Stand-in for the push server's HTTP API (not to be had), the one the push SDK registers with
// (BrisatixPushHttpApi): device registration (a client id for the device token), channel binding,
// MQTT registration and token refresh (a client id and token to log in to the broker with), and
// the device-info upload. It answers on the backend stand-in's port, under the SDK's paths (/api/,
// /dc/v1/), in the same envelope. attach() adds it to a running BackendServer (the app points the
// SDK there through rennevel.server, see PushManager); start() runs it alone on a port.
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class PushApiStandIn {

    public static final long TOKEN_LIFETIME_MS = TimeUnit.DAYS.toMillis(7);

    /**
     * MQTT token of each registered client id.
     */
    public final Map<String, String> mqttTokens = new ConcurrentHashMap<>();

    public HttpServer httpServer;

    /**
     * Listens alone on 127.0.0.1 at the port (0 picks a free one).
     */
    public static PushApiStandIn start(int port) throws IOException {
        PushApiStandIn api = new PushApiStandIn();
        api.httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        api.httpServer.createContext("/", api::handle);
        api.httpServer.start();
        return api;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + httpServer.getAddress().getPort();
    }

    public void stop() {
        if (httpServer != null) {
            httpServer.stop(0);
        }
    }

    public static PushApiStandIn attach(BackendServer server) {
        PushApiStandIn api = new PushApiStandIn();
        server.httpServer.createContext("/api/", api::handle);
        // only its own dc/v1 call: the device check (dc/v1/deviceIsBindBySn) stays with SoundApi
        server.httpServer.createContext("/dc/v1/updateDeviceExtendValue", api::handle);
        return api;
    }

    public void handle(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        try {
            JsonElement data = route(BackendServer.parse(exchange));
            envelope.addProperty("code", BackendServer.SUCCESS);
            envelope.addProperty("msg", "success");
            envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        } catch (BackendServer.ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
        }
        byte[] bytes = new GsonBuilder().serializeNulls().create().toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public JsonElement route(BackendServer.Call call) throws BackendServer.ApiError {
        switch (call.path) {
            case "api/v2/device/register": {
                // the same device token always gets the same client id
                String token = required(call, "device_token");
                JsonObject data = new JsonObject();
                data.addProperty("client_id", "cid-" + UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8)));
                data.addProperty("current_time", System.currentTimeMillis());
                return data;
            }
            case "api/v2/device/bind": {
                JsonObject data = new JsonObject();
                data.addProperty("client_id", required(call, "client_id"));
                return data;
            }
            case "api/push/registerMqtt":
            case "api/push/refreshToken": {
                String clientId = required(call, "client_id");
                String token = UUID.randomUUID().toString();
                mqttTokens.put(clientId, token);
                long now = System.currentTimeMillis();
                JsonObject data = new JsonObject();
                data.addProperty("client_id", clientId);
                data.addProperty("mqtt_token", token);
                data.addProperty("current_time", now);
                data.addProperty("expire_time", now + TOKEN_LIFETIME_MS);
                return data;
            }
            case "dc/v1/updateDeviceExtendValue":
                required(call, "device_sn");
                return null;
            default:
                throw new BackendServer.ApiError(BackendServer.NOT_FOUND, "no such push api: " + call.path);
        }
    }

    private static String required(BackendServer.Call call, String key) throws BackendServer.ApiError {
        String value = call.get(key);
        if (value == null || value.isEmpty()) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, key + " missing");
        }
        return value;
    }
}
