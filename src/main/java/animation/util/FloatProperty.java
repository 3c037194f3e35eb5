/*
 * Property base for float values: the final boxed set unboxes into the abstract setFloatValue, so
 * a null value throws NullPointerException.
 */
package animation.util;

import android.util.Property;

/**
 * 设置关于 float 的 property
 */
public abstract class FloatProperty<T> extends Property<T, Float> {
    public FloatProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public final void set(T object, Float value) {
        setFloatValue(object, value);
    }

    public abstract void setFloatValue(T object, float value);
}
