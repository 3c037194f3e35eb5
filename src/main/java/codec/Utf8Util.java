package codec;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** A text percent-encoded as UTF-8, as URLs carry it. */
public class Utf8Util {
    public static String toUtf8(String text) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, "UTF-8");
    }

    public static String encode(String text) throws UnsupportedEncodingException {
        return toUtf8(text);
    }
}
