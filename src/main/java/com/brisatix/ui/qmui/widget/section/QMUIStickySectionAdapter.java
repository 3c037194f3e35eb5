package com.brisatix.ui.qmui.widget.section;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of sections, each shown as its header followed (when unfolded) by its items and, while
 * it can load more, a loading row whose showing asks the callback for more. Subclasses create and
 * bind the three kinds of rows. The short member names are the ones the list's callers use:
 * t0 sets the sections, G appends sections, I clears them, T(i) is the i-th section, P hands a
 * section the items it loaded, J empties a section, z0 folds or unfolds the section of a row, q0 scrolls to a
 * section's header, s0 sets the callback; d0/e0 bind a header/item, i0/j0/k0 create the
 * header/item/loading holders, K makes the diff between two section lists.
 */
public abstract class QMUIStickySectionAdapter<H extends QMUISection.Model<H>, T extends QMUISection.Model<T>, VH extends QMUIStickySectionAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    public static final int ITEM_TYPE_SECTION_HEADER = 0;
    public static final int ITEM_TYPE_SECTION_ITEM = 1;
    public static final int ITEM_TYPE_SECTION_LOADING = 2;
    static final int ITEM_INDEX_HEADER = -1;
    static final int ITEM_INDEX_LOADING = -2;

    private final List<QMUISection<H, T>> sections = new ArrayList<>();
    private List<Row> rows = new ArrayList<>();
    private final List<QMUISection<H, T>> loading = new ArrayList<>();
    private c_2<H, T> callback;
    private RecyclerView recyclerView;

    /** Where a row of the list comes from: its section and the item in it (or header, loading). */
    static final class Row {
        final int sectionIndex;
        final int itemIndex;

        Row(int sectionIndex, int itemIndex) {
            this.sectionIndex = sectionIndex;
            this.itemIndex = itemIndex;
        }
    }

    static <H extends QMUISection.Model<H>, T extends QMUISection.Model<T>> List<Row> layOut(List<QMUISection<H, T>> sections) {
        List<Row> rows = new ArrayList<>();
        for (int s = 0; s < sections.size(); s++) {
            QMUISection<H, T> section = sections.get(s);
            rows.add(new Row(s, ITEM_INDEX_HEADER));
            if (!section.o()) {
                for (int i = 0; i < section.h(); i++) {
                    rows.add(new Row(s, i));
                }
                if (section.m()) {
                    rows.add(new Row(s, ITEM_INDEX_LOADING));
                }
            }
        }
        return rows;
    }

    /** Replaces the sections. */
    public void t0(List<QMUISection<H, T>> data) {
        List<QMUISection<H, T>> last = new ArrayList<>(sections);
        sections.clear();
        loading.clear();
        if (data != null) {
            sections.addAll(data);
        }
        dispatch(last);
    }

    /** Appends sections after the ones shown. */
    public void G(List<QMUISection<H, T>> data) {
        List<QMUISection<H, T>> last = new ArrayList<>(sections);
        if (data != null) {
            sections.addAll(data);
        }
        dispatch(last);
    }

    /** The item of the row at position, or null for a header or loading row. */
    public T getSectionItem(int position) {
        if (position < 0 || position >= rows.size() || rows.get(position).itemIndex < 0) {
            return null;
        }
        return sections.get(rows.get(position).sectionIndex).g(rows.get(position).itemIndex);
    }

    /** Removes every section. */
    public void I() {
        sections.clear();
        loading.clear();
        rows = layOut(sections);
        notifyDataSetChanged();
    }

    /** Empties the section before it takes freshly loaded items. */
    public void J(QMUISection<H, T> section) {
        section.a();
        rows = layOut(sections);
        notifyDataSetChanged();
    }

    /** The section at this index, or null. */
    public QMUISection<H, T> T(int sectionIndex) {
        return sectionIndex >= 0 && sectionIndex < sections.size() ? sections.get(sectionIndex) : null;
    }

    /**
     * Adds the items that were loaded for the section; unfold opens it, existMore says whether
     * still more can be loaded after them.
     */
    public void P(QMUISection<H, T> section, List<T> items, boolean unfold, boolean existMore) {
        loading.remove(section);
        if (items != null && items != section.i()) {
            section.i().addAll(items);
        }
        if (unfold) {
            section.v(false);
        }
        section.t(existMore);
        rows = layOut(sections);
        notifyDataSetChanged();
    }

    /** Folds or unfolds the section of the row at position; unfolding may ask for its items. */
    public void z0(int position, boolean checkLoadMore) {
        if (position < 0 || position >= rows.size()) {
            return;
        }
        QMUISection<H, T> section = sections.get(rows.get(position).sectionIndex);
        section.v(!section.o());
        rows = layOut(sections);
        notifyDataSetChanged();
        if (!section.o() && checkLoadMore && section.h() == 0 && section.m()) {
            requestMore(section);
        }
    }

    /** Scrolls the list to the section's header. */
    public void q0(QMUISection<H, T> section, boolean smooth) {
        int index = sections.indexOf(section);
        if (recyclerView == null || index < 0) {
            return;
        }
        for (int position = 0; position < rows.size(); position++) {
            if (rows.get(position).sectionIndex == index) {
                if (smooth) {
                    recyclerView.smoothScrollToPosition(position);
                } else {
                    recyclerView.scrollToPosition(position);
                }
                return;
            }
        }
    }

    public void s0(c_2<H, T> callback) {
        this.callback = callback;
    }

    public QMUISectionDiffCallback<H, T> K(List<QMUISection<H, T>> lastData, List<QMUISection<H, T>> currentData) {
        return new QMUISectionDiffCallback<>(lastData, currentData);
    }

    private void dispatch(List<QMUISection<H, T>> last) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(K(last, new ArrayList<>(sections)));
        rows = layOut(sections);
        result.dispatchUpdatesTo(this);
    }

    private void requestMore(QMUISection<H, T> section) {
        if (callback != null && !loading.contains(section)) {
            loading.add(section);
            callback.c(section, false);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        int itemIndex = rows.get(position).itemIndex;
        return itemIndex == ITEM_INDEX_HEADER ? ITEM_TYPE_SECTION_HEADER
                : itemIndex == ITEM_INDEX_LOADING ? ITEM_TYPE_SECTION_LOADING : ITEM_TYPE_SECTION_ITEM;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = viewType == ITEM_TYPE_SECTION_HEADER ? i0(parent)
                : viewType == ITEM_TYPE_SECTION_LOADING ? k0(parent) : j0(parent);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (callback != null && position != RecyclerView.NO_POSITION) {
                callback.b(holder, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getAdapterPosition();
            return callback != null && position != RecyclerView.NO_POSITION && callback.a(holder, position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Row row = rows.get(position);
        QMUISection<H, T> section = sections.get(row.sectionIndex);
        if (row.itemIndex == ITEM_INDEX_HEADER) {
            d0(holder, position, section);
        } else if (row.itemIndex == ITEM_INDEX_LOADING) {
            requestMore(section);
        } else {
            e0(holder, position, section, row.itemIndex);
        }
    }

    public abstract void d0(VH holder, int position, QMUISection<H, T> section);

    public abstract void e0(VH holder, int position, QMUISection<H, T> section, int itemIndex);

    @NonNull
    public abstract VH i0(@NonNull ViewGroup parent);

    @NonNull
    public abstract VH j0(@NonNull ViewGroup parent);

    @NonNull
    public abstract VH k0(@NonNull ViewGroup parent);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /** Whether this holder shows the header pinned at the top of the list. */
        public boolean c;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /** Hears the list: a long tap (a), a tap (b) on a row, and a section that wants more items (c). */
    public interface c_2<H extends QMUISection.Model<H>, T extends QMUISection.Model<T>> {
        boolean a(ViewHolder holder, int position);

        void b(ViewHolder holder, int position);

        void c(QMUISection<H, T> section, boolean loadBefore);
    }
}
