/*
 * Encodes bytes or UTF-8 text in Base64 with the URL-safe alphabet and no padding or wrapping, and
 * hashes text or a file into lower-case hex through MessageDigest. Every text digest goes through
 * digest, and every digest result through hex.
 */
package codec;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * URL- and file-name-safe Base64 (no padding, no line breaks) and the hex digests (lower case)
 * that the JS bridges offer.
 */
public class Base64Utils {
    /**
     * URL_SAFE uses '-' and '_' in place of '+' and '/', so the output can sit in a URL or a file
     * name.
     */
    public static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, FLAGS);
    }

    public static String encode(String text) {
        return encode(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The masks undo sign extension: byte 0xFF is -1, -1 >> 4 is still -1, and & 0xF gives
            // 15, so the byte prints as "ff"; the high nibble comes first.
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    public static String digest(String algorithm, String text) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name turns into an unchecked exception, so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }

    public static String md5(String text) {
        return digest("MD5", text);
    }

    public static String sha1(String text) {
        return digest("SHA-1", text);
    }

    public static String sha224(String text) {
        return digest("SHA-224", text);
    }

    public static String sha256(String text) {
        return digest("SHA-256", text);
    }

    public static String sha384(String text) {
        return digest("SHA-384", text);
    }

    public static String sha512(String text) {
        return digest("SHA-512", text);
    }

    /** The file's SHA-1 in hex, or null when it cannot be read. */
    public static String getFileSha1(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            // Reading in 8 KB chunks hashes files of any size without loading them whole; a
            // missing file throws an IOException and so also gives null.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            return hex(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
