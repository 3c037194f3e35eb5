/*
 * Presents the given array as a fixed-size list without copying it. get and size read the array
 * directly, so later writes to the array show through the list. Mutating methods keep
 * AbstractList's unsupported-operation behaviour.
 */
package ui.common;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class ArrayWrapperList<T> extends AbstractList<T> implements RandomAccess {
    public final T[] items;

    public ArrayWrapperList(T[] items) {
        this.items = items;
    }

    // Compares by identity, not equals()
    @Override
    public boolean contains(Object item) {
        for (T o : items) {
            if (o == item) {
                return true;
            }
        }
        return false;
    }

    @Override
    public T get(int index) {
        // An out-of-range index throws ArrayIndexOutOfBoundsException from the array access.
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
