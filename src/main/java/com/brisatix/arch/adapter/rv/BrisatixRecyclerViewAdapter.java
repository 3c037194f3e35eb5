/*
 * Keeps its own list of rows and answers RecyclerView through it. Each mutation first changes
 * items and then sends the matching notify call, so RecyclerView's view of positions stays in
 * step. A view type resolves to a layout and holder class in viewTypeItems, and the holder is
 * built reflectively. The presenter receives this adapter during construction, before any rows
 * exist.
 */
package com.brisatix.arch.adapter.rv;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.recycler.ViewTypeItem;
import list.adapter.ListAdapter;
import presenter.AdapterPresenter;

/**
 * RecyclerView adapter over a list of items. Each view type maps to a ViewTypeItem holding the
 * row's layout id and holder class; the holder is built by reflection from (View, adapter) and
 * receives its row's item through onSingleResponse. The presenter is given this adapter.
 */
public class BrisatixRecyclerViewAdapter<T> extends RecyclerView.Adapter<BrisatixRecyclerViewViewHolder> implements ListAdapter<T> {

    public final AdapterPresenter<T> adapterPresenter;
    public final SparseArray<ViewTypeItem> viewTypeItems;
    public List<T> items = new ArrayList<>();

    public BrisatixRecyclerViewAdapter(AdapterPresenter<T> adapterPresenter, SparseArray<ViewTypeItem> viewTypeItems) {
        this.adapterPresenter = adapterPresenter;
        this.viewTypeItems = viewTypeItems;
        if (adapterPresenter != null) {
            // The presenter gets the adapter before any data is set, so it can fill the list
            // through setItems or addAll.
            adapterPresenter.setAdapter(this);
        }
    }

    public AdapterPresenter<T> getAdapterPresenter() {
        return adapterPresenter;
    }

    @Override
    public AdapterPresenter<T> getViewModule() {
        return adapterPresenter;
    }

    @NonNull
    @Override
    public BrisatixRecyclerViewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewTypeItem item = viewTypeItems.get(viewType);
        if (item == null) {
            // A view type missing from viewTypeItems stops row creation here instead of inflating
            // a wrong layout.
            throw new IllegalStateException("no view type " + viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getViewType(), parent, false);
        try {
            Constructor<? extends BrisatixRecyclerViewViewHolder> constructor =
                    item.getItemClass().getConstructor(View.class, BrisatixRecyclerViewAdapter.class);
            return constructor.newInstance(view, this);
        } catch (Exception e) {
            // Wraps every reflection failure, including an exception thrown inside the holder's
            // constructor.
            throw new IllegalStateException("cannot create " + item.getItemClass(), e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BrisatixRecyclerViewViewHolder holder, int position) {
        holder.onSingleResponse(getValue(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public T getValue(int position) {
        // An out-of-range position, such as -1, returns null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public List<T> getItems() {
        return items;
    }

    public List<T> getDataList() {
        return getItems();
    }

    public void setData(List<T> data) {
        setItems(data);
    }

    public void removeData(T data) {
        remove(data);
    }

    @Override
    public void setItems(List<T> newItems) {
        // Copies the caller's list, so later changes to that list leave the rows alone. A null
        // list gives an empty list.
        items = newItems != null ? new ArrayList<>(newItems) : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public void replaceAll(List<T> models) {
        setItems(models);
    }

    @Override
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void addItem(T item) {
        items.add(item);
        // After the add, the new item sits at size - 1.
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public void insert(int position, T item) {
        items.add(position, item);
        notifyItemInserted(position);
    }

    @Override
    public void addToTop(T item) {
        insert(0, item);
    }

    @Override
    public void addAll(List<T> newItems) {
        int start = items.size();
        items.addAll(newItems);
        // The start index is read before adding: 5 rows plus 3 new ones reports positions 5 to 7
        // as inserted.
        notifyItemRangeInserted(start, newItems.size());
    }

    @Override
    public void insertAll(int position, List<T> newItems) {
        items.addAll(position, newItems);
        notifyItemRangeInserted(position, newItems.size());
    }

    @Override
    public void prependAll(List<T> newItems) {
        insertAll(0, newItems);
    }

    @Override
    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void remove(T item) {
        // indexOf gives -1 for an absent item, which removeItem ignores. Only the first equal item
        // is removed.
        removeItem(items.indexOf(item));
    }

    @Override
    public void removeAll(List<T> removed) {
        items.removeAll(removed);
        // removeAll drops every equal element, possibly at scattered positions, so the whole list
        // is refreshed.
        notifyDataSetChanged();
    }

    @Override
    public void removeRange(int positionStart, int itemCount) {
        // Clears the half-open range [positionStart, positionStart + itemCount). A range past the
        // end throws IndexOutOfBoundsException.
        items.subList(positionStart, positionStart + itemCount).clear();
        notifyItemRangeRemoved(positionStart, itemCount);
    }

    @Override
    public void set(int position, T item) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    @Override
    public void replaceItem(T previousItem, T newItem) {
        int position = items.indexOf(previousItem);
        if (position >= 0) {
            set(position, newItem);
        }
    }

    @Override
    public void moveItem(int oldPosition, int newPosition) {
        // The insert happens in the shortened list: moving 0 to 2 in [A,B,C,D] gives [B,C] then A,
        // so A lands at index 2 as notifyItemMoved reports.
        items.add(newPosition, items.remove(oldPosition));
        notifyItemMoved(oldPosition, newPosition);
    }
}
