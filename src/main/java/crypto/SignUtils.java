/*
 * Signs a gateway request with HmacSHA256: sign builds the text to sign with buildStringToSign,
 * keys the Mac with the secret and returns the Base64 result for the X-Ca-Signature header.
 * buildStringToSign asks isSignedHeader which headers to include. It also writes the
 * X-Ca-Signature-Headers entry back into the caller's headers map, so that map must be writable.
 * Because both signature headers are never signed, signing the same map a second time gives the
 * same text.
 */
package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Gateway request signature: HmacSHA256 with the client secret over
 * METHOD\nAccept\nContent-MD5\nContent-Type\nDate\n, then each signed header as "name:value\n"
 * (the X-Ca-* headers other than the signature ones, and those with a prefix in
 * signHeaderPrefixList), sorted by name, then the path with the query and body params sorted by
 * name ("k=v" joined by "&", "k" alone for an empty value). The result is Base64.
 */
public class SignUtils {

    /**
     * Name of the header that carries the result; it is kept out of the signed headers.
     */
    public static final String SIGNATURE = "X-Ca-Signature";
    /**
     * Written by buildStringToSign; it lists the signed header names so the receiver can rebuild
     * the same text.
     */
    public static final String SIGNATURE_HEADERS = "X-Ca-Signature-Headers";

    public static String sign(String secret, String method, String path, Map<String, String> headers,
                              Map<String, String> querys, Map<String, String> bodys,
                              List<String> signHeaderPrefixList) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String text = buildStringToSign(method, path, headers, querys, bodys, signHeaderPrefixList);
            // NO_WRAP keeps the Base64 on one line so it can be used as a header value.
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure is rethrown unchecked, including the NullPointerException from a null
            // secret.
            throw new IllegalStateException(e);
        }
    }

    public static String buildStringToSign(String method, String path, Map<String, String> headers,
                                           Map<String, String> querys, Map<String, String> bodys,
                                           List<String> signHeaderPrefixList) {
        // The method is upper-cased, so "get" and "GET" sign the same.
        StringBuilder sb = new StringBuilder(method.toUpperCase()).append('\n');
        for (String name : new String[]{"Accept", "Content-MD5", "Content-Type", "Date"}) {
            // A missing header still adds its newline, so the first five lines always have a fixed
            // shape: a GET with only Accept "application/json" gives
            // "GET\napplication/json\n\n\n\n".
            String value = headers == null ? null : headers.get(name);
            if (value != null) {
                sb.append(value);
            }
            sb.append('\n');
        }
        // TreeMap sorts names by case-sensitive String order, so "X-Ca-Key" comes before
        // "X-Ca-Nonce".
        TreeMap<String, String> signed = new TreeMap<>();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (isSignedHeader(e.getKey(), signHeaderPrefixList)) {
                    signed.put(e.getKey(), e.getValue());
                }
            }
        }
        for (Map.Entry<String, String> e : signed.entrySet()) {
            sb.append(e.getKey()).append(':').append(e.getValue() == null ? "" : e.getValue()).append('\n');
        }
        if (headers != null) {
            // Names are joined by commas in the same sorted order as the lines above; with no
            // signed headers the value is "".
            headers.put(SIGNATURE_HEADERS, String.join(",", signed.keySet()));
        }
        sb.append(path);
        TreeMap<String, String> params = new TreeMap<>();
        if (querys != null) {
            params.putAll(querys);
        }
        if (bodys != null) {
            // A body parameter replaces a query parameter with the same name.
            params.putAll(bodys);
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(e.getKey());
            // A null or empty value adds only the key, so {b="", a="1"} gives "a=1&b".
            if (e.getValue() != null && !e.getValue().isEmpty()) {
                query.append('=').append(e.getValue());
            }
        }
        // With no parameters no '?' is added, and the path stands alone.
        if (query.length() > 0) {
            sb.append('?').append(query);
        }
        return sb.toString();
    }

    public static boolean isSignedHeader(String name, List<String> prefixes) {
        // Matching is case-sensitive, so "x-ca-key" is signed only if a prefix in the list matches
        // it.
        if (name == null || SIGNATURE.equals(name) || SIGNATURE_HEADERS.equals(name)) {
            return false;
        }
        if (name.startsWith("X-Ca-")) {
            return true;
        }
        if (prefixes != null) {
            for (String prefix : prefixes) {
                if (name.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }
}
