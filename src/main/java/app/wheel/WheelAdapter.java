package app.wheel;

/**
 * <b>描述: </b>滚轮View显示的内容
 *
 * <p>
 */
public interface WheelAdapter<T> {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item
     */
    T getItem(int index);

    /**
     * Returns the item index in adaptee or -1 if not found
     *
     * @param o the item to search
     */
    int indexOf(T o);
}
