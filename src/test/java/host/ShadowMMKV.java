/*
 * Stands in for MMKV's native calls on the Robolectric host by keeping each instance as an
 * in-memory map. The static factory methods turn an id into a long handle through handle(), which
 * creates that handle's map on first use. The per-key encode and decode calls receive the handle
 * and reach the map through store(), while allKeys, removeValuesForKeys and clearAll find it from
 * the real object's nativeHandle field. reset() empties the maps between tests without dropping
 * any handle.
 */
package host;

import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * MMKV's native part (libmmkv.so, built for Android only) for the Robolectric host: each MMKV
 * instance is a map of its id, kept for the test's process; MMKV's own Java code runs on top
 * (registered with robolectric.properties: instrumentedPackages and shadows).
 */
@Implements(value = MMKV.class, isInAndroidSdk = false)
public class ShadowMMKV {
    /**
     * Id to handle; handles are numbered from 1 in order of first request, so the first id gets 1
     * and the second gets 2.
     */
    private static final Map<String, Long> handles = new ConcurrentHashMap<>();
    /**
     * Handle to that instance's key-value map; handle() adds a map for every handle it hands out.
     */
    private static final Map<Long, Map<String, Object>> stores = new ConcurrentHashMap<>();

    @RealObject
    private MMKV realObject;

    /** Empties every instance; the handles stay, as MMKV objects held in static fields keep theirs. */
    @Resetter
    public static void reset() {
        for (Map<String, Object> store : stores.values()) {
            store.clear();
        }
    }

    @Implementation
    protected static String doInitialize(String rootDir, String cacheDir, MMKV.LibLoader loader, MMKVLogLevel logLevel) {
        // Writes the root directory into MMKV's static rootDir field and returns it unchanged;
        // cacheDir, loader and log level are ignored.
        ReflectionHelpers.setStaticField(MMKV.class, "rootDir", rootDir);
        return rootDir;
    }

    @Implementation
    protected static long getDefaultMMKV(int mode, String cryptKey) {
        // The default instance is just the fixed id "mmkv.default", so an instance opened by that
        // id reaches the same map.
        return handle("mmkv.default");
    }

    @Implementation
    protected static long getMMKVWithID(String id, int mode, String cryptKey, String rootPath) {
        // mode, cryptKey and rootPath are ignored, so the same id always yields the same handle
        // and map.
        return handle(id);
    }

    @Implementation
    protected static long getMMKVWithIDAndSize(String id, int size, int mode, String cryptKey) {
        return handle(id);
    }

    @Implementation
    protected static boolean checkProcessMode(long handle) {
        return true;
    }

    /**
     * Synchronized because the lookup, numbering and two puts must happen as one step, or two new
     * ids could both get size() + 1.
     */
    private static synchronized long handle(String id) {
        Long handle = handles.get(id);
        if (handle == null) {
            // With ids "a" and "b" already known, a third id gets handle 3.
            handle = (long) handles.size() + 1;
            handles.put(id, handle);
            stores.put(handle, new ConcurrentHashMap<String, Object>());
        }
        return handle;
    }

    private static Map<String, Object> store(long handle) {
        return stores.get(handle);
    }

    private Map<String, Object> own() {
        return store(ReflectionHelpers.<Long>getField(realObject, "nativeHandle"));
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(long handle, String key, T fallback) {
        Object value = store(handle).get(key);
        // A missing key yields the caller's default. A value written by a different encode method
        // fails with ClassCastException where the caller returns or unboxes it.
        return value == null ? fallback : (T) value;
    }

    private static boolean put(long handle, String key, Object value) {
        // Writing null removes the key, so later decodes return their default; every write reports
        // success.
        if (value == null) {
            store(handle).remove(key);
        } else {
            store(handle).put(key, value);
        }
        return true;
    }

    @Implementation protected boolean encodeBool(long h, String k, boolean v) { return put(h, k, v); }
    @Implementation protected boolean decodeBool(long h, String k, boolean d) { return get(h, k, d); }
    @Implementation protected boolean encodeInt(long h, String k, int v) { return put(h, k, v); }
    @Implementation protected int decodeInt(long h, String k, int d) { return get(h, k, d); }
    @Implementation protected boolean encodeLong(long h, String k, long v) { return put(h, k, v); }
    @Implementation protected long decodeLong(long h, String k, long d) { return get(h, k, d); }
    @Implementation protected boolean encodeFloat(long h, String k, float v) { return put(h, k, v); }
    @Implementation protected float decodeFloat(long h, String k, float d) { return get(h, k, d); }
    @Implementation protected boolean encodeDouble(long h, String k, double v) { return put(h, k, v); }
    @Implementation protected double decodeDouble(long h, String k, double d) { return get(h, k, d); }
    @Implementation protected boolean encodeString(long h, String k, String v) { return put(h, k, v); }
    @Implementation protected String decodeString(long h, String k, String d) { return get(h, k, d); }
    /**
     * The array is cloned on write, so later changes to the caller's array leave the stored value
     * alone.
     */
    @Implementation protected boolean encodeSet(long h, String k, String[] v) { return put(h, k, v == null ? null : v.clone()); }
    @Implementation protected String[] decodeStringSet(long h, String k) { return get(h, k, null); }
    @Implementation protected boolean encodeBytes(long h, String k, byte[] v) { return put(h, k, v == null ? null : v.clone()); }
    @Implementation protected byte[] decodeBytes(long h, String k) { return get(h, k, null); }
    @Implementation protected boolean containsKey(long h, String k) { return store(h).containsKey(k); }
    @Implementation protected long count(long h) { return store(h).size(); }
    @Implementation protected void removeValueForKey(long h, String k) { store(h).remove(k); }

    @Implementation
    protected String[] allKeys() {
        // Keys come back in HashSet order, not insertion order.
        return new HashSet<>(own().keySet()).toArray(new String[0]);
    }

    @Implementation
    protected void removeValuesForKeys(String[] keys) {
        // own() is looked up again for each key; a null keys array throws NullPointerException.
        for (String key : keys) {
            own().remove(key);
        }
    }

    @Implementation
    protected void clearAll() {
        own().clear();
    }
}
