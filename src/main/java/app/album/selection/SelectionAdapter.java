/*
 * Forwards selection events to a ListAdapter so the displayed list follows the selection.
 * Additions and single removals go straight to the adapter. Bulk removal walks a parallel list of
 * Boolean flags, one per adapter position.
 */
package app.album.selection;

import java.util.Collections;
import java.util.List;

import list.adapter.ListAdapter;
import selection.SelectionListener;

/**
 * An adapter as a {@link SelectionListener}
 */
public class SelectionAdapter<T> implements SelectionListener<T> {

    public final ListAdapter<T> adapter;

    public SelectionAdapter(ListAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdded(List<T> list) {
        adapter.addAll(list);
    }

    @Override
    public void onRemoved(T object) {
        adapter.remove(object);
    }

    @Override
    public void onRemoveSelected(List<Boolean> selected) {
        int removeCount = 0;
        // Walks from the end so that removing index i does not shift the flags still to be
        // visited; e.g. flags [T,F,T] remove item 2, then item 0.
        for (int i = selected.size() - 1; i >= 0; i--) {
            if (selected.get(i)) {
                removeCount++;
                adapter.removeItem(i);
            }
        }
        if (removeCount > 0) {
            // Drops every TRUE flag so the flag list shrinks to match the adapter; this only
            // happens when at least one item was removed.
            selected.removeAll(Collections.singleton(Boolean.TRUE));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelectionChanged(List<Boolean> oldSelected, List<Boolean> newSelected) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRemovedAt(int position) {
        adapter.removeItem(position);
    }

    public ListAdapter<T> getAdapter() {
        return adapter;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }
}
