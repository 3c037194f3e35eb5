package itemtype;

import section.SectionProvider;

/**
 * An adapter whose rows fall into groups: a divider is drawn after the last row of each group. A
 * group runs from a header to the row before the next header.
 */
public interface ItemTypeAdapter extends SectionProvider {

    default boolean isGroupHeader(int position) {
        return isHeader(position);
    }

    default boolean isGroupFooter(int position) {
        return false;
    }

    default boolean isGroupEnd(int position) {
        return isLast(position);
    }
}
