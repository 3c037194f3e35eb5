// Part of the backend stand-in (BackendServer): the endpoints of the app's hybrid, media, router and open API,
// and a small stand-in for the object store (Aliyun OSS) that the OSS SDK uploads to when EnvConfig points it here.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;
import java.util.TreeMap;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HybridApi implements BackendServer.Area {

    public final BackendServer server;

    /** The latest release that the version check offers, and the lowest version that may stay without updating. */
    public String latestVersion = "6.9.0";
    public String minimumVersion = "1.0.0";
    /** The release files that the version check offered, served at /download/rennevel-<version>.apk: version to the file. */
    public final Map<String, byte[]> releases = new ConcurrentHashMap<>();

    /** The third-party apps that may sign their users in through the open API: app id to channel. */
    public final Map<String, String> openApps = new ConcurrentHashMap<>();

    /** The object store's objects: "bucket/key" to the bytes put there. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** The object store's temporary credentials that were handed out: access key id to {secret, security token, bucket}. */
    public final Map<String, String[]> ossCredentials = new ConcurrentHashMap<>();

    /** The videos that the short-video service (VOD) handed an upload for: video id to its record. */
    public final Map<String, Video> videos = new ConcurrentHashMap<>();

    /** A video of the VOD service: the app's fields and where its upload goes in the object store. */
    public static class Video {
        public String id, app, title, fileName, coverURL, objectKey;
        public long created;
    }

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
            case "v3/oss/getOSSToken":
                // a page's upload credential (the H5 image module's sGetOSSInfo, through OSSRepository)
                return com.google.gson.JsonParser.parseString(issueOssToken("rennevel-pages"));
            case "video/createUploadVideo":
                return createUploadVideo(call);
            case "video/updateVideoInfo":
                return updateVideoInfo(call);
            case "video/getVideoPlayAuth":
                return videoPlayAuth(call);
            case "video/getPlayInfo":
                return playInfo(call);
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
        data.addProperty("sha1", digest("SHA-1", release(latestVersion)));
        data.addProperty("available", compareVersions(latestVersion, client) > 0);
        data.addProperty("force", compareVersions(minimumVersion, client) > 0);
        com.google.gson.JsonArray body = new com.google.gson.JsonArray();
        body.add("Version " + latestVersion);
        data.add("body", body);
        return data;
    }

    /**
     * The release file of a version, made once: an archive (as an apk is) holding the release's
     * version, so each version's file and SHA-1 differ.
     */
    public byte[] release(String version) {
        return releases.computeIfAbsent(version, v -> {
            java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(file)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("assets/version.txt"));
                zip.write(("rennevel " + v + "\n").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                // a release's code is some hundred kilobytes, which a download takes in several parts
                byte[] code = new byte[512 * 1024];
                new java.util.Random(v.hashCode()).nextBytes(code);
                zip.putNextEntry(new java.util.zip.ZipEntry("classes.dex"));
                zip.write(code);
                zip.closeEntry();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return file.toByteArray();
        });
    }

    /** GET /download/rennevel-<version>.apk: a release file that the version check offered, or 404. */
    public void serveRelease(HttpExchange exchange) throws IOException {
        java.util.regex.Matcher name = java.util.regex.Pattern.compile("/download/rennevel-(.+)\\.apk").matcher(exchange.getRequestURI().getPath());
        byte[] file = name.matches() ? releases.get(name.group(1)) : null;
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        // a byte-range request (the downloader's trial asks bytes=0-0) gets that part, and the length in Content-Range
        String range = exchange.getRequestHeaders().getFirst("Range");
        java.util.regex.Matcher part = file == null || range == null ? null
                : java.util.regex.Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range);
        boolean ranged = part != null && part.matches();
        int from = 0;
        int to = file == null ? -1 : file.length - 1;
        if (ranged) {
            from = Integer.parseInt(part.group(1));
            to = part.group(2).isEmpty() ? to : Math.min(to, Integer.parseInt(part.group(2)));
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        }
        exchange.sendResponseHeaders(file == null ? 404 : ranged ? 206 : 200,
                file == null ? -1 : to - from + 1);
        try (OutputStream out = exchange.getResponseBody()) {
            if (file != null) {
                out.write(file, from, to - from + 1);
            }
        }
    }

    /**
     * A new video of the app's short-video service (the camera's VOD upload): its id, and as VOD gives
     * them, the upload address (Base64 JSON: the object store's Endpoint, Bucket and FileName) and the
     * upload auth (Base64 JSON: a credential of the object store for that bucket). The app, title and
     * file name are required.
     */
    public JsonElement createUploadVideo(BackendServer.Call call) throws BackendServer.ApiError {
        Video video = new Video();
        video.app = call.get("app");
        video.title = call.get("title");
        video.fileName = call.get("fileName");
        video.coverURL = call.get("coverURL");
        if (isEmpty(video.app) || isEmpty(video.title) || isEmpty(video.fileName)) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "缺少视频名称或标题");
        }
        video.id = UUID.randomUUID().toString().replace("-", "");
        video.objectKey = "sv/" + video.id + "/" + video.fileName + ".mp4";
        video.created = System.currentTimeMillis();
        videos.put(video.id, video);
        JsonObject address = new JsonObject();
        address.addProperty("Endpoint", server.baseUrl());
        address.addProperty("Bucket", VOD_BUCKET);
        address.addProperty("FileName", video.objectKey);
        JsonObject token = com.google.gson.JsonParser.parseString(issueOssToken(VOD_BUCKET)).getAsJsonObject();
        JsonObject auth = new JsonObject();
        auth.addProperty("AccessKeyId", token.get("access_key_id").getAsString());
        auth.addProperty("AccessKeySecret", token.get("access_key_secret").getAsString());
        auth.addProperty("SecurityToken", token.get("security_token").getAsString());
        auth.addProperty("Expiration", token.get("expiration").getAsString());
        JsonObject data = new JsonObject();
        data.addProperty("requestId", UUID.randomUUID().toString());
        data.addProperty("videoId", video.id);
        data.addProperty("uploadAddress", base64(address.toString()));
        data.addProperty("uploadAuth", base64(auth.toString()));
        return data;
    }

    public static final String VOD_BUCKET = "rennevel-vod";

    /** A video of the request's videoId, or the service's refusal. */
    public Video video(BackendServer.Call call) throws BackendServer.ApiError {
        Video video = call.get("videoId") == null ? null : videos.get(call.get("videoId"));
        if (video == null) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "视频不存在");
        }
        return video;
    }

    /** The video's title, file name and cover, as far as the request gives them. */
    public JsonElement updateVideoInfo(BackendServer.Call call) throws BackendServer.ApiError {
        Video video = video(call);
        video.title = isEmpty(call.get("title")) ? video.title : call.get("title");
        video.fileName = isEmpty(call.get("fileName")) ? video.fileName : call.get("fileName");
        video.coverURL = isEmpty(call.get("coverURL")) ? video.coverURL : call.get("coverURL");
        JsonObject data = new JsonObject();
        data.addProperty("requestId", UUID.randomUUID().toString());
        return data;
    }

    /** The play credential of an uploaded video: its id and the time it runs out, signed. */
    public JsonElement videoPlayAuth(BackendServer.Call call) throws BackendServer.ApiError {
        Video video = uploaded(video(call));
        long timeout = isEmpty(call.get("authInfoTimeout")) ? 100 : Long.parseLong(call.get("authInfoTimeout"));
        long until = System.currentTimeMillis() / 1000 + timeout;
        JsonObject data = new JsonObject();
        data.addProperty("requestId", UUID.randomUUID().toString());
        data.addProperty("playAuth", base64(video.id + ":" + until + ":" + sha256(video.id + ":" + until)));
        return data;
    }

    /** The video's base and its one stream: the uploaded object, its size and address. */
    public JsonElement playInfo(BackendServer.Call call) throws BackendServer.ApiError {
        Video video = uploaded(video(call));
        JsonObject base = new JsonObject();
        base.addProperty("videoId", video.id);
        base.addProperty("title", video.title);
        base.addProperty("coverURL", video.coverURL);
        base.addProperty("creationTime", java.time.Instant.ofEpochMilli(video.created).toString());
        base.addProperty("mediaType", "video");
        base.addProperty("status", "Normal");
        JsonObject play = new JsonObject();
        play.addProperty("playURL", server.baseUrl() + "/" + VOD_BUCKET + "/" + video.objectKey);
        play.addProperty("size", objects.get(VOD_BUCKET + "/" + video.objectKey).length);
        play.addProperty("format", "mp4");
        play.addProperty("status", "Normal");
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        list.add(play);
        JsonObject data = new JsonObject();
        data.addProperty("requestId", UUID.randomUUID().toString());
        data.add("videoBase", base);
        data.add("playInfoList", list);
        return data;
    }

    /** The video, once its file is in the object store; before that the service has nothing to play. */
    public Video uploaded(Video video) throws BackendServer.ApiError {
        if (!objects.containsKey(VOD_BUCKET + "/" + video.objectKey)) {
            throw new BackendServer.ApiError(BackendServer.BAD_REQUEST, "视频上传中");
        }
        return video;
    }

    static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A temporary credential of the object store, as the app's backend hands one to a page for an
     * upload into the bucket (OSSInfo's token: access_key_id, access_key_secret, security_token, expiration).
     */
    public String issueOssToken(String bucket) {
        String[] credential = {UUID.randomUUID().toString(), UUID.randomUUID().toString(), bucket};
        String accessKeyId = "STS." + UUID.randomUUID().toString().replace("-", "");
        ossCredentials.put(accessKeyId, credential);
        JsonObject token = new JsonObject();
        token.addProperty("access_key_id", accessKeyId);
        token.addProperty("access_key_secret", credential[0]);
        token.addProperty("security_token", credential[1]);
        token.addProperty("expiration", java.time.Instant.now().plusSeconds(3600).toString());
        return token.toString();
    }

    /**
     * The OSS SDK's object calls (path-style for an IP endpoint: /bucket/key, signed "OSS id:signature"
     * over the method, Content-MD5, Content-Type, Date, the x-oss- headers and the resource): PUT keeps
     * the object, GET gives it back. A call that a handed-out credential did not sign is refused as
     * OSS refuses it. False for every other call of the app.
     */
    public boolean objectStore(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ")) {
            return false;
        }
        // the SDK sends an IP endpoint's calls as //key: the bucket is the one that the credential is for
        String target = exchange.getRequestURI().toString();
        int query = target.indexOf('?');
        String key = java.net.URLDecoder.decode((query < 0 ? target : target.substring(0, query)).replaceFirst("^/+", ""), "UTF-8");
        String process = exchange.getRequestURI().getQuery();
        int colon = auth.lastIndexOf(':');
        String[] credential = ossCredentials.get(auth.substring(4, colon));
        String bucket = credential == null ? "" : credential[2];
        String signed = "/" + bucket + "/" + key + (process != null && process.startsWith("x-oss-process=") ? "?" + process : "");
        StringBuilder text = new StringBuilder(exchange.getRequestMethod()).append('\n');
        for (String header : new String[]{"Content-MD5", "Content-Type", "Date"}) {
            String value = exchange.getRequestHeaders().getFirst(header);
            text.append(value == null ? "" : value).append('\n');
        }
        TreeMap<String, String> ossHeaders = new TreeMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> {
            if (name.toLowerCase().startsWith("x-oss-")) {
                ossHeaders.put(name.toLowerCase(), values.get(0).trim());
            }
        });
        ossHeaders.forEach((name, value) -> text.append(name).append(':').append(value).append('\n'));
        text.append(signed);
        key = bucket + "/" + key;
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        if (credential == null || !credential[1].equals(exchange.getRequestHeaders().getFirst("x-oss-security-token"))
                || !auth.substring(colon + 1).equals(hmacSha1(credential[0], text.toString()))) {
            reply(exchange, 403, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>SignatureDoesNotMatch</Code>"
                    + "<Message>The request signature we calculated does not match the signature you provided.</Message>"
                    + "<RequestId>" + UUID.randomUUID() + "</RequestId></Error>").getBytes(StandardCharsets.UTF_8));
        } else if ("PUT".equals(exchange.getRequestMethod())) {
            objects.put(key, body.toByteArray());
            exchange.getResponseHeaders().set("ETag", "\"" + md5(body.toByteArray()) + "\"");
            reply(exchange, 200, new byte[0]);
        } else if (objects.containsKey(key)) {
            reply(exchange, 200, objects.get(key));
        } else {
            reply(exchange, 404, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code>"
                    + "<Message>The specified key does not exist.</Message></Error>").getBytes(StandardCharsets.UTF_8));
        }
        return true;
    }

    static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        if (status != 200) {
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String hmacSha1(String secret, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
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
        return digest("SHA-256", text.getBytes(StandardCharsets.UTF_8));
    }

    /** The digest of bytes by the given algorithm ("SHA-1", "SHA-256"), in lower-case hex. */
    static String digest(String algorithm, byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
