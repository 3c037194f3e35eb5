/*
 * Declares how a list is pushed into a ListAdapter, with insert, replace and append variants.
 */
package app.listops;

import list.adapter.ListAdapter;

import java.util.List;

public interface ListOperation<R> {
    void insertAll(ListAdapter<R> adapter, List<R> list);
    void replaceAll(ListAdapter<R> adapter, List<R> list);
    void appendAll(ListAdapter<R> adapter, List<R> list);
}
