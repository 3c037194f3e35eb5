package animation2;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

import com.airbnb.lottie.LottieComposition;

/**
 * LRU cache of {@link LottieComposition}s by cache key; its size can be changed with {@link #resize(int)}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LottieCompositionCache {

    /**
     * Process-wide shared instance. The constructor is public only for tests.
     */
    public static final LottieCompositionCache instance = new LottieCompositionCache();

    /**
     * Holds at most 20 compositions until resize is called. Each entry counts as one, and the
     * least recently used entry is evicted first.
     */
    public final LruCache<String, LottieComposition> cache = new LruCache<String, LottieComposition>(20);

    @VisibleForTesting
    public LottieCompositionCache() {
    }

    public static LottieCompositionCache getInstance() {
        return instance;
    }

    public void clear() {
        cache.evictAll();
    }

    @Nullable
    public LottieComposition get(@Nullable String cacheKey) {
        //noinspection ConstantConditions LruCache doesn't support null keys.
        if (cacheKey == null) {
            return null;
        }
        return cache.get(cacheKey);
    }

    public void put(@Nullable String cacheKey, LottieComposition composition) {
        //noinspection ConstantConditions LruCache doesn't support null keys.
        if (cacheKey == null) {
            return;
        }
        cache.put(cacheKey, composition);
    }

    /**
     * Shrinking below the current count evicts the least recently used entries at once.
     */
    public void resize(int size) {
        cache.resize(size);
    }

}
