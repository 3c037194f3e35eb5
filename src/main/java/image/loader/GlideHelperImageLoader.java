/*
 * Implements ImageLoader by building requests through GlideFacade, passing the requested size to
 * override in all four loads.
 */
package image.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;

import app.glide.GlideFacade;
import image.ImageLoader;

public class GlideHelperImageLoader implements ImageLoader {

    @Override
    public boolean isResizeSupported() {
        return true;
    }

    @Override
    public void loadBitmap(Context context, int reqWidth, int reqHeight, ImageView target, Uri uri) {
        // Forces a bitmap decode at high priority, while loadImage leaves the resource type to the
        // request default.
        GlideFacade.with(context).asBitmap().load(uri).override(reqWidth, reqHeight).priority(Priority.HIGH).into(target);
    }

    @Override
    public void loadBitmapPlaceholder(Context context, int reqSize, Drawable placeholder, ImageView target, Uri uri) {
        // Square reqSize box, center-cropped, with the placeholder shown until the load ends;
        // priority stays at the default.
        GlideFacade.with(context).asBitmap().load(uri).placeholder(placeholder).override(reqSize, reqSize).centerCrop().into(target);
    }

    @Override
    public void loadImage(Context context, int reqWidth, int reqHeight, ImageView target, Uri uri) {
        GlideFacade.with(context).load(uri).override(reqWidth, reqHeight).priority(Priority.HIGH).into(target);
    }

    @Override
    public void loadImagePlaceholder(Context context, int reqSize, Drawable placeholder, ImageView target, Uri uri) {
        // Builds the same request as loadBitmapPlaceholder, so the loaded result is a bitmap here
        // too.
        GlideFacade.with(context).asBitmap().load(uri).placeholder(placeholder).override(reqSize, reqSize).centerCrop().into(target);
    }
}
