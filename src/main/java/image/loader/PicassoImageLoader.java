/*
 * Implements ImageLoader with the shared Picasso.get() instance; the bitmap and image variants
 * each collapse onto one Picasso request.
 */
package image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import image.ImageLoader;

public class PicassoImageLoader implements ImageLoader {

    @Override
    public boolean isResizeSupported() {
        return false;
    }

    @Override
    public void loadBitmap(Context context, int reqWidth, int reqHeight, ImageView target, Uri uri) {
        // No separate bitmap path: the request is identical to loadImage.
        loadImage(context, reqWidth, reqHeight, target, uri);
    }

    @Override
    public void loadBitmapPlaceholder(Context context, int reqSize, Drawable placeholder, ImageView target, Uri uri) {
        // centerCrop only works after resize, which supplies the reqSize square it fills.
        Picasso.get().load(uri).placeholder(placeholder).resize(reqSize, reqSize).centerCrop().into(target);
    }

    @Override
    public void loadImage(Context context, int reqWidth, int reqHeight, ImageView target, Uri uri) {
        // centerInside scales the whole image to fit within reqWidth by reqHeight without
        // cropping, at high priority.
        Picasso.get().load(uri).resize(reqWidth, reqHeight).priority(Picasso.Priority.HIGH).centerInside().into(target);
    }

    @Override
    public void loadImagePlaceholder(Context context, int reqSize, Drawable placeholder, ImageView target, Uri uri) {
        loadBitmapPlaceholder(context, reqSize, placeholder, target, uri);
    }
}
