/*
 * Implements ImageLoader with Glide directly, passing sizes and scaling through RequestOptions
 * applied to each request.
 */
package image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import image.ImageLoader;

public class GlideImageLoader implements ImageLoader {

    /**
     * True because every load below passes the requested size to override.
     */
    @Override
    public boolean isResizeSupported() {
        return true;
    }

    @Override
    public void loadBitmap(Context context, int reqWidth, int reqHeight, ImageView target, Uri uri) {
        // fitCenter scales the image to fit inside reqWidth by reqHeight, keeping its aspect
        // ratio.
        Glide.with(context).asBitmap().load(uri).apply((new RequestOptions().override(reqWidth, reqHeight).priority(Priority.HIGH)).fitCenter()).into(target);
    }

    @Override
    public void loadBitmapPlaceholder(Context context, int reqSize, Drawable placeholder, ImageView target, Uri uri) {
        // Fills a reqSize square with centerCrop, trimming the longer side; placeholder and crop
        // are applied at default priority.
        Glide.with(context).asBitmap().load(uri).apply((new RequestOptions().override(reqSize, reqSize).placeholder(placeholder)).centerCrop()).into(target);
    }

    @Override
    public void loadImage(Context context, int reqWidth, int reqHeight, ImageView target, Uri uri) {
        // No transformation is set here, unlike loadBitmap's fitCenter, and no asBitmap, so the
        // resource type follows Glide's default.
        Glide.with(context).load(uri).apply((new RequestOptions().override(reqWidth, reqHeight)).priority(Priority.HIGH)).into(target);
    }

    @Override
    public void loadImagePlaceholder(Context context, int reqSize, Drawable placeholder, ImageView target, Uri uri) {
        Glide.with(context).asBitmap().load(uri).apply((new RequestOptions().override(reqSize, reqSize).placeholder(placeholder)).centerCrop()).into(target);
    }
}
