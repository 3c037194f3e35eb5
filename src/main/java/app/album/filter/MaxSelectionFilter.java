/*
 * Refuses picked images whose byte size, read from the content provider, is over maxSizeMb times
 * KB times KB. Items the filter does not accept, and images at or under the limit, get no cause.
 */
package app.album.filter;

import android.content.Context;
import android.database.Cursor;
import android.provider.OpenableColumns;

import com.brisatix.album.MimeType;
import com.brisatix.album.entity.Item;

import java.util.Set;

import cause.IncapableCause;

/**
 * Lets images up to maxSizeMb megabytes be picked; a larger one is refused with the limit.
 */
public class MaxSelectionFilter extends MediaFilter {

    public final int maxSizeMb;

    public MaxSelectionFilter(int maxSizeMb) {
        this.maxSizeMb = maxSizeMb;
    }

    @Override
    public Set<MimeType> getSupportedTypes() {
        return MimeType.ofImage();
    }

    @Override
    public IncapableCause getIncapableCause(Context context, Item item) {
        // When accepts is false the item is not this filter's concern, so no cause is returned and
        // it is never refused here.
        if (!accepts(context, item)) {
            return null;
        }
        long size = 0;
        // try-with-resources closes the cursor. A null cursor, no row or a null size column leaves
        // size at 0, so such an item always passes.
        try (Cursor cursor = context.getContentResolver().query(item.getContentUri(), new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                size = cursor.getLong(0);
            }
        }
        // The cast makes the product long, so a large maxSizeMb cannot overflow int. A size equal
        // to the limit still passes.
        return size > (long) maxSizeMb * KB * KB ? new IncapableCause("图片不能超过" + maxSizeMb + "M") : null;
    }
}
