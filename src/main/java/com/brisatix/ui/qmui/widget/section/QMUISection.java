package com.brisatix.ui.qmui.widget.section;

/**
 * A section of a sectioned list (a day's summary heading its transactions).
 */
public class QMUISection {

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
