package binder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds one kind of row of a multi-type list: the adapter creates one per row type and item and
 * hands it the row's view holder and data on each bind.
 */
public abstract class RecyclerViewHolder<T extends RecyclerView.Adapter, V extends RecyclerView.ViewHolder, K> {

    public final T adapter;

    public RecyclerViewHolder(T adapter) {
        this.adapter = adapter;
    }

    public abstract void convert(V holder, K data, int position, boolean isScrolling);
}
