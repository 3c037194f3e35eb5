package app.widget;

/**
 * A view whose offset is set, as the source that an OffsetSetListener is told of. No file of the
 * program reads a member of it.
 */
public interface OffsetView {
}
