/*
 * Stores Java-serialized values as one file per key inside a directory. get(dir) returns one
 * shared instance per absolute path, so all callers using a directory share its lock. putObject
 * and getObject do the serialization; the String and JSONObject methods wrap them, and JSON is
 * stored as its text. Failed writes delete the entry and failed reads return null, so callers see
 * either a whole value or nothing.
 */
package storage;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A small disk cache: one file per key in a directory, so values survive a restart. get(context,
 * id) gives the directory of one user under the app's cache dir. Missing or unreadable entries
 * read as null.
 */
public class DataCache {

    /**
     * Keyed by absolute path. get() checks and inserts while holding this map's lock, so two
     * threads cannot create two instances for one directory.
     */
    public static final Map<String, DataCache> instances = new ConcurrentHashMap<>();

    public final File dir;

    public DataCache(File dir) {
        this.dir = dir;
        // Creates the directory and any parents; the boolean result is ignored, so a failed create
        // shows up later as failed writes.
        dir.mkdirs();
    }

    public static DataCache get(File dir) {
        synchronized (instances) {
            DataCache cache = instances.get(dir.getAbsolutePath());
            if (cache == null) {
                cache = new DataCache(dir);
                instances.put(dir.getAbsolutePath(), cache);
            }
            return cache;
        }
    }

    /**
     * The cache of one user (a null id shares the "default" directory).
     */
    public static DataCache get(Context context, String id) {
        return get(new File(new File(context.getCacheDir(), "DataCache"), id == null ? "default" : id));
    }

    public File file(String key) {
        // Key "user/1" becomes "<hashCode>_user_1": characters other than letters, digits, '_',
        // '.' and '-' become '_'. The hash prefix keeps keys that sanitize alike, such as "a/b"
        // and "a:b", in different files unless their hashes also match.
        return new File(dir, String.valueOf(key.hashCode()) + "_" + key.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }

    public synchronized void putObject(String key, Serializable value) {
        try (FileOutputStream fileOut = new FileOutputStream(file(key));
             ObjectOutputStream out = new ObjectOutputStream(fileOut)) {
            out.writeObject(value);
        } catch (IOException e) {
            // Removes a partly written file so getObject does not read a truncated stream.
            file(key).delete();
        }
    }

    public synchronized Object getObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (FileInputStream fileIn = new FileInputStream(f);
             ObjectInputStream in = new ObjectInputStream(fileIn)) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            // A corrupt file or a class that no longer deserializes reads as absent, the same as a
            // missing file.
            return null;
        }
    }

    public void putString(String key, String value) {
        putObject(key, value);
    }

    public String getString(String key) {
        Object value = getObject(key);
        // A value of another type stored under this key reads as null instead of throwing.
        return value instanceof String ? (String) value : null;
    }

    public void putJSONObject(String key, JSONObject value) {
        putObject(key, value.toString());
    }

    public JSONObject getJSONObject(String key) {
        String text = getString(key);
        try {
            return text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Deletes only the direct entries. The directory stays, and subdirectories go only
                // if they are already empty.
                f.delete();
            }
        }
    }
}
