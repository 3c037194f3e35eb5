/*
 * Named option with a default value and a hook that writes a value into a cache-key digest.
 * Equality rests on the key string alone: equals and hashCode ignore value and updater, so two
 * options with the same name share one slot in an Options map. The key's UTF-8 bytes are computed
 * lazily and cached, then given with a value to the updater by updateDigest. Factories without an
 * explicit updater use a shared one that leaves the digest unchanged, so such options don't affect
 * the cache key.
 */
package app.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

public final class Option<T> {

    /**
     * One instance serves all value types; emptyUpdater casts it, which works because update
     * ignores its arguments.
     */
    public static final CacheKeyUpdater<Object> NO_OP_UPDATER =
            new CacheKeyUpdater<Object>() {
                @Override
                public void update(
                        @NonNull byte[] keyBytes,
                        @NonNull Object value,
                        @NonNull MessageDigest messageDigest) {
                    // Do nothing
                }
            };

    public final String key;
    public final T value;
    public final CacheKeyUpdater<T> updater;

    /**
     * Volatile so the cached array is seen whole by other threads; if two threads both encode,
     * both results hold the same bytes.
     */
    public volatile byte[] encodedKey;

    @NonNull
    public static <T> Option<T> of(
            @NonNull String key, @Nullable T value, @NonNull CacheKeyUpdater<T> updater) {
        return new Option<>(key, value, updater);
    }

    @NonNull
    public static <T> Option<T> ofNullValue(
            @NonNull String key, @NonNull CacheKeyUpdater<T> updater) {
        return new Option<>(key, null, updater);
    }

    @NonNull
    public static <T> CacheKeyUpdater<T> emptyUpdater() {
        // Unchecked cast; with erased generics the same instance serves every T.
        return (CacheKeyUpdater<T>) NO_OP_UPDATER;
    }

    @NonNull
    public static <T> Option<T> keyOnly(@NonNull String key) {
        return new Option<>(
                key,
                /* value= */ null,
                Option.<T>emptyUpdater());
    }

    @NonNull
    public static <T> Option<T> ofValue(@NonNull String key, @NonNull T value) {
        return new Option<>(
                key,
                value,
                Option.<T>emptyUpdater());
    }

    public Option(@NonNull String key, @Nullable T value, @NonNull CacheKeyUpdater<T> updater) {
        // Preconditions throws here for an empty or null key and a null updater, so every Option
        // has both.
        this.key = Preconditions.checkNotEmpty(key);
        this.value = value;
        this.updater = Preconditions.checkNotNull(updater);
    }

    @Nullable
    public T getValue() {
        return value;
    }

    @NonNull
    public final byte[] getKeyBytes() {
        // The encoding is repeatable: key "abc" always yields the three bytes 0x61 0x62 0x63.
        if (encodedKey == null) {
            encodedKey = key.getBytes(Key.CHARSET);
        }
        return encodedKey;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option) o;
            // Values are not compared: an option made by of("a", 1, u) equals keyOnly("a").
            return key.equals(other.key);
        }
        return false;
    }

    public void updateDigest(@NonNull T t, @NonNull MessageDigest messageDigest) {
        // The updater gets the caller's value, not the stored default.
        updater.update(getKeyBytes(), t, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    /**
     * A callback interface for updating cache keys.
     *
     * @param <T> The type of the value of the key that will be passed back.
     */
    public interface CacheKeyUpdater<T> {
        void update(
                @NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest messageDigest);
    }
}
