/*
 * Base for float animation properties built on the platform FloatProperty; subclasses supply the
 * setter, and get reports 0 unless a subclass overrides it.
 */
package animation;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;


/**
 * A property that operates on float numbers.
 */

@SuppressLint("NewApi, Override")
public abstract class FloatProperty<T> extends android.util.FloatProperty<T> {

    public FloatProperty() {
        super(null);
    }

    @NonNull
    @Override
    public Float get(@NonNull T object) {
        return 0f;
    }
}
