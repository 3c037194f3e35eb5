package app.widget;

/**
 * A view holding values of type T under keys, as the source that a ValueChangeListener is told
 * of. No file of the program reads a member of it.
 */
public interface ValueView<T> {
}
