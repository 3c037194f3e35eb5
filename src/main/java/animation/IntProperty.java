/*
 * Int animation property usable on every API level: subclasses implement setIntValue, the boxed
 * set delegates to it, and asPlatformProperty gives animators the platform IntProperty where the
 * platform has one.
 */
package animation;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.util.Property;

import androidx.annotation.NonNull;


/**
 * A property that operates on int numbers.
 */
@TargetApi(14)
public abstract class IntProperty<T> extends Property<T, Integer> {

    public IntProperty() {
        super(Integer.class, null);
    }

    /**
     * A type-specific variant of {@link #set(Object, Object)} for int values.
     */
    public abstract void setIntValue(@NonNull T object, int value);

    @NonNull
    @Override
    public Integer get(T object) {
        return 0;
    }

    @SuppressLint("NewApi")
    @NonNull
    public Property<T, Integer> asPlatformProperty() {
        // Above API 18 the platform android.util.IntProperty exists; the anonymous wrapper
        // forwards get and the primitive setValue back to this object, so animators can set plain
        // ints.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return new android.util.IntProperty<T>(null) {
                @NonNull
                @Override
                public Integer get(@NonNull T object) {
                    return IntProperty.this.get(object);
                }

                @Override
                public void setValue(@NonNull T object, int value) {
                    IntProperty.this.setIntValue(object, value);
                }
            };
        }
        // On API 18 and below this object itself is returned, and animators write through the
        // boxed set.
        return this;
    }

    @Override
    public final void set(@NonNull T object, @NonNull Integer value) {
        // Final so every write, boxed or not, ends in setIntValue; a null Integer throws when it
        // is unboxed.
        setIntValue(object, value);
    }
}
