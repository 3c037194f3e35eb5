package adapter;

/**
 * A list adapter that tells its divider decoration which rows get a divider line and which rows
 * are extra rows (not backed by a data item).
 */
public interface ExtraItemDividerAdapter {
    boolean hasDivider(int position);

    boolean isExtraItem(int position);
}
