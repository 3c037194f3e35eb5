/*
 * Builds a text report of a Bundle's size: serialize starts with the owner's simple class name and
 * the whole bundle's parcelled size, then adds one line per key, each measured by sizeOf.
 */
package app.velvonex;

import android.os.Bundle;
import android.os.Parcel;

/**
 * Describes a saved state for the log: its owner, its total size when parcelled, and the size of
 * each key's value.
 */
public class StateSerializer {
    public static final StateSerializer DEFAULT_SERIALIZER = new StateSerializer();

    public String serialize(Object owner, Bundle bundle) {
        StringBuilder text = new StringBuilder(owner.getClass().getSimpleName())
                .append(" saved ").append(sizeOf(bundle)).append(" bytes");
        // Each value goes into a one-entry Bundle, so its line counts that entry alone; values
        // neither Parcelable nor Serializable get no line.
        for (String key : bundle.keySet()) {
            Bundle single = new Bundle();
            Object value = bundle.get(key);
            if (value instanceof android.os.Parcelable) {
                single.putParcelable(key, (android.os.Parcelable) value);
            } else if (value instanceof java.io.Serializable) {
                single.putSerializable(key, (java.io.Serializable) value);
            } else {
                continue;
            }
            text.append("\n* ").append(key).append(" = ").append(sizeOf(single)).append(" bytes");
        }
        return text.toString();
    }

    /**
     * The bundle is written into a pooled Parcel and its byte count read back; finally returns the
     * Parcel to the pool even if writing throws.
     */
    public static int sizeOf(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.dataSize();
        } finally {
            parcel.recycle();
        }
    }
}
