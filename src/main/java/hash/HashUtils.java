package hash;

import codec.Base64Utils;

/** Stable names and keys: the MD5 of a text in lower-case hex. */
public class HashUtils {
    public static String hash(String text) {
        return Base64Utils.md5(text == null ? "" : text);
    }

    public static String md5(String text) {
        return hash(text);
    }
}
