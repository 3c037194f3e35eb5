package httputil;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * Helpers of the API request signature (SignInterceptor).
 */
public class HttpUtils {

    /**
     * The body as UTF-8 text; "" for no body or one that cannot be written.
     */
    public static String bodyToString(RequestBody body) {
        if (body == null) {
            return "";
        }
        try {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * The name in the part's Content-Disposition header (form-data; name="x"), or "" without one.
     */
    public static String getPartName(MultipartBody.Part part) {
        Headers headers = part.headers();
        String disposition = headers == null ? null : headers.get("Content-Disposition");
        if (disposition == null) {
            return "";
        }
        int start = disposition.indexOf("name=\"");
        if (start < 0) {
            return "";
        }
        start += 6;
        int end = disposition.indexOf('"', start);
        return end < 0 ? disposition.substring(start) : disposition.substring(start, end);
    }

    /**
     * MD5 (lower-case hex) of the params sorted by name as "k=v" joined by "&"; params with an
     * empty name or a null value are left out.
     */
    public static String createSignature(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey() == null || e.getKey().isEmpty() || e.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
