/*
 * Helpers that treat a null collection or map as empty, plus containsAll and toArray forms that
 * accept null input.
 */
package collections;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public class CollectionUtils2 {

    /**
     * Gives the same result as isEmpty for a collection, but takes the raw Collection type.
     */
    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    /**
     * Alias of isEmpty for maps.
     */
    public static boolean isMapEmpty(Map<?, ?> map) {
        return isEmpty(map);
    }

    /** Whether container holds every element of items; null counts as empty. */
    public static boolean containsAll(Collection<?> container, Collection<?> items) {
        if (isEmpty(items)) {
            return true;
        }
        return container != null && container.containsAll(items);
    }

    /** The elements as an array of the given component type; null gives an empty array. */
    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(Collection<? extends T> collection, Class<T> type) {
        // The array is sized to the collection so toArray can fill it in place; for example, a
        // list of 3 Strings with String.class yields a String[3].
        T[] array = (T[]) Array.newInstance(type, collection == null ? 0 : collection.size());
        return collection == null ? array : collection.toArray(array);
    }
}
