package com.brisatix.pushservice.pushsdk.http.encrypt.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of request bodies (Content-MD5 header) and of names.
 */
public class MessageDigestUtil {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Base64 of the MD5 of the UTF-8 bytes, as the Content-MD5 header wants it; null for null.
     */
    public static String base64AndMD5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lower-case hex of the MD5 of the UTF-8 bytes.
     */
    public static String md5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
