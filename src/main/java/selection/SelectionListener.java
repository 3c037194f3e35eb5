package selection;

import java.util.List;

/**
 * Follows a list and its selection. Implementations name the change events differently, so each
 * pair of same-meaning methods calls the other by default; an implementation overrides one of
 * each pair.
 */
public interface SelectionListener<T> {
    void onSelectionChanged(List<Boolean> oldSelection, List<Boolean> newSelection);

    int getItemCount();

    default void setAll(List<T> data) {
        onAdded(data);
    }

    default void onAdded(List<T> data) {
        setAll(data);
    }

    default void remove(T data) {
        onRemoved(data);
    }

    default void onRemoved(T data) {
        remove(data);
    }

    default void removeAt(int position) {
        onRemovedAt(position);
    }

    default void onRemovedAt(int position) {
        removeAt(position);
    }

    default void removeSelected(List<Boolean> selected) {
        onRemoveSelected(selected);
    }

    default void onRemoveSelected(List<Boolean> selected) {
        removeSelected(selected);
    }
}
