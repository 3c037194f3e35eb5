/*
 * Rows are inflated from the layout registered for their view type and wrapped in a plain
 * BaseViewHolder, so every row-specific part lives in the binders. Binding looks up a binder in a
 * two-level cache by the row's view type and then its item key, and creates it by reflection on
 * first use, so one binder serves an item each time it is bound, whichever holder shows it.
 * addItemType must register a type before any row of that type is created or bound. Removing an
 * item drops its binder from the cache.
 */
package com.brisatix.rennevel.im.session.module.list.recyclerview.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brisatix.rennevel.im.session.module.list.recyclerview.holder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import binder.RecyclerViewHolder;

/**
 * A paged list whose rows come in several types. Each type has a layout and a row binder class;
 * a binder is made (through its constructor taking this adapter) once per type and item key and
 * binds that item's row each time it is shown.
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseFetchLoadAdapter<T, K> {

    /**
     * View type to layout resource id; filled only by addItemType.
     */
    public final SparseArray<Integer> layouts = new SparseArray<>();
    /**
     * View type to binder class; registering a type again replaces its class, but binders already
     * cached for that type stay.
     */
    public final SparseArray<Class<? extends RecyclerViewHolder>> binderClasses = new SparseArray<>();
    /**
     * View type, then item key, to binder. An entry is added for each distinct key bound and
     * leaves only through onItemRemoved.
     */
    public final Map<Integer, Map<String, RecyclerViewHolder>> binders = new HashMap<>();

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, data);
    }

    public abstract int getViewType(T item);

    public abstract String getItemKey(T item);

    public void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> binderClass) {
        layouts.put(type, layoutResId);
        binderClasses.put(type, binderClass);
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(getItem(position));
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType must have been registered with addItemType; an unregistered type gives null
        // from layouts, which cannot be unboxed to a layout id.
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        return (K) new BaseViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull K holder, int position) {
        T item = getItem(position);
        // The type comes from the holder, which was created for this position's type, rather than
        // being read again from the item.
        int type = holder.getItemViewType();
        Map<String, RecyclerViewHolder> ofType = binders.get(type);
        if (ofType == null) {
            ofType = new HashMap<>();
            binders.put(type, ofType);
        }
        // Items with equal keys share one binder within a type, but the same key under two types
        // gets two binders, for example key "a" in type 1 and in type 2.
        String key = getItemKey(item);
        RecyclerViewHolder binder = ofType.get(key);
        if (binder == null) {
            binder = createBinder(binderClasses.get(type));
            ofType.put(key, binder);
        }
        // The last argument is true while the list is dragged or settling and false once it is
        // idle.
        binder.convert(holder, item, position, recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
    }

    public final RecyclerViewHolder createBinder(Class<? extends RecyclerViewHolder> binderClass) {
        try {
            // getConstructor finds only a public constructor whose single parameter is exactly
            // BaseMultiItemFetchLoadAdapter, not a subclass of it. Any reflection failure surfaces
            // as an IllegalStateException naming the class.
            Constructor<? extends RecyclerViewHolder> c = binderClass.getConstructor(BaseMultiItemFetchLoadAdapter.class);
            return c.newInstance(this);
        } catch (Exception e) {
            throw new IllegalStateException("cannot create row binder " + binderClass.getName(), e);
        }
    }

    /**
     * The item's type is not known here, so the key is removed from every type's map. Another item
     * with the same key loses its binder too, and a new one is made the next time it is bound.
     */
    @Override
    public void onItemRemoved(T item) {
        String key = getItemKey(item);
        for (Map<String, RecyclerViewHolder> ofType : binders.values()) {
            ofType.remove(key);
        }
    }
}
