package picker;

public class NumericWheelAdapter implements WheelAdapter {

  // Default values
  public static final int DEFAULT_MAX_VALUE = 9;
  public static final int DEFAULT_MIN_VALUE = 0;
  // Values
  public int minValue;
  public int maxValue;

  public NumericWheelAdapter() {
    this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
  }

  public NumericWheelAdapter(int minValue, int maxValue) {
    this.minValue = minValue;
    this.maxValue = maxValue;
  }

  @Override
  public int getItemCount() {
    // The range is inclusive: the defaults 0..9 give 10 items. If minValue exceeds maxValue, the
    // count is zero or negative.
    return maxValue - minValue + 1;
  }

  @Override
  public Object getItem(int index) {
    if (index >= 0 && index < getItemCount()) {
      return minValue + index;
    }
    // Out of range returns 0, which is also a real value whenever the range covers 0.
    return 0;
  }

  @Override
  public int indexOf(Object o) {
    try {
      // Only Integer works here. null or other types are caught and give -1, and so do values
      // outside the range.
      int value = (int) o;
      return value >= minValue && value <= maxValue ? value - minValue : -1;
    } catch (Exception e) {
      return -1;
    }
  }
}
