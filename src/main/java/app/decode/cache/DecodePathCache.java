/*
 * Thread-safe cache from a data/resource/transcode class triple to a Glide LoadPath that can also
 * remember that no path exists. put stores the EMPTY_RESULT sentinel in place of null, so a caller
 * can tell "known to have no path" (get returns the sentinel, isEmptyResult is true) from "never
 * stored" (get returns null). Lookup keys come from one pooled MultiClassKey via acquireKey and go
 * back to the pool after each get, while stored keys are always new objects, so the pooled key
 * never becomes a map key.
 */
package app.decode.cache;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public class DecodePathCache {

    /**
     * Shared sentinel over Object classes with a single decode path and no decoders; put maps a
     * null path to it and isEmptyResult compares against it.
     */
    public static final LoadPath<?, ?, ?> EMPTY_RESULT =
            new LoadPath(
                    Object.class,
                    Object.class,
                    Object.class,
                    Collections.singletonList(new DecodePath(
                            Object.class,
                            Object.class,
                            Object.class,
                            Collections.emptyList(),
                            new UnitTranscoder<>(),
                            null)),
                    null);
    public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> keyRef = new AtomicReference();

    public boolean isEmptyResult(@Nullable LoadPath<?, ?, ?> result) {
        // A null argument gives false, since equals on this non-null sentinel with null is false.
        return EMPTY_RESULT.equals(result);
    }

    @Nullable
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(
            Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        MultiClassKey key = acquireKey(dataClass, resourceClass, transcodeClass);

        LoadPath<?, ?, ?> result;
        synchronized (cache) {
            result = cache.get(key);
        }
        keyRef.set(key);
        // Unchecked cast: the entry was stored under the same class triple, though the sentinel
        // comes back typed as the caller's generics.
        return (LoadPath<Data, TResource, Transcode>) result;
    }

    public final MultiClassKey acquireKey(
            Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
        // Claims the pooled key; when another thread already holds it, a fresh empty key is built,
        // and either way it is filled just below.
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey();
        }

        key.set(dataClass, resourceClass, transcodeClass);
        return key;
    }

    public void put(
            Class<?> dataClass,
            Class<?> resourceClass,
            Class<?> transcodeClass,
            @Nullable LoadPath<?, ?, ?> result) {
        synchronized (cache) {
            // A new key is built so the pooled one, mutated by later lookups, never ends up inside
            // the map.
            cache.put(new MultiClassKey(dataClass, resourceClass, transcodeClass), result != null ? result : EMPTY_RESULT);
        }
    }

}
