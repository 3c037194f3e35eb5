/*
 * Map from options to values that acts as a cache key: digest, equality and hash code all come
 * from the map's entries. get falls back to the option's default when no value was put.
 * updateDiskCacheKey walks the entries in map index order and lets each option's updater write its
 * value into the digest.
 */
package app.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {

    /**
     * CachedHashCodeArrayMap keeps its hash code between changes, which helps because Options is
     * hashed as a key.
     */
    public final ArrayMap<Option<?>, Object> map = new CachedHashCodeArrayMap<>();

    public static <T> void updateEntry(
            @NonNull Option<T> key, @NonNull Object value, @NonNull MessageDigest md) {
        // Unchecked cast; put only accepts a value of the option's own type T.
        key.updateDigest((T) value, md);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        for (int i = 0; i < map.size(); i++) {
            updateEntry(map.keyAt(i), map.valueAt(i), messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T> T get(@NonNull Option<T> option) {
        // containsKey is checked rather than get's result, so a stored entry always wins over the
        // default.
        return map.containsKey(option) ? (T) map.get(option) : option.getValue();
    }

    public void putAll(@NonNull Options options) {
        // Entries of the other Options replace any here with the same key name.
        map.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) options.map);
    }

    @NonNull
    public <T> Options put(@NonNull Option<T> option, @NonNull T value) {
        map.put(option, value);
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return map.equals(other.map);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + map + '}';
    }
}
