/*
 * Property base for int values: the final boxed set unboxes into the abstract setIntValue, so null
 * throws NullPointerException.
 */
package animation.util;

import android.util.Property;

/**
 * 设置关于 int 的 property
 */
public abstract class IntProperty<T> extends Property<T, Integer> {
    public IntProperty(String name) {
        super(Integer.class, name);
    }

    @Override
    public final void set(T object, Integer value) {
        setIntValue(object, value);
    }

    public abstract void setIntValue(T object, int value);
}
