package section;

import adapter.DividerAdapter;

/**
 * Tells a sectioned list which rows are sticky headers, items and the last row. The same answers
 * place ItemDecoration's dividers: items get one, except a section's last row, and headers none.
 */
public interface SectionProvider extends DividerAdapter {

    boolean isSticky(int position);

    boolean isHeader(int position);

    boolean isItem(int position);

    boolean isLast(int position);

    @Override
    default boolean isDividerEnabled(int position) {
        return isItem(position);
    }

    @Override
    default boolean isLastInSection(int position) {
        return isLast(position);
    }

    @Override
    default boolean isSectionHeader(int position) {
        return isHeader(position);
    }
}
