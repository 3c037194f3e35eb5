package image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads a picked photo into an image view for the album picker: full images and bitmaps at a
 * requested size, and square thumbnails with a placeholder.
 */
public interface ImageLoader {

    boolean isResizeSupported();

    void loadBitmap(Context context, int reqWidth, int reqHeight, ImageView target, Uri uri);

    void loadBitmapPlaceholder(Context context, int reqSize, Drawable placeholder, ImageView target, Uri uri);

    void loadImage(Context context, int reqWidth, int reqHeight, ImageView target, Uri uri);

    void loadImagePlaceholder(Context context, int reqSize, Drawable placeholder, ImageView target, Uri uri);

    /** A square thumbnail with a placeholder, as the album list (AlbumCursorAdapter) names it. */
    default void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView target, Uri uri) {
        loadBitmapPlaceholder(context, resize, placeholder, target, uri);
    }
}
