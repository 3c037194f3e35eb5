/*
 * Default ListOperation that maps both insert and replace to adapter.replaceAll and maps append to
 * adapter.addAll.
 */
package app.listops;

import list.adapter.ListAdapter;

import java.util.List;

public class ListOperationAdapter<R> implements ListOperation<R> {
    @Override
    public void insertAll(ListAdapter<R> adapter, List<R> list) {
        // Replaces the adapter's contents, the same as replaceAll below.
        adapter.replaceAll(list);
    }

    @Override
    public void replaceAll(ListAdapter<R> adapter, List<R> list) {
        adapter.replaceAll(list);
    }

    @Override
    public void appendAll(ListAdapter<R> adapter, List<R> list) {
        adapter.addAll(list);
    }
}
