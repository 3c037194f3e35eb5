/*
 * Data contract for picker wheels: item count, item at a position, and position of an item.
 */
package picker;

public interface WheelAdapter<T> {

  int getItemCount();

  T getItem(int index);

  int indexOf(T item);
}
