package app.adapter;

import app.ui.loading.ContextProvider;
import list.adapter.ListAdapter;

/**
 * The adapter that a BaseViewHolder2 row belongs to: a list adapter that hands its rows the
 * provider of their context.
 */
public interface ContextListAdapter<T> extends ListAdapter<T> {

    ContextProvider getContextProvider();
}
