package codec;

import java.nio.charset.StandardCharsets;

/** The UTF-8 bytes of a text in lower-case hex. */
public class HexUtil {
    public static String toHex(String text) {
        return Base64Utils.hex(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String encode(String text) {
        return toHex(text);
    }
}
