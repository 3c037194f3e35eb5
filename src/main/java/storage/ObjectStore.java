/*
 * Saves and restores one object per key by Java-serializing it to bytes and storing them
 * Base64-encoded as a string in PrefStore's preferences file.
 */
package storage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import android.util.Base64;

/** A serializable object kept under a key in PrefStore's file (Java serialization, Base64). */
public class ObjectStore {

    public static void save(String key, Object value) {
        if (value == null) {
            // Saving null deletes the key, so a later read returns null.
            PrefStore.preferences().edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                // A value that is not Serializable fails this cast; the ClassCastException, like
                // any write error, is rethrown below as IllegalArgumentException.
                out.writeObject((Serializable) value);
            }
            // NO_WRAP keeps the text on one line, and read decodes it with the same flag.
            PrefStore.preferences().edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            throw new IllegalArgumentException("not serializable: " + key, e);
        }
    }

    public static Object read(String key) {
        String text = PrefStore.preferences().getString(key, null);
        if (text == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (Exception e) {
            // Bad Base64, corrupt bytes or an unknown class all read as null.
            return null;
        }
    }
}
