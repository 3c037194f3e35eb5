package adapter;

/**
 * An adapter that tells ItemDecoration where dividers go: under rows that have one enabled, not
 * under a section's last row, and not under a section header.
 */
public interface DividerAdapter {

    boolean isDividerEnabled(int position);

    boolean isLastInSection(int position);

    boolean isSectionHeader(int position);
}
