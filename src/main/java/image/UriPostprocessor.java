package image;

import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.Postprocessor;

/**
 * A postprocessor bound to the image it is for (PostprocessorFactory): processes as the wrapped one
 * does, and keys its cached results by the wrapped one's name and the image's uri.
 */
public class UriPostprocessor implements Postprocessor {
    public final Uri uri;
    public final Postprocessor postprocessor;

    public UriPostprocessor(Uri uri, Postprocessor postprocessor) {
        this.uri = uri;
        this.postprocessor = postprocessor;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        return postprocessor.process(sourceBitmap, bitmapFactory);
    }

    @Override
    public String getName() {
        return postprocessor.getName();
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return new SimpleCacheKey(postprocessor.getName() + "@" + uri);
    }
}
