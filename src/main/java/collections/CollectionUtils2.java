package collections;

import java.util.Collection;

public class CollectionUtils2 {

    /**
     * Treats null the same as an empty collection, so callers need no separate null check.
     */
    public static boolean isNullOrEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

}
