/*
 * Adapts a List to the picker's WheelAdapter contract, with wheel positions mapping straight to
 * list indices.
 */
package picker;

import java.util.List;

public class ListWheelAdapter<T> implements WheelAdapter {

    // Default values
    public static final int DEFAULT_VISIBLE_ITEMS = 4;

    // Items
    public List<T> items;

    // Count
    public int itemCount;


    public ListWheelAdapter(List<T> items, int itemCount) {
        this.items = items;
        // getItemCount reports the list size, not this count.
        this.itemCount = itemCount;
    }

    public ListWheelAdapter(List<T> items) {
        this(items, DEFAULT_VISIBLE_ITEMS);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // An index outside 0 to size-1 gives an empty string instead of throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int indexOf(Object item) {
        return items.indexOf(item);
    }
}
