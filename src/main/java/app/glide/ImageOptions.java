package app.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * The Glide request options that ImageLoader applies: the default ones, a thumbnail of a size in
 * dp, and rounded corners of a radius in pixels.
 */
public final class ImageOptions {

    private ImageOptions() {
    }

    public static RequestOptions defaultOptions(Context context) {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    /** Loads a thumbnail n dp square (the callers' cells, 79 dp). */
    public static RequestOptions thumbnailOptions(Context context, float n) {
        return defaultOptions(context).override(app.resource.ScreenUtils.dpToPx(context, n));
    }

    public static RequestOptions radiusOptions(Context context, int pixels) {
        return defaultOptions(context).transform(new RoundedCorners(Math.max(pixels, 1)));
    }
}
