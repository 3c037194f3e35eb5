package app.wheel;

public class RangeWheelAdapter implements WheelAdapter {

    /**
     * The default max value
     */
    public static final int DEFAULT_MAX_VALUE = 9;
    
    /**
     * The default min value
     */
    public static final int DEFAULT_MIN_VALUE = 0;
    
    // inclusive range bounds
    public int minValue;
    public int maxValue;
   
    /**
     * Default constructor
     */
    public RangeWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     * 
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public RangeWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Both bounds are inclusive: the defaults 0 and 9 give 10 items.
        return maxValue - minValue + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int indexOf(Object o) {
        try {
            // Non-Integer or null input is caught and gives -1. An Integer outside the range
            // also gives -1.
            int value = (int) o;
            return value >= minValue && value <= maxValue ? value - minValue : -1;
        }catch (Exception e){
            return -1;
        }
    }
}
