package app.wheel;

import java.util.List;

/**
 * <b>描述: </b>Wheel view adapter backed by a list
 *
 * <p>
 */
public class ListWheelAdapter<T> implements WheelAdapter {
    
    /**
     * The default items length
     */
    public static final int DEFAULT_VISIBLE_COUNT = 4;
    
    // items
    public List<T> items;
    // length
    public int visibleCount;

    /**
     * Constructor
     *
     * @param items   the items
     * @param visibleCount the length
     */
    public ListWheelAdapter(List<T> items, int visibleCount) {
        this.items = items;
        this.visibleCount = visibleCount;
    }

    /**
     * Constructor
     *
     * @param items the items
     */
    public ListWheelAdapter(List<T> items) {
        this(items, DEFAULT_VISIBLE_COUNT);
    }

    @Override
    public int getItemsCount() {
        // Size is read from the list on each call, so later changes to items show at once; a null
        // items list throws here.
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // An index outside 0..size-1 yields an empty string rather than an exception.
        if (index >= 0 && index < items.size()){
            return items.get(index);
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
   
}
