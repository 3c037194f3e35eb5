package com.brisatix.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import section.SectionProvider;

/**
 * Rows are headers or items; isItem, isLast and view types all follow from isHeader.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter implements SectionProvider {

    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    /** The view type of a body (item) row, as subclasses that split header and body read it. */
    public static final int TYPE_BODY = VIEW_TYPE_ITEM;
    public List<T> items;

    @Override
    public boolean isSticky(int position) {
        return false;
    }

    @Override
    public abstract boolean isHeader(int position);

    @Override
    public boolean isItem(int position) {
        return !isHeader(position);
    }

    @Override
    public boolean isLast(int position) {
        // Checked first so isHeader is never asked about one past the last position.
        if ((position + 1) == getItemCount()) {
            return true;
        }
        if (isHeader(position + 1)) {
            return true;
        }
        return false;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they follow slots, not items.
        return position;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
    }

    public boolean isHeaderItem(int position) {
        return getItemViewType(position) == VIEW_TYPE_HEADER;
    }

    /** This adapter has no footer row; adapters that add one say where it is. */
    public boolean isFooterItem(int position) {
        return false;
    }

    /** A header takes the whole width of a grid row. */
    public boolean isFullSpan(int position) {
        return isHeaderItem(position);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * items must already be a mutable list; appends, then redraws everything.
     */
    public void addItems(List<T> tmpItems) {
        items.addAll(tmpItems);
        notifyDataSetChanged();
    }
}
