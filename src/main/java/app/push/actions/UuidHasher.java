package app.push.actions;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * A stable UUID for a text: the same device details always give the same id.
 */
public class UuidHasher {

    public static UUID hash(String text) {
        return UUID.nameUUIDFromBytes(text.getBytes(Charset.forName("UTF-8")));
    }
}
