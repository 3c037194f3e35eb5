package app.album.filter;

import android.content.Context;

import com.brisatix.album.MimeType;
import com.brisatix.album.entity.Item;

import java.util.Set;

import cause.IncapableCause;

/**
 * Filters for select-able media.
 */
public abstract class MediaFilter {

    /**
     * Size bounds; KB is 1024, so 2 * KB is 2048.
     */
    public static final int MAX_SIZE = Integer.MAX_VALUE;
    public static final int MIN_SIZE = 0;
    public static final int KB = 1024;

    /**
     * Whether the given item matches one of the supported {@link MimeType}s.
     *
     * @param context a {@link Context} object.
     * @param item    a {@link Item} object.
     * @return true if the item's type is supported, else false
     */
    public boolean accepts(Context context, Item item) {

        // Returns on the first matching type, so an empty supported set accepts nothing.
        for (MimeType type : getSupportedTypes()) {
            if (type.checkType(context.getContentResolver(), item.getContentUri())) {
                return true;
            }
        }

        return false;
    }

    public abstract Set<MimeType> getSupportedTypes();

    public abstract IncapableCause getIncapableCause(Context context, Item item);
}
