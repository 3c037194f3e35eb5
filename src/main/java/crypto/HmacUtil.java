/*
 * Every algorithm-specific method passes a standard JCA name to hmac, which signs the UTF-8 bytes
 * of the data and turns the digest into text with Base64Utils.hex. Failures to find or initialise
 * an algorithm are rethrown as IllegalStateException rather than returned.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import codec.Base64Utils;

/** HMACs of a text with a key (both UTF-8), in lower-case hex. */
public class HmacUtil {
    /**
     * The same name selects the Mac and labels the key. Only GeneralSecurityException is wrapped,
     * so runtime exceptions such as a null data value reach the caller unchanged.
     */
    public static String hmac(String algorithm, String data, String key) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
            return Base64Utils.hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hmacMd5(String data, String key) {
        return hmac("HmacMD5", data, key);
    }

    public static String hmacSha1(String data, String key) {
        return hmac("HmacSHA1", data, key);
    }

    public static String hmacSha224(String data, String key) {
        return hmac("HmacSHA224", data, key);
    }

    /**
     * Produces 32 digest bytes, which is 64 characters in hex.
     */
    public static String hmacSha256(String data, String key) {
        return hmac("HmacSHA256", data, key);
    }

    public static String hmacSha384(String data, String key) {
        return hmac("HmacSHA384", data, key);
    }

    public static String hmacSha512(String data, String key) {
        return hmac("HmacSHA512", data, key);
    }
}
