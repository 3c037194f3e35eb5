package section;

/**
 * Tells a sectioned list which rows are sticky headers, items and the last row.
 */
public interface SectionProvider {

    boolean isSticky(int position);

    boolean isHeader(int position);

    boolean isItem(int position);

    boolean isLast(int position);
}
