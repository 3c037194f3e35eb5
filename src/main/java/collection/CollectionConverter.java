package collection;

import java.lang.reflect.Array;
import java.util.Collection;

/** A collection's elements as an array of the given element type. */
public class CollectionConverter {

    @SuppressWarnings("unchecked")
    public static <T> T[] toArray(Collection<? extends T> items, Class<T> type) {
        return items.toArray((T[]) Array.newInstance(type, items.size()));
    }
}
