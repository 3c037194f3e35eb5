/*
 * Base for list item holders that implement AdapterItem: the constructor stores the item view, its
 * position and the owning adapter, and takes the adapter's context provider once, so getContext
 * later asks that provider on each call.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import app.ui.loading.ContextProvider;
import list.adapter.AdapterItem;

public abstract class BaseViewHolder2<T> implements AdapterItem<T> {

    public final int position;
    public final ContextListAdapter adapter;
    public final ContextProvider host;
    public final View itemView;

    public BaseViewHolder2(View itemView, ContextListAdapter adapter, int position) {
        this.position = position;
        this.adapter = adapter;
        // The provider is read from the adapter here, so the adapter must be non-null and already
        // hold its provider.
        this.host = adapter.getContextProvider();
        this.itemView = itemView;
    }

    @Override
    public Context getContext() {
        return this.host.getContext();
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public ContextListAdapter getAdapter() {
        return this.adapter;
    }
}
