package listitem;

import adapter.DividerAdapter;

/**
 * Tells a list adapter which kind of row sits at a position. The same answers place the
 * dividers: content rows get one, except the last row, and headers get none.
 */
public interface ListItemRules extends DividerAdapter {

    boolean isHeader(int position);

    boolean isLastItem(int position);

    boolean isFooter(int position);

    boolean isContentItem(int position);

    /** A header or footer row: in a grid it takes the whole width. */
    default boolean isFixedItem(int position) {
        return isHeader(position) || isFooter(position);
    }

    default boolean isFullSpan(int position) {
        return isFixedItem(position);
    }

    @Override
    default boolean isDividerEnabled(int position) {
        return isContentItem(position);
    }

    @Override
    default boolean isLastInSection(int position) {
        return isLastItem(position);
    }

    @Override
    default boolean isSectionHeader(int position) {
        return isHeader(position);
    }
}
