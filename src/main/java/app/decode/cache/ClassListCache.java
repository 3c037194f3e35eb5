/*
 * Thread-safe cache from a triple of classes (data, resource, transcode) to a list of classes,
 * keyed by Glide's MultiClassKey. Lookups borrow one pooled key from an AtomicReference instead of
 * allocating per call, while put always builds a fresh key, because a key held inside the map must
 * never be mutated afterwards. Every map access synchronizes on the map itself.
 */
package app.decode.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public class ClassListCache {

    public final AtomicReference<MultiClassKey> keyRef = new AtomicReference<>();
    public final ArrayMap<MultiClassKey, List<Class<?>>> cache = new ArrayMap<>();

    @Nullable
    public List<Class<?>> get(
            @NonNull Class<?> dataClass,
            @NonNull Class<?> resourceClass,
            @NonNull Class<?> transcodeClass) {
        // Taking the pooled key out means no other thread can mutate it during this lookup; if
        // another thread holds it, a new key is made instead.
        MultiClassKey key = keyRef.getAndSet(null);
        if (key == null) {
            key = new MultiClassKey(dataClass, resourceClass, transcodeClass);
        } else {
            key.set(dataClass, resourceClass, transcodeClass);
        }
        List<Class<?>> cached;
        synchronized (cache) {
            cached = cache.get(key);
        }
        // Returns the key to the pool for the next call; it is only used to look up, never stored
        // in the map.
        keyRef.set(key);
        return cached;
    }

    public void put(
            @NonNull Class<?> dataClass,
            @NonNull Class<?> resourceClass,
            @NonNull Class<?> transcodeClass,
            @NonNull List<Class<?>> registeredResourceClasses) {
        synchronized (cache) {
            cache.put(
                    new MultiClassKey(dataClass, resourceClass, transcodeClass), registeredResourceClasses);
        }
    }

    public void clear() {
        synchronized (cache) {
            cache.clear();
        }
    }
}
