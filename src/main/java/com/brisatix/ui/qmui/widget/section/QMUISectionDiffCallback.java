/*
 * Lets DiffUtil compare two section lists row by row. The constructor lays out both lists once
 * with QMUIStickySectionAdapter.layOut, so every position maps to a Row holding a section index
 * and an item index, with -1 for a header and -2 for a loading row. The callbacks look rows up
 * there and compare through the Model methods, so the sections must not change while the diff
 * runs.
 */
package com.brisatix.ui.qmui.widget.section;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares the rows of two section lists (as QMUIStickySectionAdapter lays them out): headers
 * and items through their Model, loading rows by their section's header.
 */
public class QMUISectionDiffCallback<H extends QMUISection.Model<H>, T extends QMUISection.Model<T>> extends DiffUtil.Callback {
    private final List<QMUIStickySectionAdapter.Row> oldRows;
    private final List<QMUIStickySectionAdapter.Row> newRows;
    private final List<QMUISection<H, T>> oldData;
    private final List<QMUISection<H, T>> newData;

    public QMUISectionDiffCallback(List<QMUISection<H, T>> lastData, List<QMUISection<H, T>> currentData) {
        this.oldData = lastData;
        this.newData = currentData;
        this.oldRows = QMUIStickySectionAdapter.layOut(lastData);
        this.newRows = QMUIStickySectionAdapter.layOut(currentData);
    }

    @Override
    public int getOldListSize() {
        return oldRows.size();
    }

    @Override
    public int getNewListSize() {
        return newRows.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        QMUIStickySectionAdapter.Row o = oldRows.get(oldPosition);
        QMUIStickySectionAdapter.Row n = newRows.get(newPosition);
        // Rows of different kinds never match: a header (-1) against item 0, or a header against a
        // loading row (-2), returns false.
        if (o.itemIndex != n.itemIndex && (o.itemIndex < 0 || n.itemIndex < 0)) {
            return false;
        }
        QMUISection<H, T> os = oldData.get(o.sectionIndex);
        QMUISection<H, T> ns = newData.get(n.sectionIndex);
        // Header rows, and loading rows paired with loading rows, are matched by their section's
        // header.
        if (o.itemIndex < 0) {
            return os.f().isSameItem(ns.f());
        }
        return os.g(o.itemIndex).isSameItem(ns.g(n.itemIndex));
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        QMUIStickySectionAdapter.Row o = oldRows.get(oldPosition);
        QMUIStickySectionAdapter.Row n = newRows.get(newPosition);
        QMUISection<H, T> os = oldData.get(o.sectionIndex);
        QMUISection<H, T> ns = newData.get(n.sectionIndex);
        if (o.itemIndex == QMUIStickySectionAdapter.ITEM_INDEX_LOADING) {
            return true;
        }
        if (o.itemIndex == QMUIStickySectionAdapter.ITEM_INDEX_HEADER) {
            // Folding is part of a header's content, so folding or unfolding a section rebinds its
            // header.
            return os.f().isSameContent(ns.f()) && os.o() == ns.o();
        }
        return os.g(o.itemIndex).isSameContent(ns.g(n.itemIndex));
    }
}
