package app.glide.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.option.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * An {@link Transcoder} that converts any {@link Drawable} into a byte array.
 *
 * <p> This transcoder passes the {@link Bitmap} of any {@link
 * BitmapDrawable} to the bitmap transcoder and any {@link GifDrawable} to the gif transcoder.
 * All other {@link Drawable}s will return null.
 */
public final class DrawableBytesTranscoder implements Transcoder<Drawable, byte[]> {
    public final BitmapPool bitmapPool;
    public final Transcoder<Bitmap, byte[]> bitmapBytesTranscoder;
    public final Transcoder<GifDrawable, byte[]> gifBytesTranscoder;

    public DrawableBytesTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull Transcoder<Bitmap, byte[]> bitmapBytesTranscoder,
            @NonNull Transcoder<GifDrawable, byte[]> gifBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapBytesTranscoder = bitmapBytesTranscoder;
        this.gifBytesTranscoder = gifBytesTranscoder;
    }

    /**
     * Returns null for any drawable that is neither a BitmapDrawable nor a GifDrawable.
     */
    @Nullable
    @Override
    public Resource<byte[]> transcode(
            @NonNull Resource<Drawable> toTranscode, @NonNull Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is wrapped with bitmapPool, so recycling the wrapper hands the bitmap to
            // that pool.
            return bitmapBytesTranscoder.transcode(
                    BitmapResource.obtain(
                            ((BitmapDrawable) drawable).getBitmap(), bitmapPool),
                    options);
        } else if (drawable instanceof GifDrawable) {
            // The original resource is passed on unchanged; only its static type is narrowed.
            return gifBytesTranscoder.transcode(castToGifResource(toTranscode), options);
        }
        return null;
    }

    // We know this is a Drawable and that if it is a GifDrawable, that it will use the correct
    // Drawable subclass, but there's no way to encode nested generics in a way that satisfies
    // Java's
    // type system here.
    @SuppressWarnings("unchecked")
    @NonNull
    public static Resource<GifDrawable> castToGifResource(
            @NonNull Resource<Drawable> resource) {
        return (Resource<GifDrawable>) (Resource<?>) resource;
    }
}
