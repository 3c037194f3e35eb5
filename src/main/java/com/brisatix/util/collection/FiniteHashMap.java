/*
 * A LinkedHashMap that drops its first-inserted entry whenever a put pushes the size above
 * maxSize, e.g. a third key with maxSize 2.
 */
package com.brisatix.util.collection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 容量有限的 LinkedHashMap，超过 maxSize 时移除最早的条目。
 */

public class FiniteHashMap<K, V> extends LinkedHashMap<K, V> {
    private int maxSize;

    public FiniteHashMap(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean removeEldestEntry(Map.Entry eldest) {
        return size() > maxSize;
    }
}
