package com.brisatix.ui.qmui.widget.section;

import java.util.ArrayList;
import java.util.List;

/**
 * A section of a sectioned list (a day's summary heading its transactions): its header, its
 * items, whether it is folded (only the header shows) and whether more items can still be loaded
 * after the ones it holds. The short member names are the ones the list's callers use.
 */
public class QMUISection<H extends QMUISection.Model<H>, T extends QMUISection.Model<T>> {
    private final H header;
    private final List<T> items = new ArrayList<>();
    private boolean fold;
    private boolean existAfterDataToLoad;

    public QMUISection(H header, List<T> items, boolean fold) {
        this.header = header;
        if (items != null) {
            this.items.addAll(items);
        }
        this.fold = fold;
    }

    /** The header. */
    public H f() {
        return header;
    }

    /** The item at index. */
    public T g(int index) {
        return items.get(index);
    }

    /** The number of items. */
    public int h() {
        return items.size();
    }

    /** The items themselves (changes show at the next refresh of the list). */
    public List<T> i() {
        return items;
    }

    /** Removes every item. */
    public void a() {
        items.clear();
    }

    /** Whether more items can be loaded after these. */
    public boolean m() {
        return existAfterDataToLoad;
    }

    public void t(boolean existAfterDataToLoad) {
        this.existAfterDataToLoad = existAfterDataToLoad;
    }

    /** Whether only the header shows. */
    public boolean o() {
        return fold;
    }

    public void v(boolean fold) {
        this.fold = fold;
    }

    /**
     * A row of a sectioned list that the list can diff: the copy it keeps, whether a new row is the
     * same item, and whether its shown content is unchanged.
     */
    public interface Model<T> {
        T cloneForDiff();

        boolean isSameItem(T other);

        boolean isSameContent(T other);
    }
}
