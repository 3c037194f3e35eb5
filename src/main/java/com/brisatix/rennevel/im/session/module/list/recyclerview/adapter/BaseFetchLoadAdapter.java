package com.brisatix.rennevel.im.session.module.list.recyclerview.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.im.session.module.list.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.list.TypedItem;

/**
 * Adapter of a list that pages both ways: older pages go in front (fetch), newer pages and new
 * items go behind (load). The data list is the caller's own list, so changes made to it show after
 * a notify call.
 */
public abstract class BaseFetchLoadAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> implements TypedItem {

    /** Asked for the page before the first item. */
    public interface OlderLoadListener {
        void onLoadOlder();
    }

    /** Asked for the page after the last item. */
    public interface NewerLoadListener {
        void onLoadNewer();
    }

    public final RecyclerView recyclerView;
    public List<T> data;
    public OlderLoadListener olderLoadListener;
    public NewerLoadListener newerLoadListener;
    /** No older page is left to fetch. */
    public boolean olderEnd;
    /** No newer page is left to load. */
    public boolean newerEnd;

    public BaseFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public void setOlderLoadListener(OlderLoadListener listener) {
        this.olderLoadListener = listener;
    }

    public void setNewerLoadListener(NewerLoadListener listener) {
        this.newerLoadListener = listener;
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public int getDataCount() {
        return data.size();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** The chat list has no header rows: data positions are adapter positions. */
    @Override
    public int getLayoutType() {
        return 0;
    }

    public int getLastPosition() {
        return getItemCount() - 1;
    }

    /** A page of older items, more may follow. */
    public void prependMessages(List<T> items) {
        data.addAll(0, items);
        notifyItemRangeInserted(0, items.size());
    }

    /** The last page of older items (or none, with null): nothing older is left. */
    public void resetMessages(List<T> items, boolean end) {
        olderEnd = end;
        if (items != null && !items.isEmpty()) {
            prependMessages(items);
        }
    }

    /** A page of newer items, more may follow. */
    public void addNewerMessages(List<T> items) {
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    /** The last page of newer items: nothing newer is left. */
    public void appendMessages(List<T> items, boolean end) {
        newerEnd = end;
        addNewerMessages(items);
    }

    /** A full page of items rendered at the end; more may follow. */
    public void addMessagePage(List<T> items) {
        newerEnd = false;
        addNewerMessages(items);
    }

    public void addMessage(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void removeAt(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        T item = data.remove(position);
        notifyItemRemoved(position);
        onItemRemoved(item);
    }

    /** Called after an item left the list. */
    public void onItemRemoved(T item) {
    }

    public void refreshItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    public void refreshItemAt(int position) {
        refreshItem(position);
    }

    public void reloadAll() {
        notifyDataSetChanged();
    }
}
